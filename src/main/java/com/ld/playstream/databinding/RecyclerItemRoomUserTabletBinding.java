/*
 * Connects the recycler_item_room_user_tablet layout to final fields for its FrameLayout root and
 * six required children. The inflate methods create the view tree, attach it to a parent only when
 * asked, and always pass the tree to bind. bind fetches each child by id, and a single missing
 * child aborts it with an exception naming that id. The layout must therefore keep every one of
 * these ids and the same view types.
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
 * Callers get the views through the public fields; getRoot returns the same FrameLayout as the
 * root field.
 */
public final class RecyclerItemRoomUserTabletBinding implements ViewBinding {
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

  public RecyclerItemRoomUserTabletBinding(@NonNull FrameLayout root, @NonNull RImageView avatar,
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
  public static RecyclerItemRoomUserTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding; because there is no parent, the root view's layout params
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRoomUserTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflation alone never attaches; addView below attaches only on
    // request, and a request with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_item_room_user_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All inflate paths end in bind, so a layout without a required child fails during inflation.
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRoomUserTabletBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the id just tried.
    // For example, when user_name is missing, the first four lookups pass and the error names
    // user_name; voice_wave is then never checked.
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

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or a
      // ClassCastException is thrown here.
      return new RecyclerItemRoomUserTabletBinding((FrameLayout) rootView, avatar, muteMic,
          roomOwner, svga, userName, voiceWave);
    }
    // Turns the id into its package:type/entry resource name so the exception message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
