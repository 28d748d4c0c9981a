/*
 * Static helpers that set the same padding on both horizontal or both vertical sides of a View
 * while keeping the other two sides unchanged. Each first rejects a null view through Kotlin's
 * parameter check.
 */
package app.ui.indicator;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewPaddingUtils {
    public static final void setPaddingHorizontal(@NotNull View $this$setPaddingHorizontal, int padding) {
        Intrinsics.checkNotNullParameter($this$setPaddingHorizontal, "$this$setPaddingHorizontal");
        $this$setPaddingHorizontal.setPadding(padding, $this$setPaddingHorizontal.getPaddingTop(), padding, $this$setPaddingHorizontal.getPaddingBottom());
    }

    public static final void setPaddingVertical(@NotNull View $this$setPaddingVertical, int padding) {
        Intrinsics.checkNotNullParameter($this$setPaddingVertical, "$this$setPaddingVertical");
        $this$setPaddingVertical.setPadding($this$setPaddingVertical.getPaddingLeft(), padding, $this$setPaddingVertical.getPaddingRight(), padding);
    }
}
