/*
 * Binds fragment_main_snip_web, whose ConstraintLayout root and bottom_panel LinearLayout are the
 * only views kept on the binding. bind still requires nine child IDs, mostly ImageView labels, to
 * be present with matching classes before it builds the object. getRoot returns the same
 * ConstraintLayout that is stored as rootLayout.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainSnipWebBinding implements ViewBinding {
  public final LinearLayout bottomPanel;

  public final ConstraintLayout rootLayout;

  public FragmentMainSnipWebBinding(LinearLayout bottomPanel, ConstraintLayout rootLayout) {
    this.bottomPanel = bottomPanel;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FragmentMainSnipWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainSnipWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_snip_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainSnipWebBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom; a layout lacking both bottom_panel and fx_label is reported as
      // missing bottom_panel.
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
      if (bottomPanel == null) {
        id = R.id.bottom_panel;
        break missingId;
      }

      ImageView closeLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_label);
      if (closeLabel == null) {
        id = R.id.close_label;
        break missingId;
      }

      ImageView drawingLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawing_label);
      if (drawingLabel == null) {
        id = R.id.drawing_label;
        break missingId;
      }

      ImageView fullDrawingLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.full_drawing_label);
      if (fullDrawingLabel == null) {
        id = R.id.full_drawing_label;
        break missingId;
      }

      ImageView fxLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fx_label);
      if (fxLabel == null) {
        id = R.id.fx_label;
        break missingId;
      }

      ImageView galleryLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gallery_label);
      if (galleryLabel == null) {
        id = R.id.gallery_label;
        break missingId;
      }

      ImageView headerLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.header_label);
      if (headerLabel == null) {
        id = R.id.header_label;
        break missingId;
      }

      // The root cast sits between the header_label and photo_label checks. A root of another type
      // therefore throws ClassCastException before photo_label and preview_label are looked up,
      // while a missing label earlier in the list is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      ImageView photoLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.photo_label);
      if (photoLabel == null) {
        id = R.id.photo_label;
        break missingId;
      }

      ImageView previewLabel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.preview_label);
      if (previewLabel == null) {
        id = R.id.preview_label;
        break missingId;
      }

      // Only the panel and root reach the constructor; the label lookups act as presence and type
      // checks.
      return new FragmentMainSnipWebBinding(bottomPanel, rootLayout);
    }
    // id holds the value set just before the break, e.g. R.id.preview_label when that is the only
    // absent view, and getResourceName expands it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
