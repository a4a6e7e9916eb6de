package util.text;

import org.jetbrains.annotations.NotNull;

/**
 * Fills a catalog text with its arguments using Java's format syntax, e.g. "%1$d × %2$d" or "%s".
 */
public final class StringFormatter {
    public static final StringFormatter INSTANCE = new StringFormatter();

    private StringFormatter() {
    }

    @NotNull
    public final String format(@NotNull String text, @NotNull Object... args) {
        return String.format(text, args);
    }
}
