/*
 * Shows a positioned popup bar, 104 by 298 dp, that forwards clicks on its previous, next and list
 * buttons, and the bar's custom touch events, to the ActionListener given at construction. The
 * bar's own click handler does nothing.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

import app.prefs.DpUtil;

public class QuickSwitchActionBar extends PositionPopupView {
    public ActionListener listener;

    public interface ActionListener {
        void onPre(View v);
        void onNext(View v);

        void onList(View v);
        void onTouch(View v, MotionEvent e);
    }

    /**
     * Each handler calls the listener without a null check, so a listener has to be passed here.
     */
    public QuickSwitchActionBar(@NonNull FragmentActivity activity, ActionListener listener) {
        super(activity);
        this.listener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_action_bar;
    }

    @Override
    public int getPopupHeight() {

        return calcPopupHeight(getContext());
    }

    @Override
    public int getPopupWidth() {

        return calcPopupWidth(getContext());
    }

    /**
     * Static, so the size is available without an instance. getPopupHeight and getPopupWidth
     * return these same values.
     */
    public static int calcPopupHeight( Context context) {
        int height = (int) DpUtil.dpToPxWithContext(context, 298);
        return height;
    }

    public static int calcPopupWidth( Context context) {
        int width = (int) DpUtil.dpToPxWithContext(context, 104);
        return width;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.pre).setOnClickListener(v -> onPreClick(v));
        findViewById(R.id.next).setOnClickListener(v -> onNextClick(v));
        findViewById(R.id.list).setOnClickListener(v -> onListClick(v));
        findViewById(R.id.bar).setOnClickListener(v -> onBarClick(v));
        ((ActionBarLayout) findViewById(R.id.bar)).setOnMyTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                listener.onTouch(view,event);
                return true;
            }
        });
    }

    public static void onBarClick(View v) {
    }

    private void onPreClick(View view) {
        listener.onPre(view);
    }
    private void onNextClick(View view) {
        listener.onNext(view);
    }
    private void onListClick(View view) {
        listener.onList(view);
    }
}
