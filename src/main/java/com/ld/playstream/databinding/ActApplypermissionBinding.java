/*
 * Holds direct references to the required child views of the act_applypermission layout, so
 * callers reach each view through a final field instead of repeating id lookups. A caller gets an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind,
 * or by calling bind on a root that is already inflated. bind resolves each child id in a fixed
 * order and stops at the first one it cannot find, throwing an error that names that view's
 * resource. Only when every lookup succeeds does bind call the constructor, which just stores the
 * views. The root given to bind must be a LinearLayout, and getRoot returns that same root object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.view.aircontrol.dialog.SwitchNoTouch;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ActApplypermissionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout before storing
   * it here, so getRoot hands back exactly the view that was inflated or passed in.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from id cb_allow_power_on. The field name does not follow the id, so search the layout
   * XML by the id, not by this name, when editing.
   */
  @NonNull
  public final CheckBox allowPowerOnCheckBox;

  @NonNull
  public final CheckBox oneKeyCheckBox;

  @NonNull
  public final CheckBox virtuallyScreenCheckBox;

  /**
   * Comes from cl_accessibility, and the next field comes from cl_accessibility_no_click. Both are
   * typed RConstraintLayout, so changing the tag in the XML means changing these field types and
   * the local types in bind as well.
   */
  @NonNull
  public final RConstraintLayout accessibilityLayout;

  @NonNull
  public final RConstraintLayout accessibilityNoClickLayout;

  /**
   * The six click* fields are typed as plain View, so the layout may use any view class for them.
   * Only View methods are reachable through these fields without a cast.
   */
  @NonNull
  public final View clickAllowAccessibility;

  @NonNull
  public final View clickAllowUsb;

  @NonNull
  public final View clickAudio;

  @NonNull
  public final View clickDev;

  @NonNull
  public final View clickMedia;

  @NonNull
  public final View clickUsb;

  /**
   * The image fields map to iv_* ids. For example, accessibilityImage comes from iv_accessibility
   * and whiteNameImage comes from iv_white_name.
   */
  @NonNull
  public final ImageView accessibilityImage;

  @NonNull
  public final ImageView accessibilityDesNoClickImage;

  @NonNull
  public final ImageView accessibilityNoClickImage;

  @NonNull
  public final ImageView allowUsbImage;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final ImageView devImage;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ImageView usbImage;

  @NonNull
  public final ImageView whiteNameImage;

  /**
   * Bound from ll_allow_power_on yet typed ConstraintLayout, as is virtuallyScreenLayout from
   * ll_virtually_screen. Here the ll_ prefix does not mean the view is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout allowPowerOnLayout;

  /**
   * Comes from ll_norma_model; the field keeps the id's spelling as it stands.
   */
  @NonNull
  public final LinearLayout normaModelLayout;

  @NonNull
  public final LinearLayout oneKeyLayout;

  @NonNull
  public final LinearLayout professionalModelLayout;

  @NonNull
  public final ConstraintLayout virtuallyScreenLayout;

  /**
   * audioLayout and whiteNameLayout come from rl_audio and rl_white_name but are typed
   * RConstraintLayout, so code that expects another layout class will not compile against these
   * fields.
   */
  @NonNull
  public final RConstraintLayout audioLayout;

  @NonNull
  public final RConstraintLayout whiteNameLayout;

  /**
   * Scroll container found below the root by the same lookup as every other child; it is not the
   * binding's root.
   */
  @NonNull
  public final ScrollView scrollRoot;

  /**
   * The six SwitchNoTouch fields map to sw_* ids. Note that accessibilitySwitch comes from
   * sw_allow_accessibility, not from sw_accessibility.
   */
  @NonNull
  public final SwitchNoTouch accessibilitySwitch;

  @NonNull
  public final SwitchNoTouch allowUsbSwitch;

  @NonNull
  public final SwitchNoTouch audioSwitch;

  @NonNull
  public final SwitchNoTouch devSwitch;

  @NonNull
  public final SwitchNoTouch mediaSwitch;

  @NonNull
  public final SwitchNoTouch usbSwitch;

  /**
   * Comes from R.id.toolbar and is typed WJToolbar, so the layout must declare that class at this
   * id.
   */
  @NonNull
  public final WJToolbar toolbar;

  @NonNull
  public final TextView tvAccessibility;

  @NonNull
  public final TextView tvAccessibilityDes;

  @NonNull
  public final TextView tvAccessibilityDesNoClick;

  /**
   * Comes from tv_accessibility_des_no_click_2, the only id here with an underscore before its
   * digit. Compare tv_power_on_study1 and tv_virtually_screen_des2, which have none.
   */
  @NonNull
  public final TextView tvAccessibilityDesNoClick2;

  @NonNull
  public final TextView tvAccessibilityNoClick;

  @NonNull
  public final TextView tvAccessibilityStudy;

  /**
   * tvAddQq and tvOk are typed RTextView, not TextView, so the XML tags for these two ids must use
   * that class.
   */
  @NonNull
  public final RTextView tvAddQq;

  @NonNull
  public final TextView tvAllowPowerOn;

  @NonNull
  public final TextView tvAllowPowerOnNotice;

  @NonNull
  public final TextView tvAllowUsb;

  @NonNull
  public final TextView tvAllowUsbHelp;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvGoWhite;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final RTextView tvOk;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvPowerOnNotice;

  @NonNull
  public final TextView tvPowerOnStudy1;

  @NonNull
  public final TextView tvPowerOnStudy2;

  @NonNull
  public final TextView tvTitleStable;

  @NonNull
  public final TextView tvUsb;

  @NonNull
  public final TextView tvVirtuallyScreen;

  @NonNull
  public final TextView tvVirtuallyScreenDes2;

  @NonNull
  public final TextView tvWhiteName;

  @NonNull
  public final TextView tvWhiteNameDes;

  /**
   * The view* fields come from view_* ids and, like the click* ones, are typed as plain View.
   */
  @NonNull
  public final View viewAccessibilityStudy;

  @NonNull
  public final View viewAllowUsbHelp;

  @NonNull
  public final View viewGoWhite;

  @NonNull
  public final View viewPowerOnStudy1;

  @NonNull
  public final View viewPowerOnStudy2;

  /**
   * warningClose and warningContainer come from camelCase ids of the same names, unlike the
   * snake_case ids of every other child here.
   */
  @NonNull
  public final ImageView warningClose;

  @NonNull
  public final LinearLayout warningContainer;

  /**
   * Stores each argument as given and does no null check; the checks happen in bind. The parameter
   * order matches the field order and the call in bind, so adding a view means updating the
   * fields, this signature, the assignments and that call together.
   */
  public ActApplypermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allowPowerOnCheckBox, @NonNull CheckBox oneKeyCheckBox,
      @NonNull CheckBox virtuallyScreenCheckBox,
      @NonNull RConstraintLayout accessibilityLayout,
      @NonNull RConstraintLayout accessibilityNoClickLayout, @NonNull View clickAllowAccessibility,
      @NonNull View clickAllowUsb, @NonNull View clickAudio, @NonNull View clickDev,
      @NonNull View clickMedia, @NonNull View clickUsb, @NonNull ImageView accessibilityImage,
      @NonNull ImageView accessibilityDesNoClickImage,
      @NonNull ImageView accessibilityNoClickImage, @NonNull ImageView allowUsbImage,
      @NonNull ImageView audioImage, @NonNull ImageView devImage, @NonNull ImageView mediaImage,
      @NonNull ImageView usbImage, @NonNull ImageView whiteNameImage,
      @NonNull ConstraintLayout allowPowerOnLayout, @NonNull LinearLayout normaModelLayout,
      @NonNull LinearLayout oneKeyLayout, @NonNull LinearLayout professionalModelLayout,
      @NonNull ConstraintLayout virtuallyScreenLayout, @NonNull RConstraintLayout audioLayout,
      @NonNull RConstraintLayout whiteNameLayout, @NonNull ScrollView scrollRoot,
      @NonNull SwitchNoTouch accessibilitySwitch, @NonNull SwitchNoTouch allowUsbSwitch,
      @NonNull SwitchNoTouch audioSwitch, @NonNull SwitchNoTouch devSwitch,
      @NonNull SwitchNoTouch mediaSwitch, @NonNull SwitchNoTouch usbSwitch,
      @NonNull WJToolbar toolbar, @NonNull TextView tvAccessibility,
      @NonNull TextView tvAccessibilityDes, @NonNull TextView tvAccessibilityDesNoClick,
      @NonNull TextView tvAccessibilityDesNoClick2, @NonNull TextView tvAccessibilityNoClick,
      @NonNull TextView tvAccessibilityStudy, @NonNull RTextView tvAddQq,
      @NonNull TextView tvAllowPowerOn, @NonNull TextView tvAllowPowerOnNotice,
      @NonNull TextView tvAllowUsb, @NonNull TextView tvAllowUsbHelp, @NonNull TextView tvAudio,
      @NonNull TextView tvDev, @NonNull TextView tvGoWhite, @NonNull TextView tvMedia,
      @NonNull RTextView tvOk, @NonNull TextView tvOneKey, @NonNull TextView tvPowerOnNotice,
      @NonNull TextView tvPowerOnStudy1, @NonNull TextView tvPowerOnStudy2,
      @NonNull TextView tvTitleStable, @NonNull TextView tvUsb,
      @NonNull TextView tvVirtuallyScreen, @NonNull TextView tvVirtuallyScreenDes2,
      @NonNull TextView tvWhiteName, @NonNull TextView tvWhiteNameDes,
      @NonNull View viewAccessibilityStudy, @NonNull View viewAllowUsbHelp,
      @NonNull View viewGoWhite, @NonNull View viewPowerOnStudy1,
      @NonNull View viewPowerOnStudy2, @NonNull ImageView warningClose,
      @NonNull LinearLayout warningContainer) {
    // Assignments run in parameter order and store references only; no view is looked up or
    // changed here.
    this.rootView = rootView;
    this.allowPowerOnCheckBox = allowPowerOnCheckBox;
    this.oneKeyCheckBox = oneKeyCheckBox;
    this.virtuallyScreenCheckBox = virtuallyScreenCheckBox;
    this.accessibilityLayout = accessibilityLayout;
    this.accessibilityNoClickLayout = accessibilityNoClickLayout;
    this.clickAllowAccessibility = clickAllowAccessibility;
    this.clickAllowUsb = clickAllowUsb;
    this.clickAudio = clickAudio;
    this.clickDev = clickDev;
    this.clickMedia = clickMedia;
    this.clickUsb = clickUsb;
    this.accessibilityImage = accessibilityImage;
    this.accessibilityDesNoClickImage = accessibilityDesNoClickImage;
    this.accessibilityNoClickImage = accessibilityNoClickImage;
    this.allowUsbImage = allowUsbImage;
    this.audioImage = audioImage;
    this.devImage = devImage;
    this.mediaImage = mediaImage;
    this.usbImage = usbImage;
    this.whiteNameImage = whiteNameImage;
    this.allowPowerOnLayout = allowPowerOnLayout;
    this.normaModelLayout = normaModelLayout;
    this.oneKeyLayout = oneKeyLayout;
    this.professionalModelLayout = professionalModelLayout;
    this.virtuallyScreenLayout = virtuallyScreenLayout;
    this.audioLayout = audioLayout;
    this.whiteNameLayout = whiteNameLayout;
    this.scrollRoot = scrollRoot;
    this.accessibilitySwitch = accessibilitySwitch;
    this.allowUsbSwitch = allowUsbSwitch;
    this.audioSwitch = audioSwitch;
    this.devSwitch = devSwitch;
    this.mediaSwitch = mediaSwitch;
    this.usbSwitch = usbSwitch;
    this.toolbar = toolbar;
    this.tvAccessibility = tvAccessibility;
    this.tvAccessibilityDes = tvAccessibilityDes;
    this.tvAccessibilityDesNoClick = tvAccessibilityDesNoClick;
    this.tvAccessibilityDesNoClick2 = tvAccessibilityDesNoClick2;
    this.tvAccessibilityNoClick = tvAccessibilityNoClick;
    this.tvAccessibilityStudy = tvAccessibilityStudy;
    this.tvAddQq = tvAddQq;
    this.tvAllowPowerOn = tvAllowPowerOn;
    this.tvAllowPowerOnNotice = tvAllowPowerOnNotice;
    this.tvAllowUsb = tvAllowUsb;
    this.tvAllowUsbHelp = tvAllowUsbHelp;
    this.tvAudio = tvAudio;
    this.tvDev = tvDev;
    this.tvGoWhite = tvGoWhite;
    this.tvMedia = tvMedia;
    this.tvOk = tvOk;
    this.tvOneKey = tvOneKey;
    this.tvPowerOnNotice = tvPowerOnNotice;
    this.tvPowerOnStudy1 = tvPowerOnStudy1;
    this.tvPowerOnStudy2 = tvPowerOnStudy2;
    this.tvTitleStable = tvTitleStable;
    this.tvUsb = tvUsb;
    this.tvVirtuallyScreen = tvVirtuallyScreen;
    this.tvVirtuallyScreenDes2 = tvVirtuallyScreenDes2;
    this.tvWhiteName = tvWhiteName;
    this.tvWhiteNameDes = tvWhiteNameDes;
    this.viewAccessibilityStudy = viewAccessibilityStudy;
    this.viewAllowUsbHelp = viewAllowUsbHelp;
    this.viewGoWhite = viewGoWhite;
    this.viewPowerOnStudy1 = viewPowerOnStudy1;
    this.viewPowerOnStudy2 = viewPowerOnStudy2;
    this.warningClose = warningClose;
    this.warningContainer = warningContainer;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. Java's covariant return types
   * allow the return type to be narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root get no container to build
   * layout params from, and the view is not attached. The caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ActApplypermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which the three-argument overload
    // accepts because it never touches parent unless attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Always calls the inflater with attachToRoot false. The parent, when given, is used only to
   * build layout params for the root. When attachToParent is true the root is then added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ActApplypermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent rather than the layout root.
    // Passing false keeps root pointing at the inflated layout, which is what bind and the
    // LinearLayout cast need.
    View root = inflater.inflate(R.layout.act_applypermission, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so if a child view is missing, bind throws after the
      // root has already been added to parent.
      parent.addView(root);
    }
    // The binding comes from the same bind path used for roots inflated elsewhere, so both routes
    // apply the same checks.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated, for example one set as an activity's content. Each
   * lookup searches the descendants of rootView, so the root's own id is never matched, and every
   * required view must sit below it.
   */
  @NonNull
  public static ActApplypermissionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // The statements after this labeled block run only through a break, because the block ends in
    // a return. Each break happens right after id was set to the view being checked, so id is
    // definitely assigned and names the absent view.
    missingId: {
      // Lookups follow the order of the constructor's parameters, so when several views are
      // missing the error names the earliest one in this list. If rootView is not a ViewGroup,
      // this first lookup already returns null, and the error names cb_allow_power_on.
      id = R.id.cb_allow_power_on;
      CheckBox allowPowerOnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allowPowerOnCheckBox == null) {
        break missingId;
      }

      // Example: if cb_allow_power_on is found but checkbox_one_key is not, id still holds
      // R.id.checkbox_one_key when the break runs, and the thrown message ends with that entry
      // name.
      id = R.id.checkbox_one_key;
      CheckBox oneKeyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_virtually_screen;
      CheckBox virtuallyScreenCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (virtuallyScreenCheckBox == null) {
        break missingId;
      }

      // The generic lookup takes its target type from the local variable, and only null is tested
      // here. So a view of the wrong class at this id fails with ClassCastException at this
      // assignment, not with the missing-view error.
      id = R.id.cl_accessibility;
      RConstraintLayout accessibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLayout == null) {
        break missingId;
      }

      id = R.id.cl_accessibility_no_click;
      RConstraintLayout accessibilityNoClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityNoClickLayout == null) {
        break missingId;
      }

      // From here through click_usb the locals are typed View, so any class at these ids passes
      // the type check; only absence fails.
      id = R.id.click_allow_accessibility;
      View clickAllowAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (clickAllowAccessibility == null) {
        break missingId;
      }

      id = R.id.click_allow_usb;
      View clickAllowUsb = ViewBindings.findChildViewById(rootView, id);
      if (clickAllowUsb == null) {
        break missingId;
      }

      id = R.id.click_audio;
      View clickAudio = ViewBindings.findChildViewById(rootView, id);
      if (clickAudio == null) {
        break missingId;
      }

      id = R.id.click_dev;
      View clickDev = ViewBindings.findChildViewById(rootView, id);
      if (clickDev == null) {
        break missingId;
      }

      id = R.id.click_media;
      View clickMedia = ViewBindings.findChildViewById(rootView, id);
      if (clickMedia == null) {
        break missingId;
      }

      id = R.id.click_usb;
      View clickUsb = ViewBindings.findChildViewById(rootView, id);
      if (clickUsb == null) {
        break missingId;
      }

      id = R.id.iv_accessibility;
      ImageView accessibilityImage = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityImage == null) {
        break missingId;
      }

      id = R.id.iv_accessibility_des_no_click;
      ImageView accessibilityDesNoClickImage = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityDesNoClickImage == null) {
        break missingId;
      }

      id = R.id.iv_accessibility_no_click;
      ImageView accessibilityNoClickImage = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityNoClickImage == null) {
        break missingId;
      }

      id = R.id.iv_allow_usb;
      ImageView allowUsbImage = ViewBindings.findChildViewById(rootView, id);
      if (allowUsbImage == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.iv_dev;
      ImageView devImage = ViewBindings.findChildViewById(rootView, id);
      if (devImage == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.iv_usb;
      ImageView usbImage = ViewBindings.findChildViewById(rootView, id);
      if (usbImage == null) {
        break missingId;
      }

      id = R.id.iv_white_name;
      ImageView whiteNameImage = ViewBindings.findChildViewById(rootView, id);
      if (whiteNameImage == null) {
        break missingId;
      }

      // ll_allow_power_on must resolve to a ConstraintLayout, as this local type requires, even
      // though its prefix suggests otherwise.
      id = R.id.ll_allow_power_on;
      ConstraintLayout allowPowerOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowPowerOnLayout == null) {
        break missingId;
      }

      id = R.id.ll_norma_model;
      LinearLayout normaModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (normaModelLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_key;
      LinearLayout oneKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLayout == null) {
        break missingId;
      }

      id = R.id.ll_professional_model;
      LinearLayout professionalModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (professionalModelLayout == null) {
        break missingId;
      }

      id = R.id.ll_virtually_screen;
      ConstraintLayout virtuallyScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtuallyScreenLayout == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.rl_white_name;
      RConstraintLayout whiteNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteNameLayout == null) {
        break missingId;
      }

      // scroll_root is found by searching the root's descendants, so the ScrollView must be nested
      // somewhere under the LinearLayout root and cannot be the root itself.
      id = R.id.scroll_root;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      // Here the local name and the id differ: accessibilitySwitch is read from
      // sw_allow_accessibility.
      id = R.id.sw_allow_accessibility;
      SwitchNoTouch accessibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySwitch == null) {
        break missingId;
      }

      id = R.id.sw_allow_usb;
      SwitchNoTouch allowUsbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowUsbSwitch == null) {
        break missingId;
      }

      id = R.id.sw_audio;
      SwitchNoTouch audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.sw_dev;
      SwitchNoTouch devSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devSwitch == null) {
        break missingId;
      }

      id = R.id.sw_media;
      SwitchNoTouch mediaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaSwitch == null) {
        break missingId;
      }

      id = R.id.sw_usb;
      SwitchNoTouch usbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (usbSwitch == null) {
        break missingId;
      }

      // The toolbar id has no type prefix, so renaming it in the XML also means editing this R.id
      // reference.
      id = R.id.toolbar;
      WJToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_accessibility;
      TextView tvAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibility == null) {
        break missingId;
      }

      id = R.id.tv_accessibility_des;
      TextView tvAccessibilityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityDes == null) {
        break missingId;
      }

      id = R.id.tv_accessibility_des_no_click;
      TextView tvAccessibilityDesNoClick = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityDesNoClick == null) {
        break missingId;
      }

      // The id keeps the underscore before 2; a rename in the layout must be matched here, or the
      // lookup fails to compile.
      id = R.id.tv_accessibility_des_no_click_2;
      TextView tvAccessibilityDesNoClick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityDesNoClick2 == null) {
        break missingId;
      }

      id = R.id.tv_accessibility_no_click;
      TextView tvAccessibilityNoClick = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityNoClick == null) {
        break missingId;
      }

      id = R.id.tv_accessibility_study;
      TextView tvAccessibilityStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityStudy == null) {
        break missingId;
      }

      id = R.id.tv_add_qq;
      RTextView tvAddQq = ViewBindings.findChildViewById(rootView, id);
      if (tvAddQq == null) {
        break missingId;
      }

      id = R.id.tv_allow_power_on;
      TextView tvAllowPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowPowerOn == null) {
        break missingId;
      }

      id = R.id.tv_allow_power_on_notice;
      TextView tvAllowPowerOnNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowPowerOnNotice == null) {
        break missingId;
      }

      id = R.id.tv_allow_usb;
      TextView tvAllowUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowUsb == null) {
        break missingId;
      }

      id = R.id.tv_allow_usb_help;
      TextView tvAllowUsbHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowUsbHelp == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_dev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tv_go_white;
      TextView tvGoWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWhite == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_power_on_notice;
      TextView tvPowerOnNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOnNotice == null) {
        break missingId;
      }

      id = R.id.tv_power_on_study1;
      TextView tvPowerOnStudy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOnStudy1 == null) {
        break missingId;
      }

      id = R.id.tv_power_on_study2;
      TextView tvPowerOnStudy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOnStudy2 == null) {
        break missingId;
      }

      id = R.id.tv_title_stable;
      TextView tvTitleStable = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStable == null) {
        break missingId;
      }

      id = R.id.tv_usb;
      TextView tvUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvUsb == null) {
        break missingId;
      }

      id = R.id.tv_virtually_screen;
      TextView tvVirtuallyScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtuallyScreen == null) {
        break missingId;
      }

      id = R.id.tv_virtually_screen_des2;
      TextView tvVirtuallyScreenDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtuallyScreenDes2 == null) {
        break missingId;
      }

      id = R.id.tv_white_name;
      TextView tvWhiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteName == null) {
        break missingId;
      }

      id = R.id.tv_white_name_des;
      TextView tvWhiteNameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNameDes == null) {
        break missingId;
      }

      id = R.id.view_accessibility_study;
      View viewAccessibilityStudy = ViewBindings.findChildViewById(rootView, id);
      if (viewAccessibilityStudy == null) {
        break missingId;
      }

      id = R.id.view_allow_usb_help;
      View viewAllowUsbHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewAllowUsbHelp == null) {
        break missingId;
      }

      id = R.id.view_go_white;
      View viewGoWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewGoWhite == null) {
        break missingId;
      }

      id = R.id.view_power_on_study1;
      View viewPowerOnStudy1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPowerOnStudy1 == null) {
        break missingId;
      }

      id = R.id.view_power_on_study2;
      View viewPowerOnStudy2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPowerOnStudy2 == null) {
        break missingId;
      }

      // The last two ids are camelCase. Renaming them to snake_case in the XML also means editing
      // these R.id references.
      id = R.id.warningClose;
      ImageView warningClose = ViewBindings.findChildViewById(rootView, id);
      if (warningClose == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      // Reached only when all 68 lookups have found a view. The cast of rootView to LinearLayout
      // happens only here, so a root of another type throws ClassCastException after every child
      // has already been found.
      return new ActApplypermissionBinding((LinearLayout) rootView, allowPowerOnCheckBox,
          oneKeyCheckBox, virtuallyScreenCheckBox, accessibilityLayout,
          accessibilityNoClickLayout, clickAllowAccessibility, clickAllowUsb, clickAudio, clickDev,
          clickMedia, clickUsb, accessibilityImage, accessibilityDesNoClickImage,
          accessibilityNoClickImage, allowUsbImage, audioImage, devImage, mediaImage, usbImage,
          whiteNameImage, allowPowerOnLayout, normaModelLayout, oneKeyLayout,
          professionalModelLayout, virtuallyScreenLayout, audioLayout, whiteNameLayout,
          scrollRoot, accessibilitySwitch, allowUsbSwitch, audioSwitch, devSwitch, mediaSwitch,
          usbSwitch, toolbar, tvAccessibility, tvAccessibilityDes, tvAccessibilityDesNoClick,
          tvAccessibilityDesNoClick2, tvAccessibilityNoClick, tvAccessibilityStudy, tvAddQq,
          tvAllowPowerOn, tvAllowPowerOnNotice, tvAllowUsb, tvAllowUsbHelp, tvAudio, tvDev,
          tvGoWhite, tvMedia, tvOk, tvOneKey, tvPowerOnNotice, tvPowerOnStudy1, tvPowerOnStudy2,
          tvTitleStable, tvUsb, tvVirtuallyScreen, tvVirtuallyScreenDes2, tvWhiteName,
          tvWhiteNameDes, viewAccessibilityStudy, viewAllowUsbHelp, viewGoWhite, viewPowerOnStudy1,
          viewPowerOnStudy2, warningClose, warningContainer);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate overloads always
    // get a complete binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
