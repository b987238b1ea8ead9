/*
 * Binds fragment_progress_dialog, a LinearLayout holding a single progressText TextView. With only
 * one required view, bind checks it directly instead of using the labeled-block pattern, then
 * confirms the root type and builds the binding.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentProgressDialogBinding implements ViewBinding {
  public final TextView progressText;

  private final LinearLayout rootView;

  public FragmentProgressDialogBinding(TextView progressText, LinearLayout rootView) {
    this.progressText = progressText;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the manual addView, so a null parent is valid only when it is
    // false.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProgressDialogBinding bind(View rootView) {
    TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.progressText);
    if (progressText == null) {
      // Throws at once with the full resource name of progressText, e.g.
      // com.prireren.snip:id/progressText; the root cast below is not reached in that case.
      String missingId = rootView.getResources().getResourceName(R.id.progressText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails fast if the root view is not the expected layout type.
    LinearLayout root = (LinearLayout) rootView;
    return new FragmentProgressDialogBinding(progressText, root);
  }
}
