/*
 * Binds a key item layout whose root is a DrawableConstraintLayout holding a key image and two
 * text views, one for a description and one for the key name. Both inflate methods create the
 * layout and hand its root to bind, which resolves the three children by id and builds the binding
 * only when all three are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.keywidget.DrawableConstraintLayout;

public final class GameMobaItemCenterBinding implements ViewBinding {
  @NonNull
  public final DrawableConstraintLayout rootView;

  @NonNull
  public final ImageView ivKeyImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKeyName;

  public GameMobaItemCenterBinding(@NonNull DrawableConstraintLayout rootView,
      @NonNull ImageView ivKeyImg, @NonNull TextView tvDesc, @NonNull TextView tvKeyName) {
    this.rootView = rootView;
    this.ivKeyImg = ivKeyImg;
    this.tvDesc = tvDesc;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public DrawableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMobaItemCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMobaItemCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and the separate addView needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.game_moba_item_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMobaItemCenterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // The checks go image, then description, then name. For example, a root missing only
    // tv_keyName passes two lookups and then throws with tv_keyName in the message.
    missingId: {
      id = R.id.iv_keyImg;
      ImageView ivKeyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      // The root is cast to DrawableConstraintLayout, so a root of another class throws
      // ClassCastException after the lookups succeed.
      return new GameMobaItemCenterBinding((DrawableConstraintLayout) rootView, ivKeyImg, tvDesc,
          tvKeyName);
    }
    // id holds the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
