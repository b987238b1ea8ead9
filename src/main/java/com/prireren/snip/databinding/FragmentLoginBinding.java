/*
 * Gives typed access to the login screen's fields, buttons and status views from fragment_login.
 * bind checks twelve child IDs in a fixed order and requires the root to be a LinearLayout. It
 * then stores eight of the found views as fields and the root as rootView. Callers can inflate
 * through either inflate overload or call bind on an existing view. On every path, a missing view
 * or a root of another type ends in an exception instead of a partially filled binding.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoginBinding implements ViewBinding {
  public final TextView dontHaveAccount;

  public final LinearLayout emailVerifyLayout;

  public final EditText emailView;

  public final TextView forgotPassword;

  public final Button loginButton;

  public final EditText passwordView;

  public final AppCompatTextView resendEmail;

  public final AppCompatTextView statusMessageView;

  /**
   * Declared as View, though bind only stores a root that passed the LinearLayout cast, so callers
   * get a general View from getRoot.
   */
  private final View rootView;

  public FragmentLoginBinding(View rootView, TextView dontHaveAccount,
      LinearLayout emailVerifyLayout, EditText emailView,
      TextView forgotPassword, Button loginButton,
      EditText passwordView, AppCompatTextView resendEmail,
      AppCompatTextView statusMessageView) {
    this.rootView = rootView;
    this.dontHaveAccount = dontHaveAccount;
    this.emailVerifyLayout = emailVerifyLayout;
    this.emailView = emailView;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.passwordView = passwordView;
    this.resendEmail = resendEmail;
    this.statusMessageView = statusMessageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means bind sees the login
    // layout's own root even when attachToParent is true; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // api_type_checkbox is checked first, so a layout lacking it fails before any other ID is
      // examined; each cast also assumes the view's class matches, otherwise a ClassCastException
      // replaces the missing-view error.
      CheckBox apiTypeCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.api_type_checkbox);
      if (apiTypeCheckbox == null) {
        id = R.id.api_type_checkbox;
        break missingId;
      }

      TextView dontHaveAccount = (TextView) ViewBindings.findChildViewById(rootView, R.id.dont_have_account);
      if (dontHaveAccount == null) {
        id = R.id.dont_have_account;
        break missingId;
      }

      // email_not_verified must be an AppCompatTextView or a subclass; a plain TextView with this
      // ID passes the null check but fails the cast.
      AppCompatTextView emailNotVerified = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.email_not_verified);
      if (emailNotVerified == null) {
        id = R.id.email_not_verified;
        break missingId;
      }

      LinearLayout emailVerifyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.email_verify_layout);
      if (emailVerifyLayout == null) {
        id = R.id.email_verify_layout;
        break missingId;
      }

      EditText emailView = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_view);
      if (emailView == null) {
        id = R.id.email_view;
        break missingId;
      }

      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, R.id.forgot_password);
      if (forgotPassword == null) {
        id = R.id.forgot_password;
        break missingId;
      }

      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, R.id.login_button);
      if (loginButton == null) {
        id = R.id.login_button;
        break missingId;
      }

      TextView loginMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_message);
      if (loginMessage == null) {
        id = R.id.login_message;
        break missingId;
      }

      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_title);
      if (loginTitle == null) {
        id = R.id.login_title;
        break missingId;
      }

      EditText passwordView = (EditText) ViewBindings.findChildViewById(rootView, R.id.password_view);
      if (passwordView == null) {
        id = R.id.password_view;
        break missingId;
      }

      AppCompatTextView resendEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.resend_email);
      if (resendEmail == null) {
        id = R.id.resend_email;
        break missingId;
      }

      AppCompatTextView statusMessageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.status_message_view);
      if (statusMessageView == null) {
        id = R.id.status_message_view;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      LinearLayout root = (LinearLayout) rootView;
      // The arguments follow the constructor's order, with root first, not the lookup order.
      return new FragmentLoginBinding(root, dontHaveAccount, emailVerifyLayout,
          emailView, forgotPassword, loginButton, passwordView, resendEmail, statusMessageView);
    }
    // Turns the recorded ID into its package-qualified name, for instance
    // com.prireren.snip:id/login_button, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
