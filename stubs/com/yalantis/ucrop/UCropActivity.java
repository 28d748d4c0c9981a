// Stand-in for uCrop (com.yalantis.ucrop): the crop screen. It crops without asking: the largest centred area
// of the requested aspect ratio (the whole picture when none is given), scaled down to fit the maximum result
// size, written as JPEG to the output Uri; then it finishes with RESULT_OK and the output, or with
// RESULT_CROP_ERROR (96) and the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    public static final int RESULT_CROP_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            try {
                Bitmap cropped = crop(input, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                        intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                        intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    if (out == null) throw new IOException("cannot write " + output);
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight())
                        .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.getWidth() / (float) cropped.getHeight());
                code = RESULT_OK;
            } catch (Exception | OutOfMemoryError e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                code = RESULT_CROP_ERROR;
            }
            int resultCode = code;
            runOnUiThread(() -> {
                setResult(resultCode, result);
                finish();
            });
        }).start();
    }

    private Bitmap crop(Uri input, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + input);
        int cropWidth = bounds.outWidth, cropHeight = bounds.outHeight;
        if (ratioX > 0 && ratioY > 0) {
            if (cropWidth * ratioY > cropHeight * ratioX) cropWidth = Math.round(cropHeight * ratioX / ratioY);
            else cropHeight = Math.round(cropWidth * ratioY / ratioX);
        }
        // Decode at the smallest power-of-two sample that still covers the result size.
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0 && cropWidth / (sample * 2) >= maxWidth && cropHeight / (sample * 2) >= maxHeight) sample *= 2;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap full;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            full = BitmapFactory.decodeStream(in, null, decode);
        }
        if (full == null) throw new IOException("cannot decode " + input);
        int w = Math.min(full.getWidth(), cropWidth / sample), h = Math.min(full.getHeight(), cropHeight / sample);
        Bitmap cropped = Bitmap.createBitmap(full, (full.getWidth() - w) / 2, (full.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        if (maxWidth > 0 && maxHeight > 0 && (cropped.getWidth() > maxWidth || cropped.getHeight() > maxHeight)) {
            float scale = Math.min(maxWidth / (float) cropped.getWidth(), maxHeight / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }
}
