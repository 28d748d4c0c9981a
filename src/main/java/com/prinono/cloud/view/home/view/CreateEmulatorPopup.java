/*
 * Bottom sheet that lets the user pick one of three emulator images for the device currently
 * selected in AppContext's device manager, then either reports the choice or opens an install
 * screen. After super.E(), initViews reads which version codes the device already has, marks the
 * Android 9 button as selected and wires each option button to a select method that restyles all
 * three borders, records selectedButton and retitles createButton. The create click reads
 * selectedButton to pick a version code. It passes that code to the listener when the version is
 * installed, starts EmulatorWinEnvFragment with the same code otherwise, and schedules
 * dismissPopup one second later.
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.prefs.DpUtil;

import app.core3.AppContext;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.view.home.EmulatorWinEnvFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.noober.background.drawable.DrawableCreator;
import com.ruffian.library.widget.RTextView;

import device.DevicePlayers;

/**
 * 创建实例的底部弹窗界面
 */
public class CreateEmulatorPopup extends BottomPopupView {

    /**
     * Receives the chosen version code through onItemSelected with an empty string as the first
     * argument; when null, a create click does nothing at all, not even scheduling dismissPopup.
     */
    public ListPopWindow.OnItemSelectListener listener;

    public View android9Button;
    public View android7Button32;

    public View android7Button64;

    /**
     * Must be one of the three option views, because onCreateClick compares it by reference; it
     * starts as android9Button.
     */
    public View selectedButton;

    public RTextView createButton;

    public CreateEmulatorPopup(@NonNull Context context, ListPopWindow.OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.create_emulator_layout_pop;
    }

