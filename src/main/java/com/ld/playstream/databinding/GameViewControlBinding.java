/*
 * Holds typed references to the views of the game_view_control layout: its root LinearLayout and
 * 57 descendant views, each found by its own ID. Callers either call inflate, which inflates
 * R.layout.game_view_control and then hands the result to bind, or call bind on a view they
 * already inflated; both paths end in the constructor, which only stores the references. bind
 * resolves every ID before constructing, so a binding it returns never holds a null view, and the
 * first ID it cannot find aborts the whole bind with an exception naming that ID. The references
 * are final and fixed at bind time, so a freshly inflated copy of the layout needs a new binding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class GameViewControlBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind casts the view it is given to
   * LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RTextView callMouse;

  @NonNull
  public final RTextView clickToLeftClose;

  @NonNull
  public final RTextView clickToLeftOpen;

  @NonNull
  public final RTextView crosshairClose;

  @NonNull
  public final RTextView crosshairOpen;

  @NonNull
  public final ImageView crosshairQue2;

  @NonNull
  public final RTextView delayDrag;

  @NonNull
  public final RTextView mouseCursorView;

  @NonNull
  public final RTextView mouseDraw;

  /**
   * mouseFirst, mouseSecond, mouseThird and mouseFour are bound as LinearLayout, so their elements
   * in the layout must be LinearLayout or a subclass, or bind fails at assignment.
   */
  @NonNull
  public final LinearLayout mouseFirst;

  @NonNull
  public final LinearLayout mouseFour;

  @NonNull
  public final RTextView mouseLeft;

  @NonNull
  public final RTextView mouseLeftDrag;

  @NonNull
  public final RTextView mouseNormal;

  @NonNull
  public final RTextView mouseRight;

  @NonNull
  public final RTextView mouseRightDrag;

  @NonNull
  public final LinearLayout mouseSecond;

  @NonNull
  public final ImageView mouseSwitchQue;

  @NonNull
  public final LinearLayout mouseThird;

  @NonNull
  public final RTextView mouseTurnView;

  @NonNull
  public final TextView replaceKey;

  /**
   * One unsuffixed seek bar plus X and Y pairs numbered 2 to 4; the TextView fields below follow
   * the same scheme (mouseSensitivityValue, then XValue and YValue numbered 2 to 4).
   */
  @NonNull
  public final SeekBar mouseSensitivity;

  @NonNull
  public final SeekBar mouseSensitivity2X;

  @NonNull
  public final SeekBar mouseSensitivity2Y;

  @NonNull
  public final SeekBar mouseSensitivity3X;

  @NonNull
  public final SeekBar mouseSensitivity3Y;

  @NonNull
  public final SeekBar mouseSensitivity4X;

  @NonNull
  public final SeekBar mouseSensitivity4Y;

  @NonNull
  public final TextView mouseSensitivityValue;

  @NonNull
  public final TextView mouseSensitivityXValue2;

  @NonNull
  public final TextView mouseSensitivityXValue3;

  @NonNull
  public final TextView mouseSensitivityXValue4;

  @NonNull
  public final TextView mouseSensitivityYValue2;

  @NonNull
  public final TextView mouseSensitivityYValue3;

  @NonNull
  public final TextView mouseSensitivityYValue4;

  @NonNull
  public final Switch showSwitchKey;

  /**
   * The view_control IDs come in four numbered sets (no suffix, 2, 3, 4), each with full, half,
   * line, nonline and que views, and bind requires all twenty.
   */
  @NonNull
  public final RTextView viewControlFull;

  @NonNull
  public final RTextView viewControlFull2;

  @NonNull
  public final RTextView viewControlFull3;

  @NonNull
  public final RTextView viewControlFull4;

  @NonNull
  public final RTextView viewControlHalf;

  @NonNull
  public final RTextView viewControlHalf2;

  @NonNull
  public final RTextView viewControlHalf3;

  @NonNull
  public final RTextView viewControlHalf4;

  @NonNull
  public final RTextView viewControlLine;

  @NonNull
  public final RTextView viewControlLine2;

  @NonNull
  public final RTextView viewControlLine3;

  @NonNull
  public final RTextView viewControlLine4;

  @NonNull
  public final RTextView viewControlNonline;

  @NonNull
  public final RTextView viewControlNonline2;

  @NonNull
  public final RTextView viewControlNonline3;

  @NonNull
  public final RTextView viewControlNonline4;

  @NonNull
  public final ImageView viewControlQue;

  @NonNull
  public final ImageView viewControlQue2;

  @NonNull
  public final ImageView viewControlQue3;

  @NonNull
  public final ImageView viewControlQue4;

  /**
   * Stores the given views without checking them; bind is the path that guarantees each was found
   * in the layout. Many parameters share a type, so the order here and the order of the call in
   * bind must stay in step, since a swap still compiles.
   */
  public GameViewControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RTextView callMouse, @NonNull RTextView clickToLeftClose,
      @NonNull RTextView clickToLeftOpen, @NonNull RTextView crosshairClose,
      @NonNull RTextView crosshairOpen, @NonNull ImageView crosshairQue2,
      @NonNull RTextView delayDrag, @NonNull RTextView mouseCursorView,
      @NonNull RTextView mouseDraw, @NonNull LinearLayout mouseFirst,
      @NonNull LinearLayout mouseFour, @NonNull RTextView mouseLeft,
      @NonNull RTextView mouseLeftDrag, @NonNull RTextView mouseNormal,
      @NonNull RTextView mouseRight, @NonNull RTextView mouseRightDrag,
      @NonNull LinearLayout mouseSecond, @NonNull ImageView mouseSwitchQue,
      @NonNull LinearLayout mouseThird, @NonNull RTextView mouseTurnView,
      @NonNull TextView replaceKey, @NonNull SeekBar mouseSensitivity,
      @NonNull SeekBar mouseSensitivity2X, @NonNull SeekBar mouseSensitivity2Y,
      @NonNull SeekBar mouseSensitivity3X, @NonNull SeekBar mouseSensitivity3Y,
      @NonNull SeekBar mouseSensitivity4X, @NonNull SeekBar mouseSensitivity4Y,
      @NonNull TextView mouseSensitivityValue, @NonNull TextView mouseSensitivityXValue2,
      @NonNull TextView mouseSensitivityXValue3, @NonNull TextView mouseSensitivityXValue4,
      @NonNull TextView mouseSensitivityYValue2, @NonNull TextView mouseSensitivityYValue3,
      @NonNull TextView mouseSensitivityYValue4, @NonNull Switch showSwitchKey,
      @NonNull RTextView viewControlFull, @NonNull RTextView viewControlFull2,
      @NonNull RTextView viewControlFull3, @NonNull RTextView viewControlFull4,
      @NonNull RTextView viewControlHalf, @NonNull RTextView viewControlHalf2,
      @NonNull RTextView viewControlHalf3, @NonNull RTextView viewControlHalf4,
      @NonNull RTextView viewControlLine, @NonNull RTextView viewControlLine2,
      @NonNull RTextView viewControlLine3, @NonNull RTextView viewControlLine4,
      @NonNull RTextView viewControlNonline, @NonNull RTextView viewControlNonline2,
      @NonNull RTextView viewControlNonline3, @NonNull RTextView viewControlNonline4,
      @NonNull ImageView viewControlQue, @NonNull ImageView viewControlQue2,
      @NonNull ImageView viewControlQue3, @NonNull ImageView viewControlQue4) {
    this.rootView = rootView;
    this.back = back;
    this.callMouse = callMouse;
    this.clickToLeftClose = clickToLeftClose;
    this.clickToLeftOpen = clickToLeftOpen;
    this.crosshairClose = crosshairClose;
    this.crosshairOpen = crosshairOpen;
    this.crosshairQue2 = crosshairQue2;
    this.delayDrag = delayDrag;
    this.mouseCursorView = mouseCursorView;
    this.mouseDraw = mouseDraw;
    this.mouseFirst = mouseFirst;
    this.mouseFour = mouseFour;
    this.mouseLeft = mouseLeft;
    this.mouseLeftDrag = mouseLeftDrag;
    this.mouseNormal = mouseNormal;
    this.mouseRight = mouseRight;
    this.mouseRightDrag = mouseRightDrag;
    this.mouseSecond = mouseSecond;
    this.mouseSwitchQue = mouseSwitchQue;
    this.mouseThird = mouseThird;
    this.mouseTurnView = mouseTurnView;
    this.replaceKey = replaceKey;
    this.mouseSensitivity = mouseSensitivity;
    this.mouseSensitivity2X = mouseSensitivity2X;
    this.mouseSensitivity2Y = mouseSensitivity2Y;
    this.mouseSensitivity3X = mouseSensitivity3X;
    this.mouseSensitivity3Y = mouseSensitivity3Y;
    this.mouseSensitivity4X = mouseSensitivity4X;
    this.mouseSensitivity4Y = mouseSensitivity4Y;
    this.mouseSensitivityValue = mouseSensitivityValue;
    this.mouseSensitivityXValue2 = mouseSensitivityXValue2;
    this.mouseSensitivityXValue3 = mouseSensitivityXValue3;
    this.mouseSensitivityXValue4 = mouseSensitivityXValue4;
    this.mouseSensitivityYValue2 = mouseSensitivityYValue2;
    this.mouseSensitivityYValue3 = mouseSensitivityYValue3;
    this.mouseSensitivityYValue4 = mouseSensitivityYValue4;
    this.showSwitchKey = showSwitchKey;
    this.viewControlFull = viewControlFull;
    this.viewControlFull2 = viewControlFull2;
    this.viewControlFull3 = viewControlFull3;
    this.viewControlFull4 = viewControlFull4;
    this.viewControlHalf = viewControlHalf;
    this.viewControlHalf2 = viewControlHalf2;
    this.viewControlHalf3 = viewControlHalf3;
    this.viewControlHalf4 = viewControlHalf4;
    this.viewControlLine = viewControlLine;
    this.viewControlLine2 = viewControlLine2;
    this.viewControlLine3 = viewControlLine3;
    this.viewControlLine4 = viewControlLine4;
    this.viewControlNonline = viewControlNonline;
    this.viewControlNonline2 = viewControlNonline2;
    this.viewControlNonline3 = viewControlNonline3;
    this.viewControlNonline4 = viewControlNonline4;
    this.viewControlQue = viewControlQue;
    this.viewControlQue2 = viewControlQue2;
    this.viewControlQue3 = viewControlQue3;
    this.viewControlQue4 = viewControlQue4;
  }

  /**
   * Returns the view bind was given, which after inflate is the newly inflated layout root, not
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes have no parent to generate LayoutParams
   * from, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static GameViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the new root instead of the parent; parent
    // is still passed so the root gets LayoutParams built from its layout attributes.
    View root = inflater.inflate(R.layout.game_view_control, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the view is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order below and builds the binding only when
   * every lookup succeeds; otherwise it throws and no binding is created.
   */
  @NonNull
  public static GameViewControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // A break leaves this block and skips the return, landing on the error path below. Each step
    // assigns id before searching, so the error names exactly the first missing view in this
    // order, and later IDs are never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView and returns null when no view has the ID; the
      // result is cast to the local's type, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call_mouse;
      RTextView callMouse = ViewBindings.findChildViewById(rootView, id);
      if (callMouse == null) {
        break missingId;
      }

      // The ID spells clicktoLeft with a lowercase t while the field is clickToLeftClose; the R.id
      // name must match the layout's ID exactly, not the field name.
      id = R.id.clicktoLeft_close;
      RTextView clickToLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (clickToLeftClose == null) {
        break missingId;
      }

      id = R.id.clicktoLeft_open;
      RTextView clickToLeftOpen = ViewBindings.findChildViewById(rootView, id);
      if (clickToLeftOpen == null) {
        break missingId;
      }

      id = R.id.crosshair_close;
      RTextView crosshairClose = ViewBindings.findChildViewById(rootView, id);
      if (crosshairClose == null) {
        break missingId;
      }

      id = R.id.crosshair_open;
      RTextView crosshairOpen = ViewBindings.findChildViewById(rootView, id);
      if (crosshairOpen == null) {
        break missingId;
      }

      id = R.id.crosshair_que2;
      ImageView crosshairQue2 = ViewBindings.findChildViewById(rootView, id);
      if (crosshairQue2 == null) {
        break missingId;
      }

      id = R.id.delay_drag;
      RTextView delayDrag = ViewBindings.findChildViewById(rootView, id);
      if (delayDrag == null) {
        break missingId;
      }

      id = R.id.mouse_cursor_view;
      RTextView mouseCursorView = ViewBindings.findChildViewById(rootView, id);
      if (mouseCursorView == null) {
        break missingId;
      }

      id = R.id.mouse_draw;
      RTextView mouseDraw = ViewBindings.findChildViewById(rootView, id);
      if (mouseDraw == null) {
        break missingId;
      }

      id = R.id.mouse_first;
      LinearLayout mouseFirst = ViewBindings.findChildViewById(rootView, id);
      if (mouseFirst == null) {
        break missingId;
      }

      id = R.id.mouse_four;
      LinearLayout mouseFour = ViewBindings.findChildViewById(rootView, id);
      if (mouseFour == null) {
        break missingId;
      }

      id = R.id.mouse_left;
      RTextView mouseLeft = ViewBindings.findChildViewById(rootView, id);
      if (mouseLeft == null) {
        break missingId;
      }

      id = R.id.mouse_left_drag;
      RTextView mouseLeftDrag = ViewBindings.findChildViewById(rootView, id);
      if (mouseLeftDrag == null) {
        break missingId;
      }

      id = R.id.mouse_normal;
      RTextView mouseNormal = ViewBindings.findChildViewById(rootView, id);
      if (mouseNormal == null) {
        break missingId;
      }

      id = R.id.mouse_right;
      RTextView mouseRight = ViewBindings.findChildViewById(rootView, id);
      if (mouseRight == null) {
        break missingId;
      }

      id = R.id.mouse_right_drag;
      RTextView mouseRightDrag = ViewBindings.findChildViewById(rootView, id);
      if (mouseRightDrag == null) {
        break missingId;
      }

      // Field mouseSecond is filled from the ID mouse_secend; the ID string as written is the one
      // that must exist in the layout.
      id = R.id.mouse_secend;
      LinearLayout mouseSecond = ViewBindings.findChildViewById(rootView, id);
      if (mouseSecond == null) {
        break missingId;
      }

      id = R.id.mouse_switch_que;
      ImageView mouseSwitchQue = ViewBindings.findChildViewById(rootView, id);
      if (mouseSwitchQue == null) {
        break missingId;
      }

      id = R.id.mouse_third;
      LinearLayout mouseThird = ViewBindings.findChildViewById(rootView, id);
      if (mouseThird == null) {
        break missingId;
      }

      id = R.id.mouse_turn_view;
      RTextView mouseTurnView = ViewBindings.findChildViewById(rootView, id);
      if (mouseTurnView == null) {
        break missingId;
      }

      id = R.id.replace_key;
      TextView replaceKey = ViewBindings.findChildViewById(rootView, id);
      if (replaceKey == null) {
        break missingId;
      }

      // Seek bar fields drop the seekbar_ prefix of their IDs; for example mouseSensitivity2X is
      // found under seekbar_mouse_sensitivity2_X, so search by ID when editing the layout.
      id = R.id.seekbar_mouse_sensitivity;
      SeekBar mouseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity2_X;
      SeekBar mouseSensitivity2X = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity2X == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity2_Y;
      SeekBar mouseSensitivity2Y = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity2Y == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity3_X;
      SeekBar mouseSensitivity3X = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity3X == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity3_Y;
      SeekBar mouseSensitivity3Y = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity3Y == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity4_X;
      SeekBar mouseSensitivity4X = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity4X == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity4_Y;
      SeekBar mouseSensitivity4Y = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivity4Y == null) {
        break missingId;
      }

      // The text views use the seekbar_ prefix too and put the axis before the number:
      // mouseSensitivityXValue2 comes from seekbar_mouse_sensitivity_X_value2.
      id = R.id.seekbar_mouse_sensitivity_value;
      TextView mouseSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityValue == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_X_value2;
      TextView mouseSensitivityXValue2 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityXValue2 == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_X_value3;
      TextView mouseSensitivityXValue3 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityXValue3 == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_X_value4;
      TextView mouseSensitivityXValue4 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityXValue4 == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_Y_value2;
      TextView mouseSensitivityYValue2 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityYValue2 == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_Y_value3;
      TextView mouseSensitivityYValue3 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityYValue3 == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_Y_value4;
      TextView mouseSensitivityYValue4 = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityYValue4 == null) {
        break missingId;
      }

      id = R.id.show_switch_key;
      Switch showSwitchKey = ViewBindings.findChildViewById(rootView, id);
      if (showSwitchKey == null) {
        break missingId;
      }

      id = R.id.view_control_full;
      RTextView viewControlFull = ViewBindings.findChildViewById(rootView, id);
      if (viewControlFull == null) {
        break missingId;
      }

      id = R.id.view_control_full2;
      RTextView viewControlFull2 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlFull2 == null) {
        break missingId;
      }

      id = R.id.view_control_full3;
      RTextView viewControlFull3 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlFull3 == null) {
        break missingId;
      }

      id = R.id.view_control_full4;
      RTextView viewControlFull4 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlFull4 == null) {
        break missingId;
      }

      id = R.id.view_control_half;
      RTextView viewControlHalf = ViewBindings.findChildViewById(rootView, id);
      if (viewControlHalf == null) {
        break missingId;
      }

      id = R.id.view_control_half2;
      RTextView viewControlHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlHalf2 == null) {
        break missingId;
      }

      id = R.id.view_control_half3;
      RTextView viewControlHalf3 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlHalf3 == null) {
        break missingId;
      }

      id = R.id.view_control_half4;
      RTextView viewControlHalf4 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlHalf4 == null) {
        break missingId;
      }

      id = R.id.view_control_line;
      RTextView viewControlLine = ViewBindings.findChildViewById(rootView, id);
      if (viewControlLine == null) {
        break missingId;
      }

      id = R.id.view_control_line2;
      RTextView viewControlLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlLine2 == null) {
        break missingId;
      }

      id = R.id.view_control_line3;
      RTextView viewControlLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlLine3 == null) {
        break missingId;
      }

      id = R.id.view_control_line4;
      RTextView viewControlLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlLine4 == null) {
        break missingId;
      }

      id = R.id.view_control_nonline;
      RTextView viewControlNonline = ViewBindings.findChildViewById(rootView, id);
      if (viewControlNonline == null) {
        break missingId;
      }

      id = R.id.view_control_nonline2;
      RTextView viewControlNonline2 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlNonline2 == null) {
        break missingId;
      }

      id = R.id.view_control_nonline3;
      RTextView viewControlNonline3 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlNonline3 == null) {
        break missingId;
      }

      id = R.id.view_control_nonline4;
      RTextView viewControlNonline4 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlNonline4 == null) {
        break missingId;
      }

      id = R.id.view_control_que;
      ImageView viewControlQue = ViewBindings.findChildViewById(rootView, id);
      if (viewControlQue == null) {
        break missingId;
      }

      id = R.id.view_control_que2;
      ImageView viewControlQue2 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlQue2 == null) {
        break missingId;
      }

      id = R.id.view_control_que3;
      ImageView viewControlQue3 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlQue3 == null) {
        break missingId;
      }

      id = R.id.view_control_que4;
      ImageView viewControlQue4 = ViewBindings.findChildViewById(rootView, id);
      if (viewControlQue4 == null) {
        break missingId;
      }

      // Reached only when all 57 lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout, even though every child was found. Arguments follow the
      // constructor's parameter order.
      return new GameViewControlBinding((LinearLayout) rootView, back, callMouse, clickToLeftClose,
          clickToLeftOpen, crosshairClose, crosshairOpen, crosshairQue2, delayDrag,
          mouseCursorView, mouseDraw, mouseFirst, mouseFour, mouseLeft, mouseLeftDrag,
          mouseNormal, mouseRight, mouseRightDrag, mouseSecond, mouseSwitchQue, mouseThird,
          mouseTurnView, replaceKey, mouseSensitivity, mouseSensitivity2X, mouseSensitivity2Y,
          mouseSensitivity3X, mouseSensitivity3Y, mouseSensitivity4X, mouseSensitivity4Y,
          mouseSensitivityValue, mouseSensitivityXValue2, mouseSensitivityXValue3,
          mouseSensitivityXValue4, mouseSensitivityYValue2, mouseSensitivityYValue3,
          mouseSensitivityYValue4, showSwitchKey, viewControlFull, viewControlFull2,
          viewControlFull3, viewControlFull4, viewControlHalf, viewControlHalf2, viewControlHalf3,
          viewControlHalf4, viewControlLine, viewControlLine2, viewControlLine3, viewControlLine4,
          viewControlNonline, viewControlNonline2, viewControlNonline3, viewControlNonline4,
          viewControlQue, viewControlQue2, viewControlQue3, viewControlQue4);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name (package, type and entry) so the message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code guarding against a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
