package matrix.util;

import matrix.Field;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers over matrix rows and cells; a row is read as an array of Field entries.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The value's text, in parentheses when it is a negative Field, so that a term reads 1⋅(-2).
     */
    @NotNull
    public static String formatValue(@Nullable Object value) {
        String text = String.valueOf(value);
        return value instanceof Field && ((Field<?>) value).isNegative() ? "(" + text + ")" : text;
    }

    /**
     * How many zero entries stand before the first non-zero one; the row's length when all are
     * zero.
     */
    public static int leadingZeroCount(@NotNull Object[] row) {
        int count = 0;
        while (count < row.length && ((Field<?>) row[count]).isZero()) {
            count++;
        }
        return count;
    }

    public static boolean isAllZero(@NotNull Object[] row) {
        return leadingZeroCount(row) == row.length;
    }
}
