/*
 * Connects a SimulatorEditText to one remote player's input method. The constructor hides the
 * cursor, focuses the field and attaches an input listener, so deletes, composing regions,
 * composing and committed text and finished composition each reach one send method. Each send
 * method uses the RemoteCallback channel when one is set, and otherwise KeyboardCommands addressed
 * by deviceId and playerIndex, which bind fills from a Player; a Windows player's delete goes
 * through GameKeyInput instead. IME show and hide requests from the remote side are filtered by
 * device and player, may change the field's input type, and then open or close the soft keyboard.
 * release comes last, since it drops editText.
 */
package control.keyboard;

import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cloud.CloudLog;
import app.prefs.InputMethodUtils;
import app.prefs.SoftInputUtils;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.SimulatorEditText;
import com.prinono.cloud.view.preview.SimulatorInputConnection;

import gamekey.input.GameKeyInput;

import textinput.InputTypes;

import java.util.ArrayList;
import java.util.List;

public class ImeInput implements ImeEventListener {

    public String deviceId;
    public int playerIndex;
    public String bigStreamId;
    /**
     * When non-null, every outgoing IME event goes to this callback instead of KeyboardCommands;
     * each send method checks it at call time, so setChannel takes effect on the next event.
     */
    public RemoteCallback channel;
    public SimulatorEditText editText;

    public FragmentActivity activity;
    public TextWatcher textWatcher;
    /**
     * Created lazily on the main looper by requestInput and kept, so a new request can cancel the
     * one still pending.
     */
    public Handler handler;


    /**
     * @param activity activity
     * @param editText edit
     */
    public ImeInput(FragmentActivity activity, SimulatorEditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.editText.setCursorVisible(false);
        editText.requestFocus();
        editText.setOnEditorActionListener(editorActionListener);

        initInputCallbacks();
    }

    /**
     * Any of the six listed IME actions, or an Enter key-down, is forwarded as action code 28 and
     * then clears the field with reset. It returns true for every action, so the editor treats all
     * of them as handled.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            boolean isGoAction = actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_PREVIOUS;
            // event is null for soft-keyboard actions, hence the null check; an Enter key-up does
            // not match, so one press and release sends only once.
            boolean isEnterDown = event != null &&
                    KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                    event.getAction() == KeyEvent.ACTION_DOWN;
            if (isGoAction || isEnterDown) {
                if (channel == null) {
                    KeyboardCommands.sendImeActionCode(deviceId, playerIndex, 28);
                } else {
                    channel.onStatus(28);
                }
                editText.reset();
            }
            return true;
        }
    };

    /**
     * Forwards the composing span's start and end; through the channel they go out as onSize.
     */
    public final void sendComposingRegion(int start, int end) {
        if(channel==null){
            KeyboardCommands.sendComposingRegion(deviceId,playerIndex,start,end);
        }else{
            channel.onSize(start,end);
        }

    }

    /**
     * Only a finish signal is sent (sendFinishComposing or channel.onClose); the finished text
     * from the input connection is not passed on.
     */
    public final void sendEnter() {
        if(channel==null){
            KeyboardCommands.sendFinishComposing(deviceId,playerIndex);
        }else{
            channel.onClose();
        }
    }

    /**
     * Composing text goes out through KeyboardCommands.sendComposingText, or channel.onMessage
     * when a channel is set.
     */
    public final void sendText(String text) {
        if(channel==null){
            KeyboardCommands.sendComposingText(deviceId,playerIndex,text);
        }else{
            channel.onMessage(text);
        }
    }

    /**
     * Committed text goes out through KeyboardCommands.sendImeString, or channel.onText when a
     * channel is set.
     */
    public final void sendComposingText(String text) {
        if(channel==null){
            KeyboardCommands.sendImeString(deviceId,playerIndex,text);
        }else{
            channel.onText(text);
        }
    }

    public void setChannel(RemoteCallback channel) {
        this.channel = channel;
    }

    /**
     * listener editText input text
     */

    public final void initInputCallbacks(){

        // Registers the single listener that maps each input-connection callback onto the send
        // methods above; delete becomes sendBack.
        editText.attach(activity,new SimulatorInputConnection.InputEventListener() {
            @Override
            public void delete() {
                sendBack();
            }

            @Override
            public void setComposingRegion(int start, int end) {
                sendComposingRegion(start,end);
            }

            @Override
            public void onFinishComposing(String text) {
                sendEnter();
            }

            @Override
            public void onComposingText(String text) {
                sendText(text);
            }

            @Override
            public void onCommitText(String text) {
                sendComposingText(text);
            }
        });
    }

    /**
     * Keeps at most one watcher attached: the previous one is removed before the new one is added,
     * and release removes the current one.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        if (this.textWatcher != null) {
            this.editText.removeTextChangedListener(this.textWatcher);
        }
        this.textWatcher = textWatcher;
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Both delegate to ViewSlideAnimator, passing whether the bound player is a Windows player and
     * the slide direction.
     */
    public void hideOnView(View view,int eventPlayerIndex,float endY) {
        ViewSlideAnimator.slide(isWindowsPlayer(),view,false, eventPlayerIndex, endY);
    }
    public void showOnView(View view,int eventPlayerIndex,float endY) {
        ViewSlideAnimator.slide(isWindowsPlayer(),view, true, eventPlayerIndex, endY);
    }
    /**
     * Called when the input method editor should be shown or hidden.
     *
     * @param show        show or hidden
     * @param imeOptions  action type
     * @param inputType   input type
     */
    @Override
    public void onImeEvent(String eventDeviceId, int eventPlayerIndex, boolean show, int imeOptions, int inputType) {

        // A null deviceId, as before bind, accepts events from any device; the player index must
        // always match.
        if(this.deviceId!=null && !this.deviceId.equals(eventDeviceId)){
            return;
        }

        if(eventPlayerIndex!=playerIndex){
            return;
        }

        // The input type is applied exactly as received here, unlike requestInput, which skips 0
        // and overrides some types.
        if (this.editText != null) {
            CloudLog.info("imeOptions=" + imeOptions + " inputType=" + inputType);
            editText.setInputType(inputType);
        }
        toggleKeyboard(show);
    }


