package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 (no line breaks) of a text's UTF-8 bytes. */
public class TextCodec {
    public static byte[] encode(String text) {
        return Base64.encode(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
