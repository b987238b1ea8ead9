package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.t_2;

import com.prireren.snip.R;

import t1.a_2;

/**
 * Binds fragment_web_error. went_wrong must exist in the layout even though only the two text
 * views are kept.
 */
public final class FragmentWebErrorBinding implements a_2 {
  public final TextView logoutText;

  public final TextView reloadText;

  public FragmentWebErrorBinding(TextView logoutText, TextView reloadText) {
    this.logoutText = logoutText;
    this.reloadText = reloadText;
  }

  public static FragmentWebErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a null parent throws at addView.
   */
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
    // The first lookup that yields null ends the block with id still set to that view's ID.
    missingId: {
      id = R.id.logout_text;
      TextView logoutText = (TextView) t_2.d(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.reload_text;
      TextView reloadText = (TextView) t_2.d(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.went_wrong;
      TextView wentWrong = (TextView) t_2.d(rootView, id);
      if (wentWrong == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new FragmentWebErrorBinding(logoutText, reloadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
