/*
 * Binds the progress bar and web view of the web pager fragment layout to typed fields. Both
 * inflate overloads end in bind, which looks up each child in turn and throws when either is
 * absent.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.prireren.snip.R;

public final class WebPagerFragmentBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WebPagerFragmentBinding(@NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static WebPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPagerFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID last searched for, so the error can name the view that was not found.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        // Leaving the labelled block skips the return and reaches the exception.
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;
      return new WebPagerFragmentBinding(progressBar, webView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
