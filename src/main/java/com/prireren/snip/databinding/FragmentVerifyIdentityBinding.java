/*
 * Gives typed access to the views of the identity verification layout, including the project's
 * code-entry and timer views. The inflate overloads create the tree from that layout and pass it
 * to bind. bind checks nine child IDs in order and then either returns a binding holding seven of
 * them plus the root, or throws NullPointerException naming the first absent ID.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.login.verify.TimerView;
import com.prireren.snip.ui.misc.EnterCodeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentVerifyIdentityBinding implements ViewBinding {
  public final TextView anotherMethod;

  public final Button continueButton;

  public final EnterCodeLayout enterCode;

  public final TextView labelEnterCode;

  public final ImageButton leftArrow;

  public final TextView resendCode;

  public final TimerView timer;

  /**
   * Typed as View; bind fills it with the root only after the ScrollView cast succeeds.
   */
  private final View rootView;

  public FragmentVerifyIdentityBinding(View rootView, TextView anotherMethod, Button continueButton,
      EnterCodeLayout enterCode, TextView labelEnterCode, ImageButton leftArrow,
      TextView resendCode, TimerView timer) {
    this.rootView = rootView;
    this.anotherMethod = anotherMethod;
    this.continueButton = continueButton;
    this.enterCode = enterCode;
    this.labelEnterCode = labelEnterCode;
    this.leftArrow = leftArrow;
    this.resendCode = resendCode;
    this.timer = timer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  public static FragmentVerifyIdentityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVerifyIdentityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyIdentityBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to that lookup's ID, which skips
    // construction and reaches the throw below.
    missingId: {
      id = R.id.another_method;
      TextView anotherMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anotherMethod == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enter_code;
      // The cast assumes the layout declares this ID on an EnterCodeLayout; a different view class
      // there raises ClassCastException rather than the missing-view exception.
      EnterCodeLayout enterCode = (EnterCodeLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.label_enter_code;
      TextView labelEnterCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEnterCode == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageButton leftArrow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      // status_message_view and verify_message are required for bind to succeed, yet neither is
      // passed to the constructor.
      id = R.id.status_message_view;
      AppCompatTextView statusMessageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessageView == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerView timer = (TimerView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.verify_message;
      TextView verifyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyMessage == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentVerifyIdentityBinding(scrollView, anotherMethod, continueButton, enterCode,
          labelEnterCode, leftArrow, resendCode, timer);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing timer is reported
    // by the name of its entry rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
