// Stand-in for androidx.emoji.bundled.BundledEmojiCompatConfig (AndroidX emoji-bundled v1, not
// served by the registry): the EmojiCompat configuration whose font ships inside the app. The
// platform of SDK 35 draws emoji itself, so no font is loaded here.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
        super();
    }
}
