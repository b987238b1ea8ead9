/*
 * Inflates the simple progress dialog layout and confirms its root is a FrameLayout, returning a
 * binding that holds no views.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleProgressDialogBinding implements ViewBinding {
  public SimpleProgressDialogBinding() {
  }

  public static SimpleProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleProgressDialogBinding bind(View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the one case rejected
    // with NullPointerException; a root that is not a FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view must be a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new SimpleProgressDialogBinding();
  }
}
