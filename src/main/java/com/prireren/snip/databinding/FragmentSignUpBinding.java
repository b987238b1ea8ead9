/*
 * Inflates fragment_sign_up and checks that it holds nine required views under a ScrollView root,
 * among them two checkboxes, the email field, a password field of type EditTextClickableCompound
 * and the create-account button. bind performs those checks in a fixed order and throws on the
 * first absent view. The returned binding is built with the no-argument constructor.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.misc.EditTextClickableCompound;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Shorthand for inflating without a parent; the result is not attached.
   */
  public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the view handed to bind is the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignUpBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // agree_check_box and improve_check_box must be AppCompatCheckBox instances; a framework
      // CheckBox with either ID fails the cast instead of the null check.
      AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.agree_check_box);
      if (agreeCheckBox == null) {
        id = R.id.agree_check_box;
        break missingId;
      }

      TextView alreadyHaveAccount = (TextView) ViewBindings.findChildViewById(rootView, R.id.already_have_account);
      if (alreadyHaveAccount == null) {
        id = R.id.already_have_account;
        break missingId;
      }

      // The lookups run in alphabetical ID order, agree_check_box first and status_message_view
      // last.
      Button createAccountButton = (Button) ViewBindings.findChildViewById(rootView, R.id.create_account_button);
      if (createAccountButton == null) {
        id = R.id.create_account_button;
        break missingId;
      }

      TextView createAccountMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.create_account_message);
      if (createAccountMessage == null) {
        id = R.id.create_account_message;
        break missingId;
      }

      EditText emailView = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_view);
      if (emailView == null) {
        id = R.id.email_view;
        break missingId;
      }

      AppCompatCheckBox improveCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.improve_check_box);
      if (improveCheckBox == null) {
        id = R.id.improve_check_box;
        break missingId;
      }

      // password_view must be the custom EditTextClickableCompound, not a plain EditText, for this
      // cast to succeed.
      EditTextClickableCompound passwordView = (EditTextClickableCompound) ViewBindings.findChildViewById(rootView, R.id.password_view);
      if (passwordView == null) {
        id = R.id.password_view;
        break missingId;
      }

      TextView signUpTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_up_title);
      if (signUpTitle == null) {
        id = R.id.sign_up_title;
        break missingId;
      }

      AppCompatTextView statusMessageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.status_message_view);
      if (statusMessageView == null) {
        id = R.id.status_message_view;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      ScrollView root = (ScrollView) rootView;
      return new FragmentSignUpBinding();
    }
    // For example, a layout lacking status_message_view passes eight lookups and throws with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
