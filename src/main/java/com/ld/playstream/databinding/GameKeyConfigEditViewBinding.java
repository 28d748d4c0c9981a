/*
 * Holds typed references to the views in the game_key_config_edit_view layout, so callers can
 * reach each control without calling findViewById themselves. A caller gets an instance in one of
 * two ways: through inflate, which inflates the layout and passes the new root to bind, or by
 * calling bind directly on a view tree that is already inflated. bind looks up each required id
 * under the root in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does it pass all the
 * views to the constructor. The instance keeps nothing but these final view references and sets no
 * listeners, adapters or values on them.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

/**
 * The public final fields are the binding's whole API beside getRoot. Each is assigned once in the
 * constructor and never reassigned, so a field keeps pointing at the original view even if a
 * caller later removes or replaces that view in the tree.
 */
public final class GameKeyConfigEditViewBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and the object getRoot returns. bind casts the view it
   * receives to FrameLayout only after all lookups pass, so a root of any other class fails with a
   * ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Like every field below, this is a direct reference to a view found under rootView by its id.
   * Nothing in this class keeps it in step with later changes to the layout.
   */
  @NonNull
  public final TextView addGroupKey;

  @NonNull
  public final TextView addJoypadGroupKey;

  @NonNull
  public final TextView addJoypadKey;

  @NonNull
  public final TextView addKey;

  @NonNull
  public final TextView addSkillRing;

  @NonNull
  public final TextView addSkillRingTips;

  @NonNull
  public final LinearLayout autoHideContainer;

  @NonNull
  public final Switch autoHideKey;

  @NonNull
  public final TextView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout combineContainer;

  @NonNull
  public final ImageView combineKeyClose;

  @NonNull
  public final TextView combineKeySave;

  /**
   * The ids behind this field and the next two are spelled commonKey, commonKey_container and
   * commonKey_under, in mixed case. A layout change must keep those exact spellings, or bind fails
   * at that lookup.
   */
  @NonNull
  public final TextView commonKey;

  @NonNull
  public final LinearLayout commonKeyContainer;

  @NonNull
  public final ImageView commonKeyUnder;

  /**
   * A Space takes room in the layout but draws nothing. bind still treats it as required, so
   * removing it from the XML breaks binding for the whole layout.
   */
  @NonNull
  public final Space containerSpace;

  /**
   * This field and keyViewStyle are RTextView from the ruffian widget library, not plain TextView.
   * The view with the matching id must be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RTextView content;

  @NonNull
  public final TextView del;

  @NonNull
  public final FrameLayout delayInputContainer;

  @NonNull
  public final LinearLayout descShowOnlyLayout;

  @NonNull
  public final TextView directionClick;

  /**
   * This field and keyName are EditTexts. The binding sets no input type, filter or initial text
   * on them, so their text is whatever the layout or the caller gives it.
   */
  @NonNull
  public final EditText editConfigName;

  @NonNull
  public final ImageView editKeyClose;

  @NonNull
  public final ImageView gamepadLtrb;

  @NonNull
  public final ImageView gamepadWasd;

  @NonNull
  public final LinearLayout headerEditKey;

  @NonNull
  public final FrameLayout headerKeyImageContainer;

  @NonNull
  public final LinearLayout headerNormal;

  @NonNull
  public final LinearLayout headerSkillRing;

  @NonNull
  public final ImageView hideEditHeader;

  @NonNull
  public final ImageView inputClose;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final FrameLayout inputContentContainer;

  @NonNull
  public final LinearLayout inputKeyMouseTab;

  @NonNull
  public final FrameLayout inputNew;

  @NonNull
  public final FrameLayout inputOld;

  @NonNull
  public final TextView inputReplace;

  @NonNull
  public final LinearLayout inputReplaceContainer;

  @NonNull
  public final TextView inputSave;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final TextView itemDel;

  @NonNull
  public final TextView itemReplace;

  @NonNull
  public final TextView joystick;

  @NonNull
  public final FrameLayout joystickContainer;

  @NonNull
  public final FrameLayout joystickGroupkeyContainer;

  @NonNull
  public final TextView joystickRocker;

  @NonNull
  public final FrameLayout joystickRockerContainer;

  @NonNull
  public final ImageView joystickRockerUnder;

  @NonNull
  public final ImageView joystickUnder;

  @NonNull
  public final LinearLayout keyConfigActions;

  /**
   * This field, autoHideKey and showKeyDescOnly are android.widget.Switch. A SwitchCompat does not
   * extend Switch, so using one under these ids would make bind fail with a ClassCastException.
   */
  @NonNull
  public final Switch keyDark;

  @NonNull
  public final EditText keyName;

  @NonNull
  public final LinearLayout keySensitivityLayout;

  @NonNull
  public final LinearLayout keySensitivitySeekbarLayout;

  @NonNull
  public final RTextView keyViewStyle;

  @NonNull
  public final TextView keyboard;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final ImageView keyboardUnder;

  /**
   * line1 to line6 are six separate LinearLayouts, and bind requires all six. A layout with fewer
   * rows fails at the first missing number.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final LinearLayout line6;

  @NonNull
  public final LinearLayout midKeyboardContainer;

  @NonNull
  public final TextView moba;

  @NonNull
  public final LinearLayout mobaContainer;

  @NonNull
  public final ImageView mobaUnder;

  @NonNull
  public final TextView mouse;

  @NonNull
  public final LinearLayout mouseContainer;

  @NonNull
  public final ImageView mouseUnder;

  @NonNull
  public final ImageView mouseWheel;

  @NonNull
  public final ImageView moveBar;

  @NonNull
  public final LinearLayout moveableKey;

  @NonNull
  public final LinearLayout moveableKeyContainer;

  @NonNull
  public final TextView moveableKeyText;

  @NonNull
  public final TextView normalClick;

  @NonNull
  public final LinearLayout numKeyboardContainer;

  @NonNull
  public final TextView pressClick;

  /**
   * This is the only Button field. A view under question_btn must be a Button or a subclass of it.
   */
  @NonNull
  public final Button questionBtn;

  /**
   * The binding attaches no adapter or layout manager to this RecyclerView. A caller must set
   * both, because a RecyclerView without a layout manager lays out no children.
   */
  @NonNull
  public final RecyclerView recycleViewCombine;

  @NonNull
  public final TextView releaseClick;

  @NonNull
  public final ImageView replaceKeyClose;

  /**
   * Each of the four SeekBars has a matching ...Value TextView. The binding does not connect them,
   * so a label changes only where a caller writes to it from the bar's progress.
   */
  @NonNull
  public final SeekBar seekbarKeyAlpha;

  @NonNull
  public final TextView seekbarKeyAlphaValue;

  /**
   * The X and Y sensitivity bars are separate views with separate labels. Nothing here keeps their
   * values equal or linked.
   */
  @NonNull
  public final SeekBar seekbarKeySensitivityX;

  @NonNull
  public final TextView seekbarKeySensitivityXValue;

  @NonNull
  public final SeekBar seekbarKeySensitivityY;

  @NonNull
  public final TextView seekbarKeySensitivityYValue;

  @NonNull
  public final SeekBar seekbarKeySize;

  @NonNull
  public final TextView seekbarKeySizeValue;

  @NonNull
  public final ImageView showEditHeader;

  @NonNull
  public final Switch showKeyDescOnly;

  /**
   * This field is filled from the view with id sill_ring_wheel, not skill_ring_wheel. A layout
   * change has to keep that exact id for the lookup to succeed.
   */
  @NonNull
  public final TextView skillRingWheel;

  @NonNull
  public final ImageView skillRingClose;

  @NonNull
  public final FrameLayout skillRingGuild;

  @NonNull
  public final LinearLayout skillRingKeyType;

  @NonNull
  public final TextView skillRingMenu;

  @NonNull
  public final ImageView skillRingQue;

  @NonNull
  public final TextView skillRingSave;

  @NonNull
  public final TextView tvKeySensitivity;

  @NonNull
  public final TextView viewControl;

  /**
   * This is the last field. It also comes last in the constructor parameters, the assignments, the
   * lookups in bind and the arguments to the constructor call.
   */
  @NonNull
  public final LinearLayout bindKeyLayout;

  public GameKeyConfigEditViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addGroupKey, @NonNull TextView addJoypadGroupKey,
      @NonNull TextView addJoypadKey, @NonNull TextView addKey, @NonNull TextView addSkillRing,
      @NonNull TextView addSkillRingTips, @NonNull LinearLayout autoHideContainer,
      @NonNull Switch autoHideKey, @NonNull TextView clear, @NonNull ImageView close,
      @NonNull FrameLayout combineContainer, @NonNull ImageView combineKeyClose,
      @NonNull TextView combineKeySave, @NonNull TextView commonKey,
      @NonNull LinearLayout commonKeyContainer, @NonNull ImageView commonKeyUnder,
      @NonNull Space containerSpace, @NonNull RTextView content, @NonNull TextView del,
      @NonNull FrameLayout delayInputContainer, @NonNull LinearLayout descShowOnlyLayout,
      @NonNull TextView directionClick, @NonNull EditText editConfigName,
      @NonNull ImageView editKeyClose, @NonNull ImageView gamepadLtrb,
      @NonNull ImageView gamepadWasd, @NonNull LinearLayout headerEditKey,
      @NonNull FrameLayout headerKeyImageContainer, @NonNull LinearLayout headerNormal,
      @NonNull LinearLayout headerSkillRing, @NonNull ImageView hideEditHeader,
      @NonNull ImageView inputClose, @NonNull FrameLayout inputContainer,
      @NonNull FrameLayout inputContentContainer, @NonNull LinearLayout inputKeyMouseTab,
      @NonNull FrameLayout inputNew, @NonNull FrameLayout inputOld, @NonNull TextView inputReplace,
      @NonNull LinearLayout inputReplaceContainer, @NonNull TextView inputSave,
      @NonNull TextView inputTips, @NonNull TextView itemDel, @NonNull TextView itemReplace,
      @NonNull TextView joystick, @NonNull FrameLayout joystickContainer,
      @NonNull FrameLayout joystickGroupkeyContainer, @NonNull TextView joystickRocker,
      @NonNull FrameLayout joystickRockerContainer, @NonNull ImageView joystickRockerUnder,
      @NonNull ImageView joystickUnder, @NonNull LinearLayout keyConfigActions,
      @NonNull Switch keyDark, @NonNull EditText keyName,
      @NonNull LinearLayout keySensitivityLayout,
      @NonNull LinearLayout keySensitivitySeekbarLayout, @NonNull RTextView keyViewStyle,
      @NonNull TextView keyboard, @NonNull LinearLayout keyboardContainer,
      @NonNull ImageView keyboardUnder, @NonNull LinearLayout line1, @NonNull LinearLayout line2,
      @NonNull LinearLayout line3, @NonNull LinearLayout line4, @NonNull LinearLayout line5,
      @NonNull LinearLayout line6, @NonNull LinearLayout midKeyboardContainer,
      @NonNull TextView moba, @NonNull LinearLayout mobaContainer, @NonNull ImageView mobaUnder,
      @NonNull TextView mouse, @NonNull LinearLayout mouseContainer,
      @NonNull ImageView mouseUnder, @NonNull ImageView mouseWheel, @NonNull ImageView moveBar,
      @NonNull LinearLayout moveableKey, @NonNull LinearLayout moveableKeyContainer,
      @NonNull TextView moveableKeyText, @NonNull TextView normalClick,
      @NonNull LinearLayout numKeyboardContainer, @NonNull TextView pressClick,
      @NonNull Button questionBtn, @NonNull RecyclerView recycleViewCombine,
      @NonNull TextView releaseClick, @NonNull ImageView replaceKeyClose,
      @NonNull SeekBar seekbarKeyAlpha, @NonNull TextView seekbarKeyAlphaValue,
      @NonNull SeekBar seekbarKeySensitivityX, @NonNull TextView seekbarKeySensitivityXValue,
      @NonNull SeekBar seekbarKeySensitivityY, @NonNull TextView seekbarKeySensitivityYValue,
      @NonNull SeekBar seekbarKeySize, @NonNull TextView seekbarKeySizeValue,
      @NonNull ImageView showEditHeader, @NonNull Switch showKeyDescOnly,
      @NonNull TextView skillRingWheel, @NonNull ImageView skillRingClose,
      @NonNull FrameLayout skillRingGuild, @NonNull LinearLayout skillRingKeyType,
      @NonNull TextView skillRingMenu, @NonNull ImageView skillRingQue,
      @NonNull TextView skillRingSave, @NonNull TextView tvKeySensitivity,
      @NonNull TextView viewControl, @NonNull LinearLayout bindKeyLayout) {
    // The assignments follow parameter order, and none depends on another. rootView is only stored
    // here, and getRoot returns this same reference.
    this.rootView = rootView;
    this.addGroupKey = addGroupKey;
    this.addJoypadGroupKey = addJoypadGroupKey;
    this.addJoypadKey = addJoypadKey;
    this.addKey = addKey;
    this.addSkillRing = addSkillRing;
    this.addSkillRingTips = addSkillRingTips;
    this.autoHideContainer = autoHideContainer;
    this.autoHideKey = autoHideKey;
    this.clear = clear;
    this.close = close;
    this.combineContainer = combineContainer;
    this.combineKeyClose = combineKeyClose;
    this.combineKeySave = combineKeySave;
    this.commonKey = commonKey;
    this.commonKeyContainer = commonKeyContainer;
    this.commonKeyUnder = commonKeyUnder;
    this.containerSpace = containerSpace;
    this.content = content;
    this.del = del;
    this.delayInputContainer = delayInputContainer;
    this.descShowOnlyLayout = descShowOnlyLayout;
    this.directionClick = directionClick;
    this.editConfigName = editConfigName;
    this.editKeyClose = editKeyClose;
    this.gamepadLtrb = gamepadLtrb;
    this.gamepadWasd = gamepadWasd;
    this.headerEditKey = headerEditKey;
    this.headerKeyImageContainer = headerKeyImageContainer;
    this.headerNormal = headerNormal;
    this.headerSkillRing = headerSkillRing;
    this.hideEditHeader = hideEditHeader;
    this.inputClose = inputClose;
    this.inputContainer = inputContainer;
    this.inputContentContainer = inputContentContainer;
    this.inputKeyMouseTab = inputKeyMouseTab;
    this.inputNew = inputNew;
    this.inputOld = inputOld;
    this.inputReplace = inputReplace;
    this.inputReplaceContainer = inputReplaceContainer;
    this.inputSave = inputSave;
    this.inputTips = inputTips;
    this.itemDel = itemDel;
    this.itemReplace = itemReplace;
    this.joystick = joystick;
    this.joystickContainer = joystickContainer;
    this.joystickGroupkeyContainer = joystickGroupkeyContainer;
    this.joystickRocker = joystickRocker;
    this.joystickRockerContainer = joystickRockerContainer;
    this.joystickRockerUnder = joystickRockerUnder;
    this.joystickUnder = joystickUnder;
    this.keyConfigActions = keyConfigActions;
    this.keyDark = keyDark;
    this.keyName = keyName;
    this.keySensitivityLayout = keySensitivityLayout;
    this.keySensitivitySeekbarLayout = keySensitivitySeekbarLayout;
    this.keyViewStyle = keyViewStyle;
    this.keyboard = keyboard;
    this.keyboardContainer = keyboardContainer;
    this.keyboardUnder = keyboardUnder;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.midKeyboardContainer = midKeyboardContainer;
    this.moba = moba;
    this.mobaContainer = mobaContainer;
    this.mobaUnder = mobaUnder;
    this.mouse = mouse;
    this.mouseContainer = mouseContainer;
    this.mouseUnder = mouseUnder;
    this.mouseWheel = mouseWheel;
    this.moveBar = moveBar;
    this.moveableKey = moveableKey;
    this.moveableKeyContainer = moveableKeyContainer;
    this.moveableKeyText = moveableKeyText;
    this.normalClick = normalClick;
    this.numKeyboardContainer = numKeyboardContainer;
    this.pressClick = pressClick;
    this.questionBtn = questionBtn;
    this.recycleViewCombine = recycleViewCombine;
    this.releaseClick = releaseClick;
    this.replaceKeyClose = replaceKeyClose;
    this.seekbarKeyAlpha = seekbarKeyAlpha;
    this.seekbarKeyAlphaValue = seekbarKeyAlphaValue;
    this.seekbarKeySensitivityX = seekbarKeySensitivityX;
    this.seekbarKeySensitivityXValue = seekbarKeySensitivityXValue;
    this.seekbarKeySensitivityY = seekbarKeySensitivityY;
    this.seekbarKeySensitivityYValue = seekbarKeySensitivityYValue;
    this.seekbarKeySize = seekbarKeySize;
    this.seekbarKeySizeValue = seekbarKeySizeValue;
    this.showEditHeader = showEditHeader;
    this.showKeyDescOnly = showKeyDescOnly;
    this.skillRingWheel = skillRingWheel;
    this.skillRingClose = skillRingClose;
    this.skillRingGuild = skillRingGuild;
    this.skillRingKeyType = skillRingKeyType;
    this.skillRingMenu = skillRingMenu;
    this.skillRingQue = skillRingQue;
    this.skillRingSave = skillRingSave;
    this.tvKeySensitivity = tvKeySensitivity;
    this.viewControl = viewControl;
    // bindKeyLayout is assigned last to match its place at the end of the parameter list.
    this.bindKeyLayout = bindKeyLayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to FrameLayout. It returns the same
   * object on every call, so a caller can add it to a container once and reuse it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater has no container
   * to build layout params from, so the root's layout_ attributes in the XML are dropped. The
   * caller must then supply layout params when it adds the returned root somewhere.
   */
  @NonNull
  public static GameKeyConfigEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise the addView call below throws a
   * NullPointerException after the layout has already been inflated. When attachToParent is false,
   * parent may be null, and then it behaves like the one-argument overload.
   */
  @NonNull
  public static GameKeyConfigEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToRoot false, even when the caller asks to attach. With
    // true, LayoutInflater returns the parent instead of the inflated root, and bind needs the
    // inflated FrameLayout itself. Passing parent still lets LayoutInflater turn the root's
    // layout_ attributes into layout params suited to that parent.
    View root = inflater.inflate(R.layout.game_key_config_edit_view, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as attaching during inflation, and the
      // root keeps the layout params built above.
      parent.addView(root);
    }
    // bind runs after the root has been added. So when attachToParent is true and a required view
    // is missing, the exception is thrown with the new root already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView, in the same order as the fields, and builds the
   * binding only if all of them are found. It can be called on any view tree holding the right
   * ids, not just one produced by inflate. It throws NullPointerException for the first missing
   * id, and ClassCastException if a view has the wrong class or rootView is not a FrameLayout.
   */
  @NonNull
  public static GameKeyConfigEditViewBinding bind(@NonNull View rootView) {
    // id is set to each resource id just before its lookup. When a lookup fails and control leaves
    // the block, id still holds the id that failed, which is what the error message at the end
    // reports.
    int id;
    // The labelled block lets every failed check jump past the return to the shared error path.
    // Only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, in child
      // order, and never matches rootView itself. It returns null when rootView is not a
      // ViewGroup, so a plain View passed here fails at this first check, naming add_group_key. If
      // the same id appears twice, the match in the earliest child subtree wins.
      id = R.id.add_group_key;
      TextView addGroupKey = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is required. A single null aborts the whole bind, and no partial
      // binding is returned.
      if (addGroupKey == null) {
        break missingId;
      }

      id = R.id.add_joypad_group_key;
      TextView addJoypadGroupKey = ViewBindings.findChildViewById(rootView, id);
      if (addJoypadGroupKey == null) {
        break missingId;
      }

      id = R.id.add_joypad_key;
      TextView addJoypadKey = ViewBindings.findChildViewById(rootView, id);
      if (addJoypadKey == null) {
        break missingId;
      }

      id = R.id.add_key;
      TextView addKey = ViewBindings.findChildViewById(rootView, id);
      if (addKey == null) {
        break missingId;
      }

      id = R.id.add_skill_ring;
      TextView addSkillRing = ViewBindings.findChildViewById(rootView, id);
      if (addSkillRing == null) {
        break missingId;
      }

      id = R.id.add_skill_ring_tips;
      TextView addSkillRingTips = ViewBindings.findChildViewById(rootView, id);
      if (addSkillRingTips == null) {
        break missingId;
      }

      // The result of findChildViewById is cast without a check to the type of the local variable.
      // A view that has the right id but a different class fails with a ClassCastException here,
      // not with the null check.
      id = R.id.auto_hide_container;
      LinearLayout autoHideContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoHideContainer == null) {
        break missingId;
      }

      // A view under auto_hide_key must be an android.widget.Switch or a subclass of it.
      id = R.id.auto_hide_key;
      Switch autoHideKey = ViewBindings.findChildViewById(rootView, id);
      if (autoHideKey == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // Checks stop at the first failure. For example, if add_group_key through clear are present
      // but close is missing, id ends as R.id.close, and no later view is looked up.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.combine_container;
      FrameLayout combineContainer = ViewBindings.findChildViewById(rootView, id);
      if (combineContainer == null) {
        break missingId;
      }

      id = R.id.combine_key_close;
      ImageView combineKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (combineKeyClose == null) {
        break missingId;
      }

      id = R.id.combine_key_save;
      TextView combineKeySave = ViewBindings.findChildViewById(rootView, id);
      if (combineKeySave == null) {
        break missingId;
      }

      // The id is commonKey in camelCase, unlike most ids here. The lookup uses R.id.commonKey
      // exactly as written.
      id = R.id.commonKey;
      TextView commonKey = ViewBindings.findChildViewById(rootView, id);
      if (commonKey == null) {
        break missingId;
      }

      id = R.id.commonKey_container;
      LinearLayout commonKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonKeyContainer == null) {
        break missingId;
      }

      id = R.id.commonKey_under;
      ImageView commonKeyUnder = ViewBindings.findChildViewById(rootView, id);
      if (commonKeyUnder == null) {
        break missingId;
      }

      // Even this view, which draws nothing, is required. A layout without container_space cannot
      // be bound.
      id = R.id.container_space;
      Space containerSpace = ViewBindings.findChildViewById(rootView, id);
      if (containerSpace == null) {
        break missingId;
      }

      // The view under content must be the library's RTextView. A platform TextView here would
      // pass the null check's lookup but fail the cast.
      id = R.id.content;
      RTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.delay_input_container;
      FrameLayout delayInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayInputContainer == null) {
        break missingId;
      }

      id = R.id.desc_show_only_layout;
      LinearLayout descShowOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (descShowOnlyLayout == null) {
        break missingId;
      }

      id = R.id.direction_click;
      TextView directionClick = ViewBindings.findChildViewById(rootView, id);
      if (directionClick == null) {
        break missingId;
      }

      // The view under edit_config_name must be an EditText or a subclass, such as
      // AppCompatEditText.
      id = R.id.edit_config_name;
      EditText editConfigName = ViewBindings.findChildViewById(rootView, id);
      if (editConfigName == null) {
        break missingId;
      }

      id = R.id.edit_key_close;
      ImageView editKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (editKeyClose == null) {
        break missingId;
      }

      id = R.id.gamepad_ltrb;
      ImageView gamepadLtrb = ViewBindings.findChildViewById(rootView, id);
      if (gamepadLtrb == null) {
        break missingId;
      }

      id = R.id.gamepad_wasd;
      ImageView gamepadWasd = ViewBindings.findChildViewById(rootView, id);
      if (gamepadWasd == null) {
        break missingId;
      }

      id = R.id.header_edit_key;
      LinearLayout headerEditKey = ViewBindings.findChildViewById(rootView, id);
      if (headerEditKey == null) {
        break missingId;
      }

      id = R.id.header_key_image_container;
      FrameLayout headerKeyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerKeyImageContainer == null) {
        break missingId;
      }

      id = R.id.header_normal;
      LinearLayout headerNormal = ViewBindings.findChildViewById(rootView, id);
      if (headerNormal == null) {
        break missingId;
      }

      id = R.id.header_skill_ring;
      LinearLayout headerSkillRing = ViewBindings.findChildViewById(rootView, id);
      if (headerSkillRing == null) {
        break missingId;
      }

      id = R.id.hide_edit_header;
      ImageView hideEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (hideEditHeader == null) {
        break missingId;
      }

      id = R.id.input_close;
      ImageView inputClose = ViewBindings.findChildViewById(rootView, id);
      if (inputClose == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_content_container;
      FrameLayout inputContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContentContainer == null) {
        break missingId;
      }

      id = R.id.input_key_mouse_tab;
      LinearLayout inputKeyMouseTab = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyMouseTab == null) {
        break missingId;
      }

      id = R.id.input_new;
      FrameLayout inputNew = ViewBindings.findChildViewById(rootView, id);
      if (inputNew == null) {
        break missingId;
      }

      id = R.id.input_old;
      FrameLayout inputOld = ViewBindings.findChildViewById(rootView, id);
      if (inputOld == null) {
        break missingId;
      }

      id = R.id.input_replace;
      TextView inputReplace = ViewBindings.findChildViewById(rootView, id);
      if (inputReplace == null) {
        break missingId;
      }

      id = R.id.input_replace_container;
      LinearLayout inputReplaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputReplaceContainer == null) {
        break missingId;
      }

      id = R.id.input_save;
      TextView inputSave = ViewBindings.findChildViewById(rootView, id);
      if (inputSave == null) {
        break missingId;
      }

      id = R.id.input_tips;
      TextView inputTips = ViewBindings.findChildViewById(rootView, id);
      if (inputTips == null) {
        break missingId;
      }

      id = R.id.item_del;
      TextView itemDel = ViewBindings.findChildViewById(rootView, id);
      if (itemDel == null) {
        break missingId;
      }

      id = R.id.item_replace;
      TextView itemReplace = ViewBindings.findChildViewById(rootView, id);
      if (itemReplace == null) {
        break missingId;
      }

      id = R.id.joystick;
      TextView joystick = ViewBindings.findChildViewById(rootView, id);
      if (joystick == null) {
        break missingId;
      }

      id = R.id.joystick_container;
      FrameLayout joystickContainer = ViewBindings.findChildViewById(rootView, id);
      if (joystickContainer == null) {
        break missingId;
      }

      id = R.id.joystick_groupkey_container;
      FrameLayout joystickGroupkeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (joystickGroupkeyContainer == null) {
        break missingId;
      }

      id = R.id.joystick_rocker;
      TextView joystickRocker = ViewBindings.findChildViewById(rootView, id);
      if (joystickRocker == null) {
        break missingId;
      }

      id = R.id.joystick_rocker_container;
      FrameLayout joystickRockerContainer = ViewBindings.findChildViewById(rootView, id);
      if (joystickRockerContainer == null) {
        break missingId;
      }

      id = R.id.joystick_rocker_under;
      ImageView joystickRockerUnder = ViewBindings.findChildViewById(rootView, id);
      if (joystickRockerUnder == null) {
        break missingId;
      }

      id = R.id.joystick_under;
      ImageView joystickUnder = ViewBindings.findChildViewById(rootView, id);
      if (joystickUnder == null) {
        break missingId;
      }

      id = R.id.key_config_actions;
      LinearLayout keyConfigActions = ViewBindings.findChildViewById(rootView, id);
      if (keyConfigActions == null) {
        break missingId;
      }

      id = R.id.key_dark;
      Switch keyDark = ViewBindings.findChildViewById(rootView, id);
      if (keyDark == null) {
        break missingId;
      }

      id = R.id.key_name;
      EditText keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.key_sensitivity_layout;
      LinearLayout keySensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (keySensitivityLayout == null) {
        break missingId;
      }

      id = R.id.key_sensitivity_seekbar_layout;
      LinearLayout keySensitivitySeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (keySensitivitySeekbarLayout == null) {
        break missingId;
      }

      id = R.id.key_view_style;
      RTextView keyViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (keyViewStyle == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_under;
      ImageView keyboardUnder = ViewBindings.findChildViewById(rootView, id);
      if (keyboardUnder == null) {
        break missingId;
      }

      // The six rows are checked one by one. If line4 is absent, id becomes R.id.line4 and the
      // error names line4, even if line5 and line6 are also missing.
      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      LinearLayout line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.mid_keyboard_container;
      LinearLayout midKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (midKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.moba;
      TextView moba = ViewBindings.findChildViewById(rootView, id);
      if (moba == null) {
        break missingId;
      }

      id = R.id.moba_container;
      LinearLayout mobaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobaContainer == null) {
        break missingId;
      }

      id = R.id.moba_under;
      ImageView mobaUnder = ViewBindings.findChildViewById(rootView, id);
      if (mobaUnder == null) {
        break missingId;
      }

      id = R.id.mouse;
      TextView mouse = ViewBindings.findChildViewById(rootView, id);
      if (mouse == null) {
        break missingId;
      }

      id = R.id.mouse_container;
      LinearLayout mouseContainer = ViewBindings.findChildViewById(rootView, id);
      if (mouseContainer == null) {
        break missingId;
      }

      id = R.id.mouse_under;
      ImageView mouseUnder = ViewBindings.findChildViewById(rootView, id);
      if (mouseUnder == null) {
        break missingId;
      }

      id = R.id.mouse_wheel;
      ImageView mouseWheel = ViewBindings.findChildViewById(rootView, id);
      if (mouseWheel == null) {
        break missingId;
      }

      id = R.id.move_bar;
      ImageView moveBar = ViewBindings.findChildViewById(rootView, id);
      if (moveBar == null) {
        break missingId;
      }

      id = R.id.moveable_key;
      LinearLayout moveableKey = ViewBindings.findChildViewById(rootView, id);
      if (moveableKey == null) {
        break missingId;
      }

      id = R.id.moveable_key_container;
      LinearLayout moveableKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveableKeyContainer == null) {
        break missingId;
      }

      id = R.id.moveable_key_text;
      TextView moveableKeyText = ViewBindings.findChildViewById(rootView, id);
      if (moveableKeyText == null) {
        break missingId;
      }

      id = R.id.normal_click;
      TextView normalClick = ViewBindings.findChildViewById(rootView, id);
      if (normalClick == null) {
        break missingId;
      }

      id = R.id.num_keyboard_container;
      LinearLayout numKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.press_click;
      TextView pressClick = ViewBindings.findChildViewById(rootView, id);
      if (pressClick == null) {
        break missingId;
      }

      // A MaterialButton or AppCompatButton under question_btn satisfies this lookup, because both
      // extend Button.
      id = R.id.question_btn;
      Button questionBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionBtn == null) {
        break missingId;
      }

      // The view must be androidx RecyclerView or a subclass of it. The binding does no setup on
      // it.
      id = R.id.recycle_view_combine;
      RecyclerView recycleViewCombine = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewCombine == null) {
        break missingId;
      }

      id = R.id.release_click;
      TextView releaseClick = ViewBindings.findChildViewById(rootView, id);
      if (releaseClick == null) {
        break missingId;
      }

      id = R.id.replace_key_close;
      ImageView replaceKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (replaceKeyClose == null) {
        break missingId;
      }

      id = R.id.seekbar_key_alpha;
      SeekBar seekbarKeyAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeyAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_key_alpha_value;
      TextView seekbarKeyAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeyAlphaValue == null) {
        break missingId;
      }

      id = R.id.seekbar_key_sensitivity_x;
      SeekBar seekbarKeySensitivityX = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySensitivityX == null) {
        break missingId;
      }

      id = R.id.seekbar_key_sensitivity_x_value;
      TextView seekbarKeySensitivityXValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySensitivityXValue == null) {
        break missingId;
      }

      id = R.id.seekbar_key_sensitivity_y;
      SeekBar seekbarKeySensitivityY = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySensitivityY == null) {
        break missingId;
      }

      id = R.id.seekbar_key_sensitivity_y_value;
      TextView seekbarKeySensitivityYValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySensitivityYValue == null) {
        break missingId;
      }

      id = R.id.seekbar_key_size;
      SeekBar seekbarKeySize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySize == null) {
        break missingId;
      }

      id = R.id.seekbar_key_size_value;
      TextView seekbarKeySizeValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeySizeValue == null) {
        break missingId;
      }

      id = R.id.show_edit_header;
      ImageView showEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (showEditHeader == null) {
        break missingId;
      }

      id = R.id.show_key_desc_only;
      Switch showKeyDescOnly = ViewBindings.findChildViewById(rootView, id);
      if (showKeyDescOnly == null) {
        break missingId;
      }

      // The resource id is sill_ring_wheel, while the local variable and field are named
      // skillRingWheel. A missing view reports sill_ring_wheel in the error message.
      id = R.id.sill_ring_wheel;
      TextView skillRingWheel = ViewBindings.findChildViewById(rootView, id);
      if (skillRingWheel == null) {
        break missingId;
      }

      id = R.id.skill_ring_close;
      ImageView skillRingClose = ViewBindings.findChildViewById(rootView, id);
      if (skillRingClose == null) {
        break missingId;
      }

      id = R.id.skill_ring_guild;
      FrameLayout skillRingGuild = ViewBindings.findChildViewById(rootView, id);
      if (skillRingGuild == null) {
        break missingId;
      }

      id = R.id.skill_ring_key_type;
      LinearLayout skillRingKeyType = ViewBindings.findChildViewById(rootView, id);
      if (skillRingKeyType == null) {
        break missingId;
      }

      id = R.id.skill_ring_menu;
      TextView skillRingMenu = ViewBindings.findChildViewById(rootView, id);
      if (skillRingMenu == null) {
        break missingId;
      }

      id = R.id.skill_ring_que;
      ImageView skillRingQue = ViewBindings.findChildViewById(rootView, id);
      if (skillRingQue == null) {
        break missingId;
      }

      id = R.id.skill_ring_save;
      TextView skillRingSave = ViewBindings.findChildViewById(rootView, id);
      if (skillRingSave == null) {
        break missingId;
      }

      id = R.id.tv_key_sensitivity;
      TextView tvKeySensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySensitivity == null) {
        break missingId;
      }

      id = R.id.view_control;
      TextView viewControl = ViewBindings.findChildViewById(rootView, id);
      if (viewControl == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the line after it means all required views were
      // found.
      id = R.id.bind_key_layout;
      LinearLayout bindKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindKeyLayout == null) {
        break missingId;
      }

      // Reached only after every check has passed. The cast of rootView to FrameLayout happens
      // here, so a root of another class that holds all the ids fails with a ClassCastException at
      // this point. The arguments must stay in the constructor's parameter order.
      return new GameKeyConfigEditViewBinding((FrameLayout) rootView, addGroupKey,
          addJoypadGroupKey, addJoypadKey, addKey, addSkillRing, addSkillRingTips,
          autoHideContainer, autoHideKey, clear, close, combineContainer, combineKeyClose,
          combineKeySave, commonKey, commonKeyContainer, commonKeyUnder, containerSpace, content,
          del, delayInputContainer, descShowOnlyLayout, directionClick, editConfigName, editKeyClose,
          gamepadLtrb, gamepadWasd, headerEditKey, headerKeyImageContainer, headerNormal,
          headerSkillRing, hideEditHeader, inputClose, inputContainer, inputContentContainer,
          inputKeyMouseTab, inputNew, inputOld, inputReplace, inputReplaceContainer, inputSave,
          inputTips, itemDel, itemReplace, joystick, joystickContainer, joystickGroupkeyContainer,
          joystickRocker, joystickRockerContainer, joystickRockerUnder, joystickUnder,
          keyConfigActions, keyDark, keyName, keySensitivityLayout, keySensitivitySeekbarLayout,
          keyViewStyle, keyboard, keyboardContainer, keyboardUnder, line1, line2, line3, line4,
          line5, line6, midKeyboardContainer, moba, mobaContainer, mobaUnder, mouse, mouseContainer,
          mouseUnder, mouseWheel, moveBar, moveableKey, moveableKeyContainer, moveableKeyText,
          normalClick, numKeyboardContainer, pressClick, questionBtn, recycleViewCombine,
          releaseClick, replaceKeyClose, seekbarKeyAlpha, seekbarKeyAlphaValue,
          seekbarKeySensitivityX, seekbarKeySensitivityXValue, seekbarKeySensitivityY,
          seekbarKeySensitivityYValue, seekbarKeySize, seekbarKeySizeValue, showEditHeader,
          showKeyDescOnly, skillRingWheel, skillRingClose, skillRingGuild, skillRingKeyType,
          skillRingMenu, skillRingQue, skillRingSave, tvKeySensitivity, viewControl, bindKeyLayout);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns the full name in package:id/entry form, for example ending in id/close when close
    // was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so nothing forces callers to handle it. Code that must
    // survive a layout without these views has to catch it around bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
