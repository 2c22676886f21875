// Stand-in for androidx.emoji.text.FontRequestEmojiCompatConfig (AndroidX emoji v1, not served by
// the registry): the EmojiCompat configuration whose font is asked from a font provider with a
// FontRequest (androidx.core). The platform of SDK 35 draws emoji itself, so the request is never
// sent.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super();
    }
}
