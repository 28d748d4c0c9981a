/*
 * Binds the recycler_item_room_user_panel layout to typed fields for its six required children
 * plus the FrameLayout root. Either inflate overload inflates the layout and passes the result to
 * bind. bind looks the children up one by one and builds the holder only when all six are present.
 * The first id that cannot be found becomes the message of a NullPointerException, so renaming or
 * removing a view in the layout breaks binding immediately.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RImageView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the same
 * views for its whole life.
 */
public final class RecyclerItemRoomUserPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RImageView avatar;

  @NonNull
  public final ImageView muteMic;

  @NonNull
  public final TextView roomOwner;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RImageView voiceWave;

  public RecyclerItemRoomUserPanelBinding(@NonNull FrameLayout root, @NonNull RImageView avatar,
      @NonNull ImageView muteMic, @NonNull TextView roomOwner, @NonNull SVGAImageView svga,
      @NonNull TextView userName, @NonNull RImageView voiceWave) {
    this.root = root;
    this.avatar = avatar;
    this.muteMic = muteMic;
    this.roomOwner = roomOwner;
    this.svga = svga;
    this.userName = userName;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemRoomUserPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached item: a null parent means layout params declared on the
    // layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRoomUserPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself (the third argument is false); attaching, if
    // requested, happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_item_room_user_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached on every inflate path, so its missing-view check also guards the inflate
    // methods.
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRoomUserPanelBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in a fixed order: avatar, mute_mic, room_owner, svga, user_name, voice_wave. If
    // several are missing, only the first one in that order is reported, because id is overwritten
    // right before each lookup and the break leaves it unchanged.
    missingId: {
      id = R.id.avatar;
      RImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mute_mic;
      ImageView muteMic = ViewBindings.findChildViewById(rootView, id);
      if (muteMic == null) {
        break missingId;
      }

      id = R.id.room_owner;
      TextView roomOwner = ViewBindings.findChildViewById(rootView, id);
      if (roomOwner == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      RImageView voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a FrameLayout or the cast
      // throws a ClassCastException.
      return new RecyclerItemRoomUserPanelBinding((FrameLayout) rootView, avatar, muteMic, roomOwner,
          svga, userName, voiceWave);
    }
    // The numeric id is resolved to its full resource name so the exception text can be matched
    // against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
