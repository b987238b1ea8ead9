/*
 * Binds the crop-control layout whose root is a CropFrameView, with four LineCornerView corners
 * and a border ImageView as children. bind confirms that those five children exist and returns a
 * binding whose two fields both point at the root frame. None of the child views is kept.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.cropcontrol.CropFrameView;
import com.prireren.snip.ui.cropcontrol.LineCornerView;

import androidx.viewbinding.ViewBinding;

public final class ImageCropControlBinding implements ViewBinding {
  /**
   * Holds the same CropFrameView as cropFrameRoot, namely the root of the layout.
   */
  public final CropFrameView cropFrame;

  public final CropFrameView cropFrameRoot;

  public ImageCropControlBinding(CropFrameView cropFrame, CropFrameView cropFrameRoot) {
    this.cropFrame = cropFrame;
    this.cropFrameRoot = cropFrameRoot;
  }

  @Override
  public CropFrameView getRoot() {
    return cropFrameRoot;
  }

  public static ImageCropControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageCropControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_crop_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCropControlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_left_corner;
      LineCornerView bottomLeftCorner = (LineCornerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftCorner == null) {
        break missingId;
      }

      id = R.id.bottom_right_corner;
      LineCornerView bottomRightCorner = (LineCornerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRightCorner == null) {
        break missingId;
      }

      // The root cast sits between the corner lookups and the border lookup. A root that is not a
      // CropFrameView therefore throws ClassCastException once both bottom corners are found,
      // before the border and top corners are checked.
      CropFrameView cropFrame = (CropFrameView) rootView;

      // If rect_border is missing, the break discards the cast root and the exception names
      // rect_border.
      id = R.id.rect_border;
      ImageView rectBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rectBorder == null) {
        break missingId;
      }

      id = R.id.top_left_corner;
      LineCornerView topLeftCorner = (LineCornerView) ViewBindings.findChildViewById(rootView, id);
      if (topLeftCorner == null) {
        break missingId;
      }

      id = R.id.top_right_corner;
      LineCornerView topRightCorner = (LineCornerView) ViewBindings.findChildViewById(rootView, id);
      if (topRightCorner == null) {
        break missingId;
      }

      // The root view is the crop frame itself, so it fills both fields.
      return new ImageCropControlBinding(cropFrame, cropFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
