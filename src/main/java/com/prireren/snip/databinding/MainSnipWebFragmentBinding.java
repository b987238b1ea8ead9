/*
 * Binds the main_snip_web_fragment layout, whose root is a ConstraintLayout, to a holder of its
 * bottom bar, its action icons and the root itself. bind resolves nine child IDs in order and
 * casts the root partway through. It throws with the resource name of the first absent child, and
 * both inflate overloads end in bind.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class MainSnipWebFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView newSnipIcon;

  @NonNull
  public final ImageView newSnipImage;

  @NonNull
  public final ImageView snipHistoryImage;

  @NonNull
  public final ImageView menuIcon;

  /**
   * The layout root itself, not a child. bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView shareIcon;

  public MainSnipWebFragmentBinding(@NonNull final LinearLayout bottomLayout,
      @NonNull final ImageView copyIcon, @NonNull final ImageView helpIcon,
      @NonNull final ImageView newSnipIcon, @NonNull final ImageView newSnipImage,
      @NonNull final ImageView snipHistoryImage, @NonNull final ImageView menuIcon,
      @NonNull final ConstraintLayout rootView, @NonNull final ImageView settingsIcon,
      @NonNull final ImageView shareIcon) {
    this.bottomLayout = bottomLayout;
    this.copyIcon = copyIcon;
    this.helpIcon = helpIcon;
    this.newSnipIcon = newSnipIcon;
    this.newSnipImage = newSnipImage;
    this.snipHistoryImage = snipHistoryImage;
    this.menuIcon = menuIcon;
    this.rootView = rootView;
    this.settingsIcon = settingsIcon;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public static MainSnipWebFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Cast to LinearLayout. A child with this ID but another type throws a ClassCastException
      // rather than being reported as missing.
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.new_snip_icon;
      ImageView newSnipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newSnipIcon == null) {
        break missingId;
      }

      id = R.id.new_snip_image;
      ImageView newSnipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newSnipImage == null) {
        break missingId;
      }

      id = R.id.snip_history_image;
      ImageView snipHistoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snipHistoryImage == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The root cast sits between menu_icon and settings_icon. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException after seven lookups pass, before
      // settings_icon and share_icon are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.settings_icon;
      ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The argument order matches the constructor, with the cast root passed eighth as rootView.
      return new MainSnipWebFragmentBinding(bottomLayout, copyIcon, helpIcon, newSnipIcon,
          newSnipImage, snipHistoryImage, menuIcon, root, settingsIcon, shareIcon);
    }
    // For example, if only share_icon is absent, all eight earlier lookups and the root cast
    // succeed, id holds R.id.share_icon, and the message names share_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainSnipWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSnipWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching, when
    // requested, happens by hand below.
    View root = inflater.inflate(R.layout.main_snip_web_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
