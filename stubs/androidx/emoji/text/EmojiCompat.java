// Stand-in for androidx.emoji.text.EmojiCompat (AndroidX emoji v1, not served by the registry; its
// successor emoji2 needs newer AndroidX core and lifecycle than this build pins). The platform of
// SDK 35 draws emoji itself, so this keeps only what the app calls: one shared instance, made by
// the first init with its configuration; later inits return that same instance.
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat instancia;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instancia == null) {
            synchronized (EmojiCompat.class) {
                if (instancia == null) {
                    instancia = new EmojiCompat(config);
                }
            }
        }
        return instancia;
    }

    /**
     * Where the emoji font comes from; each subclass names one source.
     */
    public abstract static class Config {
        protected Config() {
        }
    }
}
