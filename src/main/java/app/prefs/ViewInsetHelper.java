/*
 * Sizes a top bar as 44dp plus the top inset and pushes its content below that inset with top
 * padding. It re-applies this whenever the activity's content view reports new viewport insets. It
 * also runs a one-second send-code countdown on a TextView, keeping the remaining seconds in the
 * view's default tag and the pending Runnable in the R.id.obj keyed tag.
 */
package app.prefs;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.projectcore.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.view.ContentView;

public class ViewInsetHelper {

    public static void applyInsetLayout(ViewGroup.LayoutParams params, LDActivity activity, View view, ContentView.ViewInsets insets) {
        int topInset = insets.paddingTop;
        // If 44dp converts to 132px and the inset is 72px, the bar becomes 204px tall, with 72px
        // of it used as padding.
        int topBarHeight = (int) (DpUtil.dpToPxWithContext(activity, 44.0F) + topInset); // 额外加 topInset

        params.height = topBarHeight;
        view.setPadding(0, topInset, 0, 0);
        view.requestLayout();
    }

    // 启动发送验证码倒计时
    public static void startSendCodeCountdown(TextView textView) {
        // The default tag must be empty or an Integer. A nonzero value resumes that many seconds,
        // while null or 0 starts a fresh 60.
        Integer tag = (Integer) textView.getTag();
        int second;
        if (tag != null && tag != 0) {
            second = (Integer) textView.getTag();
        } else {
            second = 60;
            textView.setTag(60);
        }

        Runnable existingRunnable = (Runnable) textView.getTag(R.id.obj);
        // Removing the earlier pending Runnable before posting a new one keeps a restart from
        // running two chains that would each decrement the count every second.
        if (existingRunnable != null) {
            textView.removeCallbacks(existingRunnable);
        }
        textView.setTextColor(Color.parseColor("#B4B6BF"));
        textView.setClickable(false);
        textView.setText(AppHolder.appContext.getString(R.string.sent_second, "" + second));

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (textView == null || textView.getTag() == null) return;
                // Starting from 60, the ticks display 59 down to 1. The tick that reaches 0
                // restores the prompt text, colour and clickability, and clears the tag so the
                // next call starts at 60 again.
                int current = (int) textView.getTag();
                current = current - 1;
                if (current <= 0) {
                    textView.setText(AppHolder.appContext.getString(R.string.get_code));
                    textView.setClickable(true);
                    textView.setTextColor(Color.parseColor("#4D70FF"));
                    textView.setTag(null);
                } else {
                    textView.setText(AppHolder.appContext.getString(R.string.sent_second, "" + current));
                    textView.postDelayed(this, 1000);
                    // Re-saving itself under R.id.obj keeps the stored reference pointing at the
                    // callback that is actually pending.
                    textView.setTag(R.id.obj, this);
                    textView.setTag(current);
                }
            }
        };
        // 延迟执行
        textView.postDelayed(r, 1000);
        textView.setTag(R.id.obj, r); // 保存引用
    }

    public static void bindViewportInset(LDActivity activity, View view) {
        // The view must already have layout params. The initial layout uses the status bar height,
        // and later updates use the reported insets' paddingTop.
        int topInset = ScreenUtils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (DpUtil.dpToPxWithContext(activity, 44.0F) + topInset);
        view.setPadding(0, topInset, 0, 0);
        view.requestLayout();

        // 视口尺寸变化时重新计算高度与内边距
        activity.getContentView().setOnViewportMetricsChangeListener(insets -> {
            // The same params object captured here is mutated on every change, so the view's own
            // LayoutParams instance is updated in place.
            applyInsetLayout(params, activity, view, insets);
        });
    }
}
