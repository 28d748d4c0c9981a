package com.ld.projectcore.view;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextViewGradientTest {

    @Test
    public void fadesTextWiderThanItsBoxUnderTheAppCompatTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TextViewGradient view = new TextViewGradient(activity);
        activity.setContentView(view);
        view.setText("a device name far too long for the twenty pixels of its box");
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 20);
        view.setAvailableWidth(20);
        view.onDraw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertSame(view.fadeGradient, view.textPaint.getShader());

        view.setText("ok");
        view.onDraw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertSame(view.normalShader, view.textPaint.getShader());
    }
}
