package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.t_2;

import com.prireren.snip.R;

import t1.a_2;

/**
 * Typed holder for the one view of fragment_full_image_scanner that callers need.
 */
public final class FragmentFullImageScannerBinding implements a_2 {
  public final ImageView photoPreview;

  public FragmentFullImageScannerBinding(ImageView photoPreview) {
    this.photoPreview = photoPreview;
  }

  public static FragmentFullImageScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFullImageScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_full_image_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFullImageScannerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A view present under another type fails this cast, not the null check.
      ImageView photoPreview = (ImageView) t_2.d(rootView, R.id.photo_preview);
      if (photoPreview == null) {
        id = R.id.photo_preview;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      FrameLayout root = (FrameLayout) rootView;
      return new FragmentFullImageScannerBinding(photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
