/*
 * Binds the full_image_scanner_fragment layout to a typed holder that exposes its one ImageView.
 * Both inflate overloads end in bind. bind finds the scanner_image child, checks that the root is
 * a FrameLayout, and throws with the resource name of the child when it is absent.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FullImageScannerFragmentBinding implements ViewBinding {
  @NonNull
  public final ImageView scannerImage;

  public FullImageScannerFragmentBinding(@NonNull final ImageView scannerImage) {
    this.scannerImage = scannerImage;
  }

  @NonNull
  public static FullImageScannerFragmentBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.scanner_image;
      ImageView scannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scannerImage == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      return new FullImageScannerFragmentBinding(scannerImage);
    }
    // id still holds the identifier that failed, so the message names scanner_image in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FullImageScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullImageScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // view is added by hand below.
    View root = inflater.inflate(R.layout.full_image_scanner_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
