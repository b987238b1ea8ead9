/*
 * Binds the login_fragment layout, whose root is a ScrollView, to a holder of eight views: the
 * title, form container, email and password fields, error text, login button, and the
 * forgot-password and sign-up texts. bind checks twelve child IDs in a fixed order, stops at the
 * first missing one and throws with its resource name. Four of them, the email checkbox, subtitle,
 * not-a-member and or-login texts, are checked but not kept, yet they still have to exist. Both
 * inflate overloads end in bind, so every instance built through them has passed the same checks.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final AppCompatTextView forgotPasswordText;

  @NonNull
  public final AppCompatTextView signUpText;

  /**
   * Stores the views as given. Unlike bind, it does no lookup or null check of its own.
   */
  public LoginFragmentBinding(@NonNull final TextView titleText,
      @NonNull final LinearLayout formLayout, @NonNull final EditText emailInput,
      @NonNull final TextView errorText, @NonNull final Button loginButton,
      @NonNull final EditText passwordInput, @NonNull final AppCompatTextView forgotPasswordText,
      @NonNull final AppCompatTextView signUpText) {
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.forgotPasswordText = forgotPasswordText;
    this.signUpText = signUpText;
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The checkbox is required even though no field keeps it. A layout without it fails here,
      // before any other view is looked up.
      id = R.id.email_checkbox;
      CheckBox emailCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (emailCheckbox == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // Looked up as an AppCompatTextView. A view with this ID but an unrelated type throws a
      // ClassCastException instead of being reported as missing.
      AppCompatTextView subtitleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Like the checkbox and subtitle, this view and the next one are only checked to be present
      // and are then dropped.
      id = R.id.not_a_member_text;
      TextView notAMemberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notAMemberText == null) {
        break missingId;
      }

      id = R.id.or_login_text;
      TextView orLoginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orLoginText == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      AppCompatTextView forgotPasswordText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.sign_up_text;
      AppCompatTextView signUpText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      ScrollView root = (ScrollView) rootView;
      return new LoginFragmentBinding(titleText, formLayout, emailInput, errorText, loginButton,
          passwordInput, forgotPasswordText, signUpText);
    }
    // id holds the last value assigned before the break. For example, if error_text is absent, id
    // is R.id.error_text and the message names it, even though the five earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params. Attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
