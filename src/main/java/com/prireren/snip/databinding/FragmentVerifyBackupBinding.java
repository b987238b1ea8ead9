/*
 * Wraps the views of the backup-code verification layout so callers get typed references instead
 * of repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only if all of them
 * are present; otherwise it throws, naming the first ID it could not find.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVerifyBackupBinding implements ViewBinding {
  public final TextView anotherMethod;

  public final EditText backupCodeView;

  public final Button continueButton;

  public final ImageButton leftArrow;

  /**
   * Declared as View, though bind only ever stores the root after casting it to ScrollView.
   */
  private final View rootView;

  public FragmentVerifyBackupBinding(View rootView, TextView anotherMethod, EditText backupCodeView,
      Button continueButton, ImageButton leftArrow) {
    this.rootView = rootView;
    this.anotherMethod = anotherMethod;
    this.backupCodeView = backupCodeView;
    this.continueButton = continueButton;
    this.leftArrow = leftArrow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentVerifyBackupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVerifyBackupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent's layout params
    // while leaving attachment to the explicit addView below; attachToParent true with a null
    // parent fails at that addView call.
    View root = inflater.inflate(R.layout.fragment_verify_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyBackupBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id holding
    // exactly the view that was missing; for example, if continue_button is absent, the two
    // earlier lookups succeed and the exception names continue_button.
    missingId: {
      id = R.id.another_method;
      TextView anotherMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anotherMethod == null) {
        break missingId;
      }

      id = R.id.backup_code_view;
      EditText backupCodeView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (backupCodeView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // This label, status_message_view and verify_message must exist or bind throws, but the
      // binding keeps no field for any of them.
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

      id = R.id.status_message_view;
      AppCompatTextView statusMessageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessageView == null) {
        break missingId;
      }

      id = R.id.verify_message;
      TextView verifyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyMessage == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentVerifyBackupBinding(scrollView, anotherMethod, backupCodeView, continueButton,
          leftArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
