/*
 * Binds fragment_pdf_image_viewer, a ConstraintLayout screen with a ViewPager2 of images, a photo
 * index label and add, delete, done and close controls. Both inflate overloads and direct bind
 * calls pass through the same validation. Each of six child IDs must resolve to a view of the
 * declared class, and the root must be a ConstraintLayout. Every field is final and set once in
 * the constructor.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPdfImageViewerBinding implements ViewBinding {
  public final ImageView addButton;

  public final ImageView closeIcon;

  public final ImageButton deleteButton;

  public final ImageView doneButton;

  public final ViewPager2 imageViewPager;

  public final TextView photoIndexText;

  private final ConstraintLayout root;

  /**
   * Takes root last, unlike the lookup order in bind, and stores the arguments as given without
   * checking them.
   */
  public FragmentPdfImageViewerBinding(ImageView addButton, ImageView closeIcon,
      ImageButton deleteButton, ImageView doneButton,
      ViewPager2 imageViewPager, TextView photoIndexText, ConstraintLayout root) {
    this.root = root;
    this.addButton = addButton;
    this.closeIcon = closeIcon;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.imageViewPager = imageViewPager;
    this.photoIndexText = photoIndexText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentPdfImageViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPdfImageViewerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf_image_viewer, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPdfImageViewerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // add_button is found as an ImageView, so an ImageButton with this ID also passes the cast.
      ImageView addButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_button);
      if (addButton == null) {
        id = R.id.add_button;
        break missingId;
      }

      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_icon);
      if (closeIcon == null) {
        id = R.id.close_icon;
        break missingId;
      }

      // delete_button must be an ImageButton, a narrower type than the other controls' ImageView;
      // an ImageView with this ID fails the cast.
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.delete_button);
      if (deleteButton == null) {
        id = R.id.delete_button;
        break missingId;
      }

      ImageView doneButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.done_button);
      if (doneButton == null) {
        id = R.id.done_button;
        break missingId;
      }

      ViewPager2 imageViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.image_view_pager);
      if (imageViewPager == null) {
        id = R.id.image_view_pager;
        break missingId;
      }

      TextView photoIndexText = (TextView) ViewBindings.findChildViewById(rootView, R.id.photo_index_text);
      if (photoIndexText == null) {
        id = R.id.photo_index_text;
        break missingId;
      }

      // Fails fast if the root view is not the expected layout type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentPdfImageViewerBinding(addButton, closeIcon,
          deleteButton, doneButton, imageViewPager, photoIndexText, root);
    }
    // Example: a layout missing photo_index_text passes the first five lookups, breaks with id set
    // to R.id.photo_index_text, and throws with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
