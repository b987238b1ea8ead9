/*
 * Checks that the image viewer item layout has a FrameLayout root containing an image view, and
 * returns a binding that holds no views. Through inflate, callers also get the tree attached to a
 * parent when they ask for it.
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

public final class ImageViewerItemBinding implements ViewBinding {
  public ImageViewerItemBinding() {
  }

  public static ImageViewerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageViewerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only required child is image, and the exception names it when it is absent; a root that is
   * not a FrameLayout raises ClassCastException instead.
   */
  public static ImageViewerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ImageViewerItemBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
