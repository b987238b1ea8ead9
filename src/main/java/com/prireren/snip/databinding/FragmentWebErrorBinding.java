/*
 * Binds the web error layout, whose root is a LinearLayout holding logout and reload text views.
 * bind checks three child IDs in order, keeps two of them as fields, and throws naming the first
 * one that is absent.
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

public final class FragmentWebErrorBinding implements ViewBinding {
  public final TextView logoutText;

  public final TextView reloadText;

  /**
   * Typed as LinearLayout, so getRoot returns the concrete layout type without a cast by callers.
   */
  private final LinearLayout rootView;

  /**
   * The root comes last in this constructor's parameter order, after the two text views, so
   * argument order matters when calling it directly.
   */
  public FragmentWebErrorBinding(TextView logoutText, TextView reloadText, LinearLayout rootView) {
    this.logoutText = logoutText;
    this.reloadText = reloadText;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWebErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.logout_text;
      TextView logoutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.reload_text;
      TextView reloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      // went_wrong must be present for bind to return, but it is not stored on the binding.
      id = R.id.went_wrong;
      TextView wentWrong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wentWrong == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The LinearLayout cast above throws ClassCastException if the layout's root is any other
      // type, before any binding is built.
      return new FragmentWebErrorBinding(logoutText, reloadText, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
