/*
 * Inflates fragment_sign_up_sent_email_verification and validates it before returning a binding
 * built with the no-argument constructor. bind requires five children, four TextViews and the
 * continue_login_button Button, plus a ScrollView root; any other shape ends in an exception.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignUpSentEmailVerificationBinding implements ViewBinding {
  public static FragmentSignUpSentEmailVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignUpSentEmailVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_sent_email_verification, parent, false);
    // Inflation is done with attach false and the root added here by hand, so bind gets the layout
    // root; a null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignUpSentEmailVerificationBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView checkInbox = (TextView) ViewBindings.findChildViewById(rootView, R.id.check_inbox);
      if (checkInbox == null) {
        id = R.id.check_inbox;
        break missingId;
      }

      TextView clickActivateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.click_activate_text_view);
      if (clickActivateTextView == null) {
        id = R.id.click_activate_text_view;
        break missingId;
      }

      // continue_login_button must be a Button or a subclass, while the other four IDs only need
      // to be TextViews.
      Button continueLoginButton = (Button) ViewBindings.findChildViewById(rootView, R.id.continue_login_button);
      if (continueLoginButton == null) {
        id = R.id.continue_login_button;
        break missingId;
      }

      TextView sentVerificationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.sent_verification_text_view);
      if (sentVerificationTextView == null) {
        id = R.id.sent_verification_text_view;
        break missingId;
      }

      TextView signUpTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_up_title);
      if (signUpTitle == null) {
        id = R.id.sign_up_title;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      ScrollView root = (ScrollView) rootView;
      return new FragmentSignUpSentEmailVerificationBinding();
    }
    // Reached only after a break, e.g. with id = R.id.check_inbox when that first lookup fails,
    // giving a message that ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
