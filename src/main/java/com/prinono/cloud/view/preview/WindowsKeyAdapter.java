/*
 * Binds a list of key labels to item_win_key cells and reports presses on them. For each label,
 * convert picks an unclickable placeholder, an arrow or backspace icon, or plain text. It then
 * installs a touch handler that recolors the cell through the RFrameLayout helper and calls
 * keyListener with the item's position and an action code. The listener is read on each event, so
 * it can be set or replaced at any time.
 */
package com.prinono.cloud.view.preview;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

import app.prefs.Logger2;
import app.prefs.ResourceUtils;

public class WindowsKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * When this is null, touches only change colors. The codes passed are 0 for down, 1 for up and
     * 2 for cancel.
     */
    public KeyActionListener keyListener;

    public WindowsKeyAdapter() {
        super(R.layout.item_win_key);
    }

    @Override
    public void convert(BaseViewHolder holder, String data) {
        TextView keyTV = holder.getView(R.id.tv_key);
        final ImageView keyICon = holder.getView(R.id.ic_key);
        RFrameLayout keyFrame = holder.getView(R.id.frame_key);
        // Any label containing null anywhere, such as null or null2, becomes a placeholder.
        // handleTouch returns false for it, so the touch is not consumed.
        if (data.contains("null")) {
            keyFrame.setClickable(false);
            keyTV.setClickable(false);
            keyTV.setVisibility(View.VISIBLE);
            keyICon.setVisibility(View.GONE);
            keyTV.setBackgroundColor(Color.parseColor("#D0D3DC"));
            keyFrame.getHelper().i0(Color.parseColor("#D0D3DC"));
        } else {
            if (data.equals("back")) {
                keyFrame.setClickable(true);
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyTV.setVisibility(View.GONE);
                keyICon.setVisibility(View.VISIBLE);
                keyICon.setImageResource(R.mipmap.ic_win_back_space);
            } else if (data.equals("up")) {
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyTV.setVisibility(View.GONE);
                keyICon.setVisibility(View.VISIBLE);
                keyICon.setImageResource(R.mipmap.win_key_up);

            } else if (data.equals("down")) {
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyFrame.setClickable(true);
                keyTV.setVisibility(View.GONE);
                keyICon.setVisibility(View.VISIBLE);
                keyICon.setImageResource(R.mipmap.win_key_down);
            } else if (data.equals("left")) {
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyFrame.setClickable(true);
                keyTV.setVisibility(View.GONE);
                keyICon.setVisibility(View.VISIBLE);
                keyICon.setImageResource(R.mipmap.win_key_left);
            } else if (data.equals("right")) {
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyFrame.setClickable(true);
                keyTV.setVisibility(View.GONE);
                keyICon.setVisibility(View.VISIBLE);
                keyICon.setImageResource(R.mipmap.win_key_right);
            } else {
                // A label that is not one of the five icon names is shown as its own text.
                keyFrame.getHelper().i0(Color.parseColor("#ffffff"));
                keyFrame.setClickable(true);
                keyTV.setVisibility(View.VISIBLE);
                keyICon.setVisibility(View.GONE);
                keyTV.setText(data);
            }
        }
        // The lambda captures this binding's label and holder, and each rebind installs a new one,
        // so a recycled cell reports its current label.
        keyFrame.setOnTouchListener((v, event) -> handleTouch(data, keyFrame, holder, v, event));
    }

    /**
     * Returns true for every other label, so the frame keeps receiving the gesture through UP or
     * CANCEL. MOVE is ignored, so a finger sliding off the key still ends with code 1.
     */
    private boolean handleTouch(String undata, RFrameLayout keyFrame, BaseViewHolder holder, View v, MotionEvent event) {
        if (undata.contains("null")) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                keyFrame.getHelper().i0(Color.parseColor("#4D70FF"));
                if (keyListener != null) {
                    // getLayoutPosition is read when the event happens, not at bind time, so the
                    // reported index follows the item after insertions or removals.
                    keyListener.onKeyAction(holder.getLayoutPosition(), 0);
                }
                Logger2.error("按下");
                break;
            case MotionEvent.ACTION_UP:
                keyFrame.getHelper().i0(Color.parseColor("#FFFFFF"));
                if (keyListener != null) {
                    keyListener.onKeyAction(holder.getLayoutPosition(), 1);
                }
                Logger2.error("松开");
                break;
            case MotionEvent.ACTION_CANCEL:
                keyFrame.getHelper().i0(Color.parseColor("#FFFFFF"));
                if (keyListener != null) {
                    keyListener.onKeyAction(holder.getLayoutPosition(), 2);
                }
                Logger2.error(ResourceUtils.getString(R.string.cancel));
                break;
            default:
                break;
        }

        return true;
    }

    public void setKeyListener(KeyActionListener keyListener) {
        this.keyListener = keyListener;
    }

    public interface KeyActionListener {
        void onKeyAction(int position, int keyActionEvent);
    }
}
