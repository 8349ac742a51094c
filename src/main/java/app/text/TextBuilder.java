package app.text;

/**
 * Starts a StringBuilder with a first piece, for text built by appending: of("a").append(b)
 * gives "a" + b.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder of(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder ofChar(char first) {
        return new StringBuilder().append(first);
    }
}
