/*
 * Screen for creating a room: it reads the typed name, rejects an empty one with a toast, and
 * otherwise sends a create request whose reply goes to a CreateRoomSubscriber built on this
 * fragment. That subscriber reaches back through the static host-activity accessors to set the
 * result and close the screen, so the activity must still be attached when the request finishes.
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

public class CreateRoomFragment extends LDFragment<FragmentCreateRoomBinding> {

    // Lets the result subscriber reach the host activity.
    public static LDActivity getHostActivity(CreateRoomFragment fragment) {
        return fragment.activity;
    }

    /**
     * Returns the same activity as getHostActivity; the subscriber calls this one for the finish
     * step.
     */
    public static LDActivity getHostActivityToFinish(CreateRoomFragment fragment) {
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
        // Attached after super.onViewCreated so the base setup runs first; the button is the only
        // path that submits.
        binding.createRoom.setOnClickListener(this::submitRoomName);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.create_room));
        // Back closes the whole host activity instead of popping this fragment, so no result is
        // set on that path.
        toolbar.getBackButton().setOnClickListener(v -> getActivity().finish());
    }

    private void submitRoomName(View view) {
        String roomName = binding.roomName.getText().toString();
        // TextUtils.isEmpty treats null and a zero-length string alike; a name of only spaces is
        // not empty and is sent as typed.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_name_cannot_empty));
            return;
        }
        // The subscriber gets the typed name so it can hand it back to the caller after the server
        // reply.
        CloudApiClient.getInstance().createRoom(roomName).compose(RxSchedulers.applySchedulers()).subscribe(new CreateRoomSubscriber(this, roomName));
    }
}
