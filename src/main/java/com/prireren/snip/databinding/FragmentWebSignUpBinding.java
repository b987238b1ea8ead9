/*
 * Exposes the sign-up screen's account-creation button and its existing-account text as typed
 * fields. inflate builds the tree from the sign-up layout and delegates to bind. bind requires
 * four child IDs in a fixed order, keeps two of them, and requires a ScrollView root.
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

public final class FragmentWebSignUpBinding implements ViewBinding {
  public final TextView alreadyHaveAccount;

  public final Button createAccountButton;

  /**
   * Typed as View, but bind stores the root here only after casting it to ScrollView.
   */
  private final View rootView;

  public FragmentWebSignUpBinding(View rootView, TextView alreadyHaveAccount, Button createAccountButton) {
    this.rootView = rootView;
    this.alreadyHaveAccount = alreadyHaveAccount;
    this.createAccountButton = createAccountButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentWebSignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the explicit addView; the inflater is always told not to attach,
   * so the root is added to the parent at most once.
   */
  public static FragmentWebSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebSignUpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.already_have_account;
      TextView alreadyHaveAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      // create_account_message and sign_up_title are checked only so that bind fails when either
      // is absent; they are not kept.
      id = R.id.create_account_message;
      TextView createAccountMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountMessage == null) {
        break missingId;
      }

      id = R.id.sign_up_title;
      TextView signUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpTitle == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentWebSignUpBinding(scrollView, alreadyHaveAccount, createAccountButton);
    }
    // Reached only through a break, with id naming the first missing view; for example, a layout
    // lacking create_account_button produces a message with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
