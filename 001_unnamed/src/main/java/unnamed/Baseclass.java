package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Numeric and text helpers shared by the learners and the preferences window.
 */
public class Baseclass {

	/**
	 * Reads a number written in plain or scientific notation, e.g. "12.5" or "1.5E3".
	 */
	public static double Cam_notacion(String value) {
		return Double.parseDouble(value.trim());
	}

	/**
	 * The values of a followed by those of b.
	 */
	public static double[] concatenate(double[] a, double[] b) {
		double[] both = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, both, a.length, b.length);
		return both;
	}

	/**
	 * The rule-of-thumb bandwidth 1.06 * sd * n^(-1/5): mean-shift's bandwidth and the padding of
	 * the bounds.
	 */
	public static double rule_of_thumb_h(double[] values) {
		return 1.06 * desviacion(values) * Math.pow(values.length, -1.0 / 5.0);
	}

	/**
	 * Rounds half up to the given number of decimal places.
	 */
	public static double redondear(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}

	/**
	 * The word with its first letter in upper case.
	 */
	public static String CapitalWord(String word) {
		if (word == null || word.isEmpty())
			return word;
		return word.substring(0, 1).toUpperCase() + word.substring(1);
	}

	/**
	 * The distinct values, in the order they are first met.
	 */
	public static double[] printDistinctElements(double[] values) {
		Set<Double> distinct = new LinkedHashSet<Double>();
		for (double v : values)
			distinct.add(v);
		double[] result = new double[distinct.size()];
		int i = 0;
		for (double v : distinct)
			result[i++] = v;
		return result;
	}

	/**
	 * The sample standard deviation; 0 when all values are equal or there is only one.
	 */
	public static double desviacion(double[] values) {
		if (values.length < 2)
			return 0;
		double mean = 0;
		for (double v : values)
			mean += v;
		mean /= values.length;
		double sum = 0;
		for (double v : values)
			sum += (v - mean) * (v - mean);
		return Math.sqrt(sum / (values.length - 1));
	}
}
