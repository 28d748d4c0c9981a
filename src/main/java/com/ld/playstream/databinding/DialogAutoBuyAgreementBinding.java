/*
 * Binds dialog_auto_buy_agreement: an RLinearLayout root containing two LinearLayout sections, a
 * close ImageView, four rule RTextViews, two confirm RTextViews, a title TextView and a
 * FrameLayout container. inflate creates the tree and passes it to bind. bind checks the eleven
 * children in name order and returns a binding holding all of them, or throws naming the first
 * missing id. No state is kept beyond the final fields, which are set once in the constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAutoBuyAgreementBinding implements ViewBinding {
  /**
   * The root is an RLinearLayout; bind casts the view it receives to that type, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayout agreeRuleLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView autoBuyClose;

  /**
   * rule1 to rule4 are four separate fields rather than an array, and each one is bound from its
   * own id.
   */
  @NonNull
  public final RTextView rule1;

  @NonNull
  public final RTextView rule2;

  @NonNull
  public final RTextView rule3;

  @NonNull
  public final RTextView rule4;

  /**
   * ruleAgreeConfirm and tvAgreeConfirm are distinct views with distinct ids, and each is looked
   * up separately.
   */
  @NonNull
  public final RTextView ruleAgreeConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView tvAgreeConfirm;

  /**
   * bind checks only that this container exists; it binds nothing inside it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  public DialogAutoBuyAgreementBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout agreeRuleLayout, @NonNull LinearLayout agreementLayout,
      @NonNull ImageView autoBuyClose, @NonNull RTextView rule1, @NonNull RTextView rule2,
      @NonNull RTextView rule3, @NonNull RTextView rule4, @NonNull RTextView ruleAgreeConfirm,
      @NonNull TextView title, @NonNull RTextView tvAgreeConfirm,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.agreeRuleLayout = agreeRuleLayout;
    this.agreementLayout = agreementLayout;
    this.autoBuyClose = autoBuyClose;
    this.rule1 = rule1;
    this.rule2 = rule2;
    this.rule3 = rule3;
    this.rule4 = rule4;
    this.ruleAgreeConfirm = ruleAgreeConfirm;
    this.title = title;
    this.tvAgreeConfirm = tvAgreeConfirm;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoBuyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoBuyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; it is added to parent afterwards only if
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_buy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoBuyAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order fixes which missing view is reported. For example, if rule2 and title are
    // both absent, rule2 comes first, so the exception names rule2.
    missingId: {
      id = R.id.agree_rule_layout;
      LinearLayout agreeRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeRuleLayout == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.auto_buy_close;
      ImageView autoBuyClose = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyClose == null) {
        break missingId;
      }

      id = R.id.rule1;
      RTextView rule1 = ViewBindings.findChildViewById(rootView, id);
      if (rule1 == null) {
        break missingId;
      }

      id = R.id.rule2;
      RTextView rule2 = ViewBindings.findChildViewById(rootView, id);
      if (rule2 == null) {
        break missingId;
      }

      id = R.id.rule3;
      RTextView rule3 = ViewBindings.findChildViewById(rootView, id);
      if (rule3 == null) {
        break missingId;
      }

      id = R.id.rule4;
      RTextView rule4 = ViewBindings.findChildViewById(rootView, id);
      if (rule4 == null) {
        break missingId;
      }

      id = R.id.rule_agree_confirm;
      RTextView ruleAgreeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ruleAgreeConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree_confirm;
      RTextView tvAgreeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeConfirm == null) {
        break missingId;
      }

      // This id keeps its camel-case spelling, so an error for it reads webViewContainer rather
      // than a snake-case name.
      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so none of the eleven child arguments is null.
      return new DialogAutoBuyAgreementBinding((RLinearLayout) rootView, agreeRuleLayout,
          agreementLayout, autoBuyClose, rule1, rule2, rule3, rule4, ruleAgreeConfirm, title,
          tvAgreeConfirm, webViewContainer);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
