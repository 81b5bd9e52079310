// Stand-in for androidx.emoji v1 (not served here): the platform font draws emoji itself, so
// process hands the text back unchanged and no font has to be loaded first.
package androidx.emoji.text;

public class EmojiCompat {
    private static final EmojiCompat INSTANCE = new EmojiCompat();

    public static EmojiCompat get() {
        return INSTANCE;
    }

    public CharSequence process(CharSequence text) {
        return text;
    }
}
