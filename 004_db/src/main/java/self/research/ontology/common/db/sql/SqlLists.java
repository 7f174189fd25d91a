package self.research.ontology.common.db.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** Helpers for SQL parameter lists whose length varies. */
public final class SqlLists {

    private SqlLists() {
    }

    /**
     * {@code n} placeholders for the body of an {@code IN (...)} clause.
     */
    public static String placeholders(int n) {
        // Zero would produce "in ()", which SQL rejects, so callers must handle empty lists first.
        if (n <= 0) throw new IllegalArgumentException("A list needs at least one value");
        return String.join(", ", Collections.nCopies(n, "?"));
    }

    /**
     * Runs {@code action} over copies of {@code items} in slices no longer than
     * {@code chunkSize}.
     */
    public static <T> void inChunks(List<T> items, int chunkSize, Consumer<List<T>> action) {
        if (chunkSize <= 0) throw new IllegalArgumentException("Chunk size must be positive");
        for (int from = 0; from < items.size(); from += chunkSize) {
            // Each slice is copied, so the action may keep or modify it without touching items.
            // For example, 5 items with chunkSize 2 give slices of 2, 2 and 1.
            action.accept(new ArrayList<>(items.subList(from, Math.min(from + chunkSize, items.size()))));
        }
    }
}
