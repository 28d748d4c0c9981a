/*
 * Binds a FrameLayout-rooted layout that holds a single JoyStick child and exposes that child as a
 * field. Both inflate overloads end in bind, which throws if the joystick id cannot be found under
 * the root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.keywidget.JoyStick;

public final class JoystickWheelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The element with id joystick must be of the JoyStick class, or the cast in bind fails.
     */
    @NonNull
    public final JoyStick joystick;

    public JoystickWheelBinding(@NonNull FrameLayout rootView, @NonNull JoyStick joystick) {
        this.rootView = rootView;
        this.joystick = joystick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoystickWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoystickWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.joystick_wheel, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoystickWheelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.joystick;
            JoyStick joystick = (JoyStick) ViewBindings.findChildViewById(rootView, id);
            if (joystick == null) {
                break missingId;
            }

            // Reached only when the joystick lookup succeeded; the root cast requires a
            // FrameLayout at the top of the layout.
            return new JoystickWheelBinding((FrameLayout) rootView, joystick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
