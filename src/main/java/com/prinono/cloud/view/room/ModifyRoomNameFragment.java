/*
 * Rename screen that reuses the create-room layout: it fills the name box from the roomId and
 * roomName arguments, relabels the button, and on submit sends the edited name for that id.
 * ModifyRoomNameSubscriber handles the reply and, through the static host-activity accessors,
 * returns the new name and closes the screen.
 */
package com.prinono.cloud.view.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentCreateRoomBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import api.CloudApiClient;

import rx.RxSchedulers;

public class ModifyRoomNameFragment extends LDFragment<FragmentCreateRoomBinding> {

    /**
     * Set from the arguments in onViewCreated; getLong gives 0 when the key is missing.
     */
    public long roomId;
    public String roomName;

    // Lets the result subscriber reach the host activity.
    public static LDActivity getHostActivity(ModifyRoomNameFragment fragment) {
        return fragment.activity;
    }

    public static LDActivity getHostActivityToFinish(ModifyRoomNameFragment fragment) {
        return fragment.activity;
    }

    @NonNull
    @Override
    public FragmentCreateRoomBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCreateRoomBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given an arguments bundle, or getArguments returns null and the
        // next line throws.
        Bundle arguments = getArguments();
        roomId = arguments.getLong("roomId");
        // A missing name falls back to an empty string, so the box starts blank rather than
        // receiving null.
        roomName = arguments.getString("roomName", "");
        binding.roomName.setText(roomName);
        // Same button as on the create screen; only its label and click handler differ here.
        binding.createRoom.setText(R.string.sure);
        binding.createRoom.setOnClickListener(this::submitNewName);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.modify_room_name));
        toolbar.getBackButton().setOnClickListener(v -> getActivity().finish());
    }

    private void submitNewName(View view) {
        String roomName = binding.roomName.getText().toString();
        // Only emptiness is checked, so resubmitting the unchanged name is still sent.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_name_cannot_empty));
            return;
        }
        // The local roomName shadows the field, so the edited text is sent and passed on; roomId
        // goes out as text, e.g. 42 becomes "42".
        CloudApiClient.getInstance().modifyRoomName(roomId + "", roomName).compose(RxSchedulers.applySchedulers()).subscribe(new ModifyRoomNameSubscriber(this, roomName));
    }
}