    @Override
    public void F() {
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public int getPopupHeight() {
        // Converts 248 dp to pixels for the current display, e.g. 496 px at a density of 2.
        return (int) DpUtil.dpToPxWithContext(getContext(), 248);
    }

    @Override
    public void E() {
        super.E();
        initViews();
        onAfterInit();
    }

    public final void onAfterInit() {
    }

    public final void initViews() {
        // With no selected device the method returns before any findViewById, so every view field
        // stays null and no click listener is attached.
        DevicePlayers current = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        if (current == null) {
            return;
        }
        android9Button = findViewById(R.id.button_android9);
        android7Button32 = findViewById(R.id.button32);
        android7Button64 = findViewById(R.id.button64);
        createButton = findViewById(R.id.create);
        // Version codes 0, 1 and 5 are the same codes onCreateClick sends, for the 32-bit, 64-bit
        // and Android 9 buttons.
        boolean android7x32Installed = current.linkInfo.playerVersions.contains(0);
        boolean android7x64Installed = current.linkInfo.playerVersions.contains(1);
        boolean android9Installed = current.linkInfo.playerVersions.contains(5);

        android7Button32.setBackground(createNormalBorder());
        android7Button64.setBackground(createNormalBorder());
        android9Button.setBackground(createNormalBorder());


        android7Button32.setBackground(createNormalBorder());
        android7Button64.setBackground(createNormalBorder());
        android9Button.setBackground(createSelectedBorder());

        // Android 9 is the default choice, so the create button's first text and colours follow
        // only android9Installed.
        selectedButton = android9Button;
        updateCreateTextSize();
        // 根据状态动态设置按钮和点击事件
        if (android9Installed) {
            createButton.getHelper().i0(Color.parseColor("#4D70FF"));  // 填充色
            createButton.setTextColor(Color.parseColor("#FFFFFF"));
            createButton.setText(R.string.create);
        } else {
            createButton.getHelper().i0(Color.parseColor("#EBEEFA"));  // 填充色
            createButton.setTextColor(Color.parseColor("#4C70FF"));
            createButton.setText(R.string.pc_need_install_android9);
        }

        android9Button.setOnClickListener(v -> selectAndroid9(android9Installed, v));
        android7Button32.setOnClickListener(v -> selectAndroid7x32(android7x32Installed, v));
        android7Button64.setOnClickListener(v -> selectAndroid7x64(android7x64Installed, v));
        // The three installed flags are captured once here and are not re-read while the popup
        // stays open.
        createButton.setOnClickListener(v -> onCreateClick(android7x64Installed, android7x32Installed, android9Installed, v));
    }

    private void onCreateClick(boolean android7x64Installed, boolean android7x32Installed, boolean android9Installed, View v) {
        // Clicks that come within 500 ms of the last accepted click stop here, before the listener
        // check.
        if (isDoubleClick()) {
            return;
        }
        if (listener != null) {
            // Each branch pairs a button with its version code: installed sends the code to the
            // listener, otherwise the fragment gets the code as "type" and the localized name as
            // "title".
            if (selectedButton == android7Button64) {
                if (android7x64Installed) {
                    listener.onItemSelected("", 1);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("type", 1);
                    // The next statement casts the popup's context to LDActivity, so any other
                    // context throws ClassCastException.
                    args.putString("title", getContext().getString(R.string.android7_64));
                    ((LDActivity) getContext()).startFragment(EmulatorWinEnvFragment.class, args, null);
                }
            } else if (selectedButton == android7Button32) {
                if (android7x32Installed) {
                    listener.onItemSelected("", 0);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("type", 0);
                    args.putString("title", getContext().getString(R.string.android7_32));
                    ((LDActivity) getContext()).startFragment(EmulatorWinEnvFragment.class, args, null);
                }
            } else if (selectedButton == android9Button) {
                if (android9Installed) {
                    listener.onItemSelected("", 5);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("type", 5);
                    args.putString("title", getContext().getString(R.string.android9));
                    ((LDActivity) getContext()).startFragment(EmulatorWinEnvFragment.class, args, null);
                }
            }
            // Runs after every branch, including when selectedButton matches none of them, and
            // keeps the popup up for 1000 ms before dismissPopup.
            createButton.postDelayed(this::dismissPopup, 1000);
        }
    }

    private void dismissPopup() {
        o();
    }

    /**
     * Restyles all three borders rather than only the old and new ones, so the result does not
     * depend on the earlier selection; the 7x64 and Android 9 handlers follow the same steps.
     */
    private void selectAndroid7x32(boolean android7x32Installed, View view) {
        android7Button32.setBackground(createSelectedBorder());
        android7Button64.setBackground(createNormalBorder());
        android9Button.setBackground(createNormalBorder());
        selectedButton = android7Button32;
        if (android7x32Installed) {
            createButton.getHelper().i0(Color.parseColor("#4D70FF"));  // 填充色
            createButton.setTextColor(Color.parseColor("#FFFFFF"));
            createButton.setText(R.string.create);
        } else {
            createButton.getHelper().i0(Color.parseColor("#EBEEFA"));  // 填充色
            createButton.setTextColor(Color.parseColor("#4C70FF"));
            createButton.setText(R.string.pc_need_install_android7_32);
        }
        updateCreateTextSize();
    }

    /**
     * lastClickTime starts at -1, so the first click passes. A rejected click leaves the stamp
     * unchanged: after an accepted click at 1000 ms, one at 1300 ms is dropped and one at 1600 ms
     * passes, since 600 is not below 500.
     */
    public final boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public long lastClickTime = -1;

    private void selectAndroid7x64(boolean android7x64Installed, View view) {
        android7Button32.setBackground(createNormalBorder());
        android7Button64.setBackground(createSelectedBorder());
        android9Button.setBackground(createNormalBorder());
        selectedButton = android7Button64;
        if (android7x64Installed) {
            createButton.getHelper().i0(Color.parseColor("#4D70FF"));  // 填充色
            createButton.setTextColor(Color.parseColor("#FFFFFF"));
            createButton.setText(R.string.create);
        } else {
            createButton.getHelper().i0(Color.parseColor("#EBEEFA"));  // 填充色
            createButton.setTextColor(Color.parseColor("#4C70FF"));
            createButton.setText(R.string.pc_need_install_android7_64);
        }
        updateCreateTextSize();
    }

    private void selectAndroid9(boolean android9Installed, View view) {
        android7Button32.setBackground(createNormalBorder());
        android7Button64.setBackground(createNormalBorder());
        android9Button.setBackground(createSelectedBorder());
        selectedButton = android9Button;
        if (android9Installed) {
            createButton.getHelper().i0(Color.parseColor("#4D70FF"));  // 填充色
            createButton.setTextColor(Color.parseColor("#FFFFFF"));
            createButton.setText(R.string.create);
            createButton.setTextSize(16);
        } else {
            createButton.getHelper().i0(Color.parseColor("#EBEEFA"));  // 填充色
            createButton.setTextColor(Color.parseColor("#4C70FF"));
            createButton.setText(R.string.pc_need_install_android9);
        }
        updateCreateTextSize();
    }

    /**
     * Reads the text already on the button, so it must run after setText; text over 24 characters,
     * e.g. a 30-character install hint, gets size 12, anything else 16.
     */
    public final void updateCreateTextSize() {
        if (createButton.getText().toString().length() > 24) {
            createButton.setTextSize(12);
        } else {
            createButton.setTextSize(16);
        }
    }

    /**
     * Builds a new drawable on every call, so each button gets its own instance; the unselected
     * look is a 1 dp stroke with 8 dp corners and no fill.
     */
    public final Drawable createNormalBorder() {
        return new DrawableCreator.Builder()
                .setStrokeWidth(DpUtil.dpToPxWithContext(getContext(), 1))
                .setStrokeColor(Color.parseColor("#FFb4b6bf"))
                .setCornersRadius(DpUtil.dpToPxWithContext(getContext(), 8))
                .build();
    }

    /**
     * Keeps the same 8 dp corners as the normal border but uses a 2 dp stroke and a solid fill.
     */
    public final Drawable createSelectedBorder() {
        Drawable background = new DrawableCreator.Builder()
                .setStrokeWidth(DpUtil.dpToPxWithContext(getContext(), 2))
                .setStrokeColor(Color.parseColor("#FF4D70FF"))
                .setCornersRadius(DpUtil.dpToPxWithContext(getContext(), 8))
                .setSolidColor(Color.parseColor("#fff0f1f5"))
                .build();
        return background;
    }


}
