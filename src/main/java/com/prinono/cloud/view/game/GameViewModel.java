/*
 * Carries boolean flags for the game screen as observable fields that views post to and observe:
 * loading, connection, stream, menu, input modes, mute, zoom, net delay, mouse key, mouse mode and
 * keyboard input. Each is created as a SingleLiveEvent but typed as MutableLiveData.
 */
package com.prinono.cloud.view.game;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinono.cloud.core.utils.SingleLiveEvent;

public class GameViewModel extends ViewModel {

    public MutableLiveData<Boolean> loadingState = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> connectState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> streamState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> menuState = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> keyMouseState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> joyStickState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> muteState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> zoomState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> netDelayState = new SingleLiveEvent<>();

    public MutableLiveData<Boolean> showMouseKeyState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> mouseModeState = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> keyboardInputState = new SingleLiveEvent<>();

}
