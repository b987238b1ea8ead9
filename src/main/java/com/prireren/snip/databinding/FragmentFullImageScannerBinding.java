/*
 * Wraps the inflated fragment_full_image_scanner layout so callers reach its FrameLayout root and
 * the photo_preview ImageView as typed fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, which does the lookup and type checks. A binding is therefore built only
 * when the layout holds photo_preview and its root is a FrameLayout; otherwise bind throws.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFullImageScannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView photoPreview;

  public FragmentFullImageScannerBinding(FrameLayout rootView, ImageView photoPreview) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFullImageScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFullImageScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching is done by hand below so bind always receives the layout's own root
    // rather than parent.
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
      ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_preview);
      if (photoPreview == null) {
        id = R.id.photo_preview;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      FrameLayout root = (FrameLayout) rootView;
      return new FragmentFullImageScannerBinding(root, photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
