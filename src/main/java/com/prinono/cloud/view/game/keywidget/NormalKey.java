/*
 * Draws one on-screen game key, an image or a name label over a swappable background drawable, and
 * turns touches on it into press, lock and release state on the bound GameKey before passing each
 * handled event to GameKeyInput's touch listener. setGameKey fills the labels, then picks images
 * through applyKeyViewStyle (key config mode 0) or applyPadStyle (mode 1), and both of those end
 * in updateKeyDisplay or updateKeyBitmap. The background resource fields are shared state:
 * applyPadStyle may overwrite them, and the touch, editing, dark-mode, added and visibility
 * handlers all read them to choose the drawable. setKeyConfigMode has to be called before
 * setGameKey for the mode to have any effect.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.interactionview.GameKeyViewStyleControl;

import gamekey.input.GameKeyInput;

public class NormalKey extends ViewVirtualKey {
    public ImageView backgroundView;
    public View rootView;
    public Drawable defaultBackground;
    /**
     * Background drawables for each state. applyPadStyle replaces normal, dark, press, press-lock
     * and edit with the shoulder set, and a release only adds a ripple while normalRes is still
     * the default key_normal.
     */
    public int normalRes = R.drawable.key_normal;
    public int darkRes = R.drawable.key_dark;
    public int pressRes = R.drawable.key_press;
    public int pressLockRes = R.drawable.key_press_lock;
    public int addedRes = R.drawable.key_normall_added;
    public int editBackgroundRes;

    /**
     * Read in setGameKey: 0 runs applyKeyViewStyle, 1 runs applyPadStyle, and any other value
     * leaves the key image untouched.
     */
    public int keyConfigMode;
    /** Set to draw the key by its code even when it names a view style. */
    public boolean ignoreViewStyle;
    public TextView keyNameView;
    public TextView descView;
    public ImageView keyImageView;
    /**
     * Stays -1 until setViewStyle applies a resource-based style.
     */
    public int viewStyleResId = -1;

    public GameButtonRippleView rippleView;

    public NormalKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NormalKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NormalKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void updateButtonWidth() {
        // Gives the ripple the measured width of the background. initView runs this through post
        // because the width is still 0 before layout.
        rippleView.setBtnWidth(backgroundView.getWidth());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Offsets from the view centre. The halving uses integer division, so an odd
                    // width of 101 puts the centre at 50.
                    float x = event.getX() - view.getWidth() / 2;
                    float y = event.getY() - view.getHeight() / 2;
                    // 只响应按键圆形区域内的按下
                    if (Math.sqrt(x * x + y * y) > (view.getWidth() / 2 * 0.76)) {
                        return false;
                    }
                    // A lock key (lockWhenPress 1) that is already down is unlocked here. The flag
                    // clears and the event is consumed without onPressed or the listener, so the
                    // following ACTION_UP takes the release branch and reports the release. Every
                    // other case falls through and marks the key down.
                    if (gameKey.lockWhenPress != 1 || gameKey.isKeyDown) {
                        //锁定键&已经锁定
                        if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                            gameKey.isKeyDown = false;
                            return true;
                        }
                    } else {
                        //锁定键&没有锁定的
                        gameKey.isKeyDown = true;
                    }
                    gameKey.isKeyDown = true;
                    onPressed(event);
                    // Editing keeps the edit drawable. Otherwise a lock key shows the press-lock
                    // drawable and a plain key the press drawable.
                    backgroundView.setBackgroundResource(isEditing() ? editBackgroundRes :
                            (gameKey.isLockWhenPress() ? pressLockRes : pressRes));
                    break;
                case MotionEvent.ACTION_MOVE:
                    onMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // After the first tap on a lock key, isKeyDown is still true. Its ACTION_UP
                    // therefore returns here, keeping the pressed drawable and skipping onReleased
                    // and the listener, so the key stays held until the next tap.
                    if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                        //锁定键&已经锁定
                        return true;
                    } else if (gameKey.lockWhenPress == 0 || (gameKey.lockWhenPress == 1 && !gameKey.isKeyDown)) {
                        //没有锁定的
                        gameKey.isKeyDown = false;
                        onReleased(event);
                        backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
                    } else {
                        if (!gameKey.autoUp) {
                            gameKey.isKeyDown = false;
                            onReleased(event);
                            backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
                        }
                    }
                    // Only keys still on the default background get a ripple. Shoulder buttons
                    // styled by applyPadStyle have replaced normalRes and get none.
                    if (normalRes == R.drawable.key_normal) {
                        rippleView.addRipple();
                    }
                    break;
                default:
                    break;
            }
            // Every event not returned early above, moves and other actions included, is forwarded
            // with this view as the source.
            GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), event, this);
        }
        return true;
    }

    public final float getRotationAngle(int keyCode) {
        return 0;
    }

    /**
     * Chooses the key image. A named view style wins unless ignoreViewStyle is set; otherwise only
     * the five mouse key codes get a built-in drawable, and any other code keeps the current
     * image.
     */
    public final void applyKeyViewStyle() {
        int keyCode = gameKey.keyCode;

        if (!ignoreViewStyle) {
            if (gameKey.keyViewStyleName != null && !gameKey.keyViewStyleName.isEmpty()) {
                GameKeyViewStyleControl.ViewStyle viewStyle = GameKeyViewStyleControl.findKey(gameKey.keyViewStyleName);
                // An unknown style name stops here without falling back to the mouse drawables.
                if (viewStyle == null) return;
                if (viewStyle.isImageRes) {
                    int resId = GameKeyViewStyleControl.getNormalResId(gameKey.keyViewStyleName);
                    // A result of -1 from the style lookup means no drawable, so the display is
                    // left unchanged.
                    if (resId != -1) {
                        updateKeyDisplay(gameKey.showKeyDescOnly, resId);
                    }
                    return;
                } else {
                    // A file-based style is decoded from disk. A null bitmap keeps the old image,
                    // but the visibility rules still apply.
                    Bitmap bitmap = BitmapFactory.decodeFile(viewStyle.imagePath);
                    updateKeyBitmap(gameKey.showKeyDescOnly, bitmap);
                    return;
                }
            }
        }
        
        // The mouse buttons pick their dark variant from darkMode, which is why setIsDarkMode
        // calls this method again.
        if (keyCode == LdMessage.KeyEvent.LD_SCROLL_UP.getNumber()) {
            updateKeyDisplay(gameKey.showKeyDescOnly, R.drawable.mouse_up);
        } else if (keyCode == LdMessage.KeyEvent.LD_SCROLL_DOWN.getNumber()) {
            updateKeyDisplay(gameKey.showKeyDescOnly, R.drawable.mouse_down);
        } else if (keyCode == LdMessage.KeyEvent.LD_LBUTTON.getNumber()) {
            updateKeyDisplay(gameKey.showKeyDescOnly, darkMode ? R.drawable.mouse_left_dark : R.drawable.mouse_left);
        } else if (keyCode == LdMessage.KeyEvent.LD_MBUTTON.getNumber()) {
            updateKeyDisplay(gameKey.showKeyDescOnly, darkMode ? R.drawable.mouse_mid_dark : R.drawable.mouse_mid);
        } else if (keyCode == LdMessage.KeyEvent.LD_RBUTTON.getNumber()) {
            updateKeyDisplay(gameKey.showKeyDescOnly, darkMode ? R.drawable.mouse_right_dark : R.drawable.mouse_right);
        }
    }

    /**
     * Handles gamepad codes. Start and back get fixed icons with the name hidden. The two shoulder
     * codes, and the codes 65536 and 131072, swap the whole background set and show the name label
     * instead. Any other code changes nothing.
     */
    public final void applyPadStyle() {
        int keyCode = gameKey.keyCode;
        if (keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_START.getNumber()) {
            updateKeyDisplay(false, R.drawable.key_menu);
        } else if (keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_BACK.getNumber()) {
            updateKeyDisplay(false, R.drawable.key_switch);
        } else if (keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_LEFT_SHOULDER.getNumber() ||
                keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_RIGHT_SHOULDER.getNumber() ||
                keyCode == 65536 || keyCode == 131072) {
            if (keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_RIGHT_SHOULDER.getNumber() || keyCode == 65536) {
                normalRes = R.drawable.stick_n_nor;
                darkRes = R.drawable.stick_n_nor_dark;
                pressRes = R.drawable.stick_n_press;
                // Shoulder keys have no separate locked look, so a locked press draws the normal
                // press drawable.
                pressLockRes = pressRes;

                editBackgroundRes = R.drawable.stick_n_edit;
            } else if (keyCode == LdMessage.PadButtonsValue.XINPUT_GAMEPAD_LEFT_SHOULDER.getNumber() || keyCode == 131072) {
                normalRes = R.drawable.stick_n_rnor;
                darkRes = R.drawable.stick_n_rnor_dark;
                pressRes = R.drawable.stick_n_rpress;
                pressLockRes = pressRes;

                editBackgroundRes = R.drawable.stick_n_redit;
            }
            // A resource of 0 keeps the current image and only switches the view to the name
            // label.
            updateKeyDisplay(true, 0);

            setRotation(getRotationAngle(keyCode));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    backgroundView.getLayoutParams();
            // Gives the background a 1.77:1 box to fit the shoulder drawables.
            params.dimensionRatio = "1.77:1";
            backgroundView.setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Asks for exactly 1.3 times the offered size. For example, a 100 x 80 spec becomes 130 x
        // 104.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (widthSize * 1.3f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (heightSize * 1.3f), MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            //重新显示时恢复按下状态
            if (gameKey.isKeyDown) {
                backgroundView.setBackgroundResource(gameKey.isLockWhenPress() ? pressLockRes : pressRes);
            }
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // Hiding outside edit mode drops the pressed drawable. It comes back on show if the
            // key is still down.
            if (!isEditing()) {
                backgroundView.setBackgroundResource(addedNew ? addedRes :
                        (darkMode ? darkRes : normalRes));
            }
        }
    }

    public final void initView(Context context) {
        // Inflates the layout into this view, so the views found below are this key's children.
        // The description label starts hidden.
        rootView = inflate(context, R.layout.view_gamekey_normalkey, this);
        backgroundView = rootView.findViewById(R.id.iv_background);
        keyImageView = rootView.findViewById(R.id.iv_keyImg);
        keyNameView = rootView.findViewById(R.id.tv_keyName);
        descView = rootView.findViewById(R.id.tv_desc);
        descView.setVisibility(GONE);
        defaultBackground = getBackground();

        editBackgroundRes = R.drawable.key_normal_edit;
        rippleView = rootView.findViewById(R.id.rippleView);
        backgroundView.post(() -> updateButtonWidth());
        keyNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Names longer than two characters get a different label ratio. "Esc" gets W,1:3
                // and "Q" gets W,1:2.5, where W tells ConstraintLayout to compute the width from
                // the constrained height.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                        keyNameView.getLayoutParams();
                if (s.length() > 2) {
                    params.dimensionRatio = "W,1:3";
                } else {
                    params.dimensionRatio = "W,1:2.5";
                }
                keyNameView.setLayoutParams(params);
            }
        });
    }

    /**
     * Empty hooks called from onTouch for subclasses to fill. onPressed runs before the pressed
     * drawable is set, and onReleased before the normal one is restored.
     */
    public void onPressed(@NonNull MotionEvent event) {
    }

    public void onMoved(@NonNull MotionEvent event) {

    }

    public void onReleased(@NonNull MotionEvent event) {

    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        // Leaving edit mode restores the dark or normal drawable, never the added one.
        backgroundView.setBackgroundResource(editing ? editBackgroundRes : (darkMode ? darkRes : normalRes));
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey key) {
        super.setGameKey(key);
        // With no description, the key name is the main label and the description view gets the
        // empty text. With a description, the description becomes the main label and the name
        // moves to the description view.
        if (gameKey.describe.isEmpty()) {
            keyNameView.setText(gameKey.keyName);
            descView.setText(gameKey.describe);
        } else {
            keyNameView.setText(gameKey.describe);
            descView.setText(gameKey.keyName);
        }

        // Styling runs before the background is set, so the resources applyPadStyle swaps in are
        // the ones drawn.
        if (keyConfigMode == 0) {
            applyKeyViewStyle();
        } else if (keyConfigMode == 1) {
            applyPadStyle();
        }
        backgroundView.setBackgroundResource(addedNew ? addedRes : (darkMode ? darkRes : normalRes));
    }

    public void setKeyConfigMode(int keyConfigMode) {
        this.keyConfigMode = keyConfigMode;
    }

    @Override
    public void setKeyName(String text) {
        super.setKeyName(text);
        // Shows the name as stored on gameKey once the superclass has handled the text.
        keyNameView.setText(gameKey.keyName);
    }

    @Override
    public void setIsAddedNew(boolean isNew) {
        super.setIsAddedNew(isNew);
        // New keys show the added drawable. Clearing the flag falls back to edit, then dark or
        // normal.
        if (isNew) {
            backgroundView.setBackgroundResource(addedRes);
        } else {
            backgroundView.setBackgroundResource(isEditing() ? editBackgroundRes :
                    (darkMode ? darkRes : normalRes));
        }
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        super.setIsDarkMode(isDarkMode);
        // Key-mode images depend on darkMode, so they are chosen again before the background is
        // redrawn.
        if (keyConfigMode == 0) {
            applyKeyViewStyle();
        }

        // Priority order is edit, then added, then dark or normal.
        backgroundView.setBackgroundResource(isEditing() ? editBackgroundRes :
                (addedNew ? addedRes : (darkMode ? darkRes : normalRes)));
    }

    /**
     * Applies a chosen style directly and records its key on gameKey, so a later applyKeyViewStyle
     * finds the same style. The name label is hidden in every case, while a -1 resource or an
     * unreadable file keeps the old image.
     */
    public void setViewStyle(GameKeyViewStyleControl.ViewStyle viewStyle) {
        if (viewStyle.isImageRes) {
            viewStyleResId = viewStyle.normalResId;
            if (viewStyleResId != -1) {
                keyImageView.setBackgroundResource(viewStyle.normalResId);
                keyImageView.setImageBitmap(null);
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(viewStyle.imagePath);
            if (bitmap != null) {
                keyImageView.setBackgroundResource(0);
                keyImageView.setImageBitmap(bitmap);
            }
        }
        keyNameView.setVisibility(View.GONE);
        gameKey.keyViewStyleName = viewStyle.key;
        keyImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Works like updateKeyDisplay but takes a bitmap, where null keeps the current image.
     * showKeyDescOnly shows the name label instead of the image; otherwise the image replaces both
     * labels.
     */
    public final void updateKeyBitmap(boolean showKeyDescOnly, Bitmap bitmap) {
        if (bitmap != null) {
            keyImageView.setBackgroundResource(0);
            keyImageView.setImageBitmap(bitmap);
        }
        if (showKeyDescOnly) {
            keyNameView.setVisibility(VISIBLE);
            keyImageView.setVisibility(GONE);
        } else {
            keyNameView.setVisibility(GONE);
            if (descView != null) {
                descView.setVisibility(GONE);
            }
            keyImageView.setVisibility(VISIBLE);
        }
    }

    public final void updateKeyDisplay(boolean showKeyDescOnly, int resId) {
        // A resource of 0 keeps the current image. Clearing the bitmap removes any file-based
        // image so only the new resource shows.
        if (resId != 0) {
            keyImageView.setBackgroundResource(resId);
            keyImageView.setImageBitmap(null);
        }
        if (showKeyDescOnly) {
            keyNameView.setVisibility(VISIBLE);
            keyImageView.setVisibility(GONE);
        } else {
            keyNameView.setVisibility(GONE);
            if (descView != null) {
                descView.setVisibility(GONE);
            }
            keyImageView.setVisibility(VISIBLE);
        }
    }
}
