/*
 * Forwards the system's screen-on, screen-off and user-present broadcasts to one listener. The
 * constructor builds a filter for those three actions. register attaches the internal receiver to
 * the given context and unregister detaches it. Each broadcast calls the matching listener method
 * only while a listener is set.
 */
package app.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateReceiver {


    public Context context;

    public ScreenStateListener listener;

    public IntentFilter filter;

    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { //开屏
                if(listener != null) {
                    listener.onScreenOn();
                }


            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { //锁屏
                if(listener != null) {
                    listener.onScreenOff();
                }

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if(listener != null) {
                    listener.onUserPresent();
                }
            }
        }

    };

    public ScreenStateReceiver(Context context) {
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void register() {
        // Both register and unregister do nothing when the context is null.
        if(context != null) {
            context.registerReceiver(receiver, filter);
        }

    }

    public void unregister() {
        if(context != null) {
            // unregister must follow a register on the same context, since unregistering a
            // receiver that is not registered throws IllegalArgumentException.
            context.unregisterReceiver(receiver);
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onUserPresent();

        void onScreenOff();
    }

}
