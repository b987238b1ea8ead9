/*
 * Binds the fragment_image_scanner layout, exposing its close and rotate icons, scan button, scan
 * line, photo preview, a background camera view and a nested binding for the included crop-control
 * layout. Inflation goes through bind, which validates every required child in order and checks
 * that the root is a ConstraintLayout before constructing the binding. The crop control is the one
 * field not taken directly from the tree. Its container view is found first and then passed to
 * ImageCropControlBinding.bind, whose result is stored.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.cropcontrol.BackgroundCameraView;

import androidx.viewbinding.ViewBinding;

public final class FragmentImageScannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final BackgroundCameraView cropBackground;

  /**
   * Holds the binding built from the crop_control_layout view rather than a view itself; the
   * included layout's views are reached through this object.
   */
  public final ImageCropControlBinding cropControl;

  public final ImageView photoPreview;

  public final ImageView rotateIcon;

  public final ImageView scanButton;

  public final View scanLine;

  public FragmentImageScannerBinding(ConstraintLayout rootView, ImageView closeIcon, BackgroundCameraView cropBackground,
      ImageCropControlBinding cropControl, ImageView photoPreview,
      ImageView rotateIcon, ImageView scanButton, View scanLine) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cropBackground = cropBackground;
    this.cropControl = cropControl;
    this.photoPreview = photoPreview;
    this.rotateIcon = rotateIcon;
    this.scanButton = scanButton;
    this.scanLine = scanLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentImageScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageScannerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_icon);
      if (closeIcon == null) {
        id = R.id.close_icon;
        break missingId;
      }

      BackgroundCameraView cropBackground = (BackgroundCameraView) ViewBindings.findChildViewById(rootView, R.id.crop_background);
      if (cropBackground == null) {
        id = R.id.crop_background;
        break missingId;
      }

      // The included layout is located by its container ID as a generic View; only after it is
      // confirmed present is it handed to ImageCropControlBinding.bind, so a missing container is
      // reported here and never reaches that call.
      View cropControlLayout = ViewBindings.findChildViewById(rootView, R.id.crop_control_layout);
      if (cropControlLayout == null) {
        id = R.id.crop_control_layout;
        break missingId;
      }
      // Runs before photo_preview and the later views are checked, so an exception thrown inside
      // the nested bind would surface ahead of a missing view further down this list.
      ImageCropControlBinding cropControl = ImageCropControlBinding.bind(cropControlLayout);

      ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_preview);
      if (photoPreview == null) {
        id = R.id.photo_preview;
        break missingId;
      }

      ImageView rotateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rotate_icon);
      if (rotateIcon == null) {
        id = R.id.rotate_icon;
        break missingId;
      }

      ImageView scanButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.scan_button);
      if (scanButton == null) {
        id = R.id.scan_button;
        break missingId;
      }

      View scanLine = ViewBindings.findChildViewById(rootView, R.id.scan_line);
      if (scanLine == null) {
        id = R.id.scan_line;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentImageScannerBinding(root, closeIcon, cropBackground,
          cropControl, photoPreview, rotateIcon, scanButton, scanLine);
    }
    // The message names the first absent view, e.g. com.prireren.snip:id/scan_line when only the
    // scan line is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
