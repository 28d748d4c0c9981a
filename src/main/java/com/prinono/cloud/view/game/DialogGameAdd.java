/*
 * Centered popup that asks for a game name and passes a valid one to GameNameListener. The confirm
 * button checks the EditText contents in submitName, while the close icon and cancel button only
 * dismiss, without calling the listener.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

import app.prefs.AppHolder;
import app.prefs.ToastUtils;

public class DialogGameAdd extends CenterPopupView {
    public GameNameListener listener;
    public DialogGameAdd(@NonNull Context context, GameNameListener listener) {
        super(context);
        this.listener = listener;
    }

    private void submitName(EditText editText, View v) {
        String str = editText.getText().toString();
        // Only a zero-length string is rejected here; whitespace such as "  " has length 2 and
        // passes.
        if(str.isEmpty()){
            ToastUtils.show(AppHolder.appContext.getString(R.string.game_name_not_empty));
            return;
        }
        // Length counts UTF-16 chars: a 20-char name is accepted, while a 21-char one is rejected
        // with a toast and the popup stays open.
        if(str.length()>20){
            ToastUtils.show(AppHolder.appContext.getString(R.string.game_name_too_long));
            return;
        }
        // The listener receives the name before dismiss, so it runs while the popup is still
        // showing.
        listener.onNameConfirmed(str);
        dismiss();
    }
    private void onCloseClick(View view) {
        dismiss();
    }
    private void onCancelClick(View view) {
        dismiss();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        RTextView button = (RTextView) findViewById(R.id.confirm_btn);
        EditText editText = (EditText)findViewById(R.id.edit_config_name);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field explicitly asks for the soft keyboard for it.
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);
            }
        });
        button.setOnClickListener(v -> submitName(editText, v));
        View closeView = findViewById(R.id.iv_close);
        // 关闭
        closeView.setOnClickListener(this::onCloseClick);
        findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_game_add;
    }
    public interface GameNameListener{
        void onNameConfirmed(String name);
    }
}
