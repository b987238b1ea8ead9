package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.t_2;

import com.prireren.snip.R;

import t1.a_2;

/**
 * bind requires create_account_message and sign_up_title in the layout, but only the two views
 * below are stored.
 */
public final class FragmentWebSignUpBinding implements a_2 {
  public final TextView alreadyHaveAccount;

  public final Button createAccountButton;

  public FragmentWebSignUpBinding(TextView alreadyHaveAccount, Button createAccountButton) {
    this.alreadyHaveAccount = alreadyHaveAccount;
    this.createAccountButton = createAccountButton;
  }

  public static FragmentWebSignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. addView does that only when asked, and parent must then be non-null.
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
    // Each break leaves id on the view that failed, and the message below reports it.
    missingId: {
      id = R.id.already_have_account;
      TextView alreadyHaveAccount = (TextView) t_2.d(rootView, id);
      if (alreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = (Button) t_2.d(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_account_message;
      TextView createAccountMessage = (TextView) t_2.d(rootView, id);
      if (createAccountMessage == null) {
        break missingId;
      }

      id = R.id.sign_up_title;
      TextView signUpTitle = (TextView) t_2.d(rootView, id);
      if (signUpTitle == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentWebSignUpBinding(alreadyHaveAccount, createAccountButton);
    }
    // Throws a NullPointerException rather than returning null, so a binding is never partially
    // filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
