package self.research.ontology.common.preview;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;

/**
 * 规则集内容指纹：把一组规则的 {@code (名称, 规则文本)} 稳定哈希为 SHA-256 十六进制串。
 *
 * <p>规则的顺序无关：传入列表会先按 {@code (名称, 文本)} 字典序排序再哈希，因此枚举顺序不同但内容
 * 相同的两组规则算出同一指纹。本类只负责顺序无关的稳定哈希，不做文本清洗。
 */
public final class RulesFingerprint {

  /** 空规则集的固定指纹。 */
  public static final String NONE = "none";

  private RulesFingerprint() {
  }

  /**
   * 对 {@code (名称, 文本)} 对的集合取稳定 SHA-256 指纹。
   *
   * @param nameAndText 每条规则一个 {@code String[]{名称, 文本}}；可为 {@code null} 或空
   * @return 64 字符十六进制 SHA-256；空输入返回 {@link #NONE}
   */
  public static String of(List<String[]> nameAndText) {
    // A null list and an empty list both give NONE, which is never 64 hex characters, so it cannot
    // equal a real digest.
    if (nameAndText == null || nameAndText.isEmpty()) {
      return NONE;
    }
    // 顺序无关：按 (名称, 文本) 字典序排好再哈希
    List<String[]> sorted = new ArrayList<>(nameAndText);
    // The copy leaves the caller's list unsorted. String.valueOf makes a null name or text hash
    // the same as the literal "null", and a repeated rule still changes the fingerprint.
    sorted.sort(Comparator.<String[], String>comparing(pair -> String.valueOf(pair[0]))
        .thenComparing(pair -> String.valueOf(pair[1])));
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      for (String[] rule : sorted) {
        // 名称与文本以 0 字节 / 换行分隔，避免 ("ab","c") 与 ("a","bc") 拼接碰撞
        digest.update(String.valueOf(rule[0]).getBytes(StandardCharsets.UTF_8));
        digest.update((byte) 0);
        digest.update(String.valueOf(rule[1]).getBytes(StandardCharsets.UTF_8));
        digest.update((byte) '\n');
      }
      // Gives 32 digest bytes as 64 lowercase hex characters.
      return HexFormat.of().formatHex(digest.digest());
    } catch (NoSuchAlgorithmException e) {
      // SHA-256 为 JDK 保证实现，正常不会触发
      throw new IllegalStateException(e);
    }
  }
}
