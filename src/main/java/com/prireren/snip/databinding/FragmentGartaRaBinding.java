/*
 * Holds typed references to the views of the fragment_pdf_camera layout: a camera preview, a
 * background camera view, a crop rectangle, a photo viewer, the capture button, a badge and a
 * closable tooltip. The inflate overloads create the view tree and hand its root to bind. bind
 * looks up each required child in a fixed order and builds the binding only when all are present
 * and the root is a ConstraintLayout. A missing child stops the lookups at that point and surfaces
 * as a NullPointerException naming the resource.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.cropcontrol.BackgroundCameraView;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBinding;

public final class FragmentGartaRaBinding implements ViewBinding {
  public final BackgroundCameraView backgroundCamera;

  public final TextView badgeView;

  public final CameraView cameraView;

  public final ImageView closeIcon;

  public final ImageView closeTooltipIcon;

  public final View cropRectView;

  public final ImageView photoViewer;

  public final ImageView takePhotoButton;

  public final FrameLayout tooltip;

  private final ConstraintLayout root;

  public FragmentGartaRaBinding(BackgroundCameraView backgroundCamera, TextView badgeView,
      CameraView cameraView, ImageView closeIcon,
      ImageView closeTooltipIcon, View cropRectView,
      ImageView photoViewer, ImageView takePhotoButton,
      FrameLayout tooltip, ConstraintLayout root) {
    this.root = root;
    this.backgroundCamera = backgroundCamera;
    this.badgeView = badgeView;
    this.cameraView = cameraView;
    this.closeIcon = closeIcon;
    this.closeTooltipIcon = closeTooltipIcon;
    this.cropRectView = cropRectView;
    this.photoViewer = photoViewer;
    this.takePhotoButton = takePhotoButton;
    this.tooltip = tooltip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentGartaRaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGartaRaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_pdf_camera, so the views bound below must exist in that
    // layout file.
    View root = inflater.inflate(R.layout.fragment_pdf_camera, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the single-argument inflate passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGartaRaBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each cast assumes the found view has the declared class; a view with the right ID but
      // another class throws ClassCastException here rather than the missing-view error. For
      // example, a layout lacking both close_icon and tooltip fails at close_icon, and the later
      // lookups never run.
      BackgroundCameraView backgroundCamera = (BackgroundCameraView) ViewBindings.findChildViewById(rootView, R.id.background_camera);
      if (backgroundCamera == null) {
        id = R.id.background_camera;
        break missingId;
      }

      TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.badge_view);
      if (badgeView == null) {
        id = R.id.badge_view;
        break missingId;
      }

      // The camera widget is found under the ID cameraView2, not an ID matching the field name.
      CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, R.id.cameraView2);
      if (cameraView == null) {
        id = R.id.cameraView2;
        break missingId;
      }

      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_icon);
      if (closeIcon == null) {
        id = R.id.close_icon;
        break missingId;
      }

      ImageView closeTooltipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_tooltip_icon);
      if (closeTooltipIcon == null) {
        id = R.id.close_tooltip_icon;
        break missingId;
      }

      // crop_rect_view is kept as a plain View, so any view class with this ID passes.
      View cropRectView = ViewBindings.findChildViewById(rootView, R.id.crop_rect_view);
      if (cropRectView == null) {
        id = R.id.crop_rect_view;
        break missingId;
      }

      ImageView photoViewer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_viewer);
      if (photoViewer == null) {
        id = R.id.photo_viewer;
        break missingId;
      }

      ImageView takePhotoButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.take_photo_button);
      if (takePhotoButton == null) {
        id = R.id.take_photo_button;
        break missingId;
      }

      FrameLayout tooltip = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tooltip);
      if (tooltip == null) {
        id = R.id.tooltip;
        break missingId;
      }

      TextView tooltipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tooltip_text);
      if (tooltipText == null) {
        id = R.id.tooltip_text;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentGartaRaBinding(backgroundCamera, badgeView,
          cameraView, closeIcon, closeTooltipIcon, cropRectView, photoViewer, takePhotoButton,
          tooltip, root);
    }
    // Reached only through break missingId, which guarantees id was assigned; getResourceName
    // turns it into a full name such as com.prireren.snip:id/badge_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
