/*
 * Wraps an InputConnection so that each input-method call for committing text, composing,
 * deleting, setting the composing region or sending a key is logged, passed to an optional
 * InputEventListener and then forwarded unchanged to the wrapped connection, whose result is
 * returned. The listener always hears of a call before the target does. composingText holds the
 * latest text given to setComposingText. commitText and finishComposingText clear it after
 * notifying, so onFinishComposing receives the open composition, or null if none was set since the
 * last commit or finish.
 */
package com.prinono.cloud.view.preview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.cloud.CloudLog;

public class SimulatorInputConnection extends InputConnectionWrapper {
    public static final String TAG = "Edit--SimulatorConnection:";

    /**
     * Optional; while null, each call is only logged and forwarded.
     */
    public InputEventListener listener;
    /**
     * Null until setComposingText runs, and set back to null after every commitText and
     * finishComposingText.
     */
    public String composingText;

    /**
     * onComposingText, onCommitText and setComposingRegion must be implemented; the other methods
     * default to no-ops, so an implementer overrides only the events it needs.
     */
    public interface InputEventListener {
        void onComposingText(String text);
        void onCommitText(String text);
        default void delete() {}
        void setComposingRegion(int start, int end);
        default void sendKeyEvent(KeyEvent event) {}
        default void onFinishComposing(String text) {}
        default void deleteSurroundingText(int start, int end) {}
    }

    /**
     * The mutable flag is handed to InputConnectionWrapper, which uses it to decide whether
     * setTarget may replace the target later.
     */
    public SimulatorInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setListener(InputEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        CloudLog.debug(TAG, "commitText==============" + text);
        if (listener != null) {
            listener.onCommitText(text.toString());
        }
        // Cleared after notifying so that a later finishComposingText does not report text that
        // has already been committed.
        composingText = null;
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        CloudLog.debug(TAG, "deleteSurroundingText==============beforeLength:  " + beforeLength + "   afterLength:  " + afterLength);
        if (listener != null) {
            listener.deleteSurroundingText(beforeLength, afterLength);
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        CloudLog.debug(TAG, "deleteSurroundingTextInCodePoints==============beforeLength:  " + beforeLength + "   afterLength:  " + afterLength);
        if (listener != null) {
            listener.deleteSurroundingText(beforeLength, afterLength);
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public boolean finishComposingText() {
        // composingText may be null here if nothing was composed or the composition was already
        // committed.
        CloudLog.debug(TAG, "finishComposingText=====     " + composingText);
        if (listener != null) {
            listener.onFinishComposing(composingText);
        }
        composingText = null;
        return super.finishComposingText();
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        CloudLog.debug(TAG, "sendKeyEvent==============" + event.getAction());
        if (listener != null) {
            listener.sendKeyEvent(event);
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        CloudLog.debug(TAG, "setComposingRegion==============start:  " + start + "   end:  " + end);
        if (listener != null) {
            listener.setComposingRegion(start, end);
        }
        return super.setComposingRegion(start, end);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        CloudLog.debug(TAG, "setComposingText==============" + text);

        // Stored before the listener runs, so the public field is already current if the listener
        // reads it.
        composingText = text.toString();
        if (listener != null) {
            listener.onComposingText(text.toString());
        }
        return super.setComposingText(text, newCursorPosition);
    }
}
