// Stand-in for androidx.emoji2:emoji2-bundled (not served): the EmojiCompat config for the emoji font that
// library ships. The font can't be had, so the load reports failure and text keeps the system font's emoji.
package androidx.emoji2.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(callback -> callback.onFailed(new IllegalStateException("bundled emoji font not available")));
    }
}
