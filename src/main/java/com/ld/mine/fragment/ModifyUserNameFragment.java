/*
 * Lets the user set or change their user name, in a mode chosen by the "isFirst" argument. In
 * first-time mode the strings and toolbar title speak of setting rather than modifying. Leaving by
 * the back key or the toolbar back button then goes through an exit dialog whose cancel path logs
 * out. Otherwise back simply finishes. Typing toggles the submit button, and a click validates the
 * name locally, sends it to the account API, and on a 200 reply stores the new name and finishes
 * the activity.
 */
package com.ld.mine.fragment;

import account.UserSession;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mine.R;
import com.ld.mine.databinding.ModifyUserNameLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.noober.background.drawable.DrawableCreator;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import app.account.validation.AccountValidator;

import app.sdk.AccountApi;

import app.core3.AppContext;

/**
 * Modify the name
 */
public class ModifyUserNameFragment extends LDFragment<ModifyUserNameLayoutBinding> {

    /**
     * Read from the fragment arguments in onViewCreated and checked again at each back press,
     * click and callback rather than being cached elsewhere.
     */
    public boolean isFirst = false;

    @Override
    public ModifyUserNameLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ModifyUserNameLayoutBinding.inflate(inflater);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press so the dialog decides what happens next; false
        // leaves back handling to the default path.
        if (isFirst) {
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs an arguments Bundle; a missing "isFirst" key reads as false.
        isFirst = getArguments().getBoolean("isFirst");

        getBinding().modifyBtn.setOnClickListener(v -> {
            String nickName = getBinding().nickNameEt.getText().toString();
            submitUserName(nickName, v);
        });
        // The name is filled in before the watcher below is attached, so this initial text does
        // not run the watcher and the button keeps its layout state until the first edit.
        getBinding().nickNameEt.setText(UserSession.getUserName());
        getBinding().nickNameEt.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                Drawable drawable;
                // An empty field disables the button and gives it a 4dp rounded background in the
                // inactive color; any text re-enables it with the active color.
                if (s.length() < 1) {
                    drawable = new DrawableCreator.Builder().setCornersRadius(DpUtil.dpToPxWithContext(getActivity(), 4.0F)).setSolidColor(Color.parseColor("#CCCED9")).build();
                    getBinding().modifyBtn.setEnabled(false);
                    getBinding().modifyBtn.setBackground(drawable);
                } else {
                    drawable = new DrawableCreator.Builder().setCornersRadius(DpUtil.dpToPxWithContext(getActivity(), 4.0F)).setSolidColor(Color.parseColor("#4D70FF")).build();
                    getBinding().modifyBtn.setEnabled(true);
                    getBinding().modifyBtn.setBackground(drawable);
                }
            }
        });

    }

    public final void submitUserName(String userName, View v) {
        // The in-progress, failure and success texts are all chosen up front by mode so the
        // callback can use them later.
        String start = isFirst ? ResourceUtils.getString(R.string.doing_setting) : ResourceUtils.getString(R.string.doing_modifying);
        String message = isFirst ? ResourceUtils.getString(R.string.setting_fail) : ResourceUtils.getString(R.string.modify_fail);
        String success = isFirst ? ResourceUtils.getString(R.string.set_username_success) : ResourceUtils.getString(R.string.modify_username_success);
        // Assumes the clicked view is a Button, as modifyBtn is; its label shows progress and is
        // reset to the confirm text on every outcome.
        Button button = (Button) v;
        button.setText(start);
        // A name the validator rejects never reaches the server.
        if (!AccountValidator.isValidUserName(getContext(), userName)) {
            ToastUtils.showRes(R.string.code_2118);
            button.setText(ResourceUtils.getString(R.string.sure));
            return;
        }
        AccountApi.getInstance(getContext()).bindUsername(UserSession.getUserId(), UserSession.getAccountInfo().token, userName, (result, throwable) -> {
            button.setText(ResourceUtils.getString(R.string.sure));
            // Only a null result gets the mode-specific failure text; the throwable itself is not
            // inspected.
            if (result == null) {
                ToastUtils.show(message);
                return;
            }
            // Only code 200 counts as success: the local account record takes the new name before
            // the host activity finishes, and any other code shows the server's own message.
            if (result.code == 200) {
                ToastUtils.show(success);
                AppContext.getInstance().getAccountManager().updateUserName(userName);
                activity.finish();
            } else {
                ToastUtils.show(result.message);
            }

        });

    }

    public final void showExitDialog() {
        DialogHelper.showSimpleConfirmDialog(getActivity(), ResourceUtils.getString(R.string.input_username), ResourceUtils.getString(R.string.exit), ResourceUtils.getString(R.string.goingon), new DialogHelper.DialogCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
                // The cancel action logs the account out and closes every activity.
                AppContext.getInstance().getAccountManager().logout();
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            }

            @Override
            public void onConfirm() {
                // Confirm adds nothing beyond the base callback, so the user stays on this screen.
                super.onConfirm();

            }
        });

    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        if (isFirst)
            toolbar.setTitle(ResourceUtils.getString(R.string.input_username));
        else
            toolbar.setTitle(ResourceUtils.getString(R.string.modify_username));
        toolbar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: first-time mode asks through the dialog, otherwise the
                // activity finishes directly.
                if (isFirst)
                    showExitDialog();
                else
                    getActivity().finish();
            }
        });

    }
}