    /**
     * Without a channel, Windows players get a virtual LD_BACK key through GameKeyInput and other
     * players action code 14; with a channel it is status 14.
     */
    public void sendBack(){
        if (channel == null) {
            if(Player.isWindowsAll(playerIndex)){
                ArrayList<Number> mousePoint = new ArrayList<>();
                List<LdMessage.KeyEvent> events = new ArrayList<>();
                events.add(LdMessage.KeyEvent.LD_BACK);
                LdMessage.KeyExtraInfo.Builder extraInfo = LdMessage.KeyExtraInfo.newBuilder();
                extraInfo.setIsGameKey(false);
                extraInfo.setIsVirtualKeyEvent(true);
                extraInfo.setIsCloseMouseAcceleration(false);
                GameKeyInput.sendWinKeyEventEx(deviceId,playerIndex,events,
                        mousePoint,0,0,0,extraInfo);
                // The same call is repeated with the event list emptied, so the remote side
                // receives LD_BACK followed by an empty key set; the mouse point list stays empty
                // and the coordinates zero in both.
                events.clear();
                GameKeyInput.sendWinKeyEventEx(deviceId,playerIndex,events,
                        mousePoint,0,0,0,extraInfo);
            }else {
                KeyboardCommands.sendImeActionCode(deviceId, playerIndex, 14);
            }
        } else {
            channel.onStatus(14);
        }
    }

    /**
     * Only refreshes soft input state through SoftInputUtils; toggleKeyboard runs it 100 ms after
     * showing the keyboard.
     */
    private void hideIme(){
        SoftInputUtils.refresh(activity);
    }

    /**
     * Detaches the watcher and the editor and key listeners, then drops editText, so methods that
     * use the field must not run afterward.
     */
    public final void release(){
        editText.removeTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(null);
        editText.setOnKeyListener(null);
        editText = null;
    }


    public boolean isWindowsPlayer() {
        return Player.isWindowsAll(playerIndex);
    }


    /**
     * Applies an IME show or hide request after a short delay, dropping any request still pending.
     */
    public void requestInput(final String eventDeviceId,
                              final int eventPlayerIndex,
                              final boolean show,
                              final int imeOptions,
                              final int inputType) {
        // The handler is bound to the main looper, so the delayed body touches views on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Clears every pending callback first, so of several requests within 200 ms only the last
        // is applied; for example, show then hide 50 ms apart applies just the hide.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(
                ()->{
                    try {
                        // Device and player are checked when the body runs, not when it was
                        // posted, so a bind in between changes the outcome.
                        if(deviceId!=null && !deviceId.equals(eventDeviceId)){
                            return;
                        }
                        if(eventPlayerIndex!=playerIndex){
                            return;
                        }
                        if (editText != null) {
                            if(show){
                                CloudLog.info("imeOptions="+imeOptions +" inputType=" +inputType);
                                // An inputType of 0 keeps the current type; types that
                                // InputTypes.needsOverride selects are replaced by 33, and the
                                // field is made visible and focused.
                                if(inputType!=0){
                                    if(InputTypes.needsOverride(inputType)){
                                        editText.setInputType(33);
                                        editText.setVisibility(View.VISIBLE);
                                        editText.requestFocus();
                                    }else {
                                        editText.setInputType(inputType);
                                    }
                                }
                            }
                        }
                        // Runs for matching events even when editText is null or the request is a
                        // hide; any exception is caught and printed instead of reaching the main
                        // looper.
                        toggleKeyboard(show);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },200L
        );
    }
    /**
     * Showing returns early when InputMethodUtils reports the keyboard already shown; otherwise it
     * shows, refreshes, and refreshes again 100 ms later through hideIme. Hiding always hides and
     * refreshes.
     */
    public void toggleKeyboard(boolean show) {
        if (show) {
            if (InputMethodUtils.isKeyboardShown(activity)) {
                return;
            }
            InputMethodUtils.showKeyboard(editText);
            SoftInputUtils.refresh(activity);
            editText.postDelayed(()->hideIme(),100L);
        } else {
            InputMethodUtils.hideKeyboard(editText);
            SoftInputUtils.refresh(activity);
        }
    }

    /**
     * Must run before events are sent, since deviceId and playerIndex start as null and 0;
     * player.link must be non-null.
     */
    public void bind(Player player){
        this.deviceId = player.deviceId;
        this.playerIndex = player.playerIndex;
        this.bigStreamId = player.link.bigStreamId;
        this.editText.setApiLevel(player.apiLevel);
    }


    /**
     * Hiding also resets the field and showing focuses it; returns this so calls can be chained.
     */
    public ImeInput setEditVisible(boolean visible) {
        if (visible) {
            editText.setVisibility(View.VISIBLE);
            editText.requestFocus();
        } else {
            editText.setVisibility(View.GONE);
            editText.reset();
        }
        return this;
    }
}
