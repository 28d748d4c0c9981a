/*
 * Typed holder for the activity_live_preview layout: a ConstraintLayout root with nine required
 * children. These are a LinearLayout, two ImageViews, two TextViews, an inner ConstraintLayout,
 * and three view types from com.kathline.barcode. inflate inflates without attaching, adds the
 * root to the parent only when asked, and passes it to bind. bind finds every child under the root
 * in a fixed order and throws NullPointerException naming the first id it cannot find, so a
 * returned binding always has all fields set.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.ViewfinderView;
import com.ld.projectcore.R;

public final class ActivityLivePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMask;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgBack;

  /**
   * Despite the img prefix, imgExit and imgLight are TextViews, and code using them must treat
   * them as text views, not images.
   */
  @NonNull
  public final TextView imgExit;

  @NonNull
  public final TextView imgLight;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final ConstraintLayout previewBox;

  /**
   * The preview, overlay and viewfinder are only held here; starting the camera or drawing on them
   * is left to whoever uses the binding.
   */
  @NonNull
  public final CameraSourcePreview previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Stores the views without any checks; only bind guarantees that every argument was actually
   * found.
   */
  public ActivityLivePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomMask, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView imgBack, @NonNull TextView imgExit, @NonNull TextView imgLight,
      @NonNull ImageView imgSwitchCamera, @NonNull ConstraintLayout previewBox,
      @NonNull CameraSourcePreview previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.graphicOverlay = graphicOverlay;
    this.imgBack = imgBack;
    this.imgExit = imgExit;
    this.imgLight = imgLight;
    this.imgSwitchCamera = imgSwitchCamera;
    this.previewBox = previewBox;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, because there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent for layout params. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was missing.
      // If both bottom_mask and img_back are absent, only bottom_mask is reported.
      id = R.id.bottom_mask;
      LinearLayout bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_exit;
      TextView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_light;
      TextView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.img_switch_camera;
      ImageView imgSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.preview_box;
      ConstraintLayout previewBox = ViewBindings.findChildViewById(rootView, id);
      if (previewBox == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // This id is spelled viewfinderView in camel case, unlike the other ids, so the layout must
      // use exactly that name.
      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLivePreviewBinding((ConstraintLayout) rootView, bottomMask,
          graphicOverlay, imgBack, imgExit, imgLight, imgSwitchCamera, previewBox, previewView,
          viewfinderView);
    }
    // The message gives the resource as package:type/entry; a missing preview_view yields Missing
    // required view with ID: <package>:id/preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
