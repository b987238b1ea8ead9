/*
 * Binds the drawing screen layout to typed fields. `inflate` builds the layout and optionally
 * attaches it to a parent, then hands the root to `bind`. `bind` looks up each required child by
 * id in a fixed order, and each lookup runs only if the previous one found its view. The first
 * missing view ends the chain with a `NullPointerException` naming its resource. The nested
 * background-buttons group gets its own binding object.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prireren.snip.ui.draw.DrawingView;

import androidx.viewbinding.ViewBinding;

public final class DrawingFragmentBinding implements ViewBinding {
    /**
     * Built by passing the child found under its id to `DrawBackgroundButtonsBinding.bind`, which
     * may itself throw if one of that layout's children is missing.
     */
    public final DrawBackgroundButtonsBinding backgroundButtons;
    public final ImageView backgroundImage;
    public final Button clearButton;
    public final ImageView confirmImage;
    public final DrawingView drawingView;
    public final ImageView eraserImage;
    public final ImageView penImage;
    public final ImageView previewImage;

    /**
     * The argument order follows the order of the lookups in `bind`, not the field declarations.
     * For example, the first argument becomes `previewImage`, not `backgroundButtons`.
     */
    public DrawingFragmentBinding( ImageView imageView, DrawBackgroundButtonsBinding drawBackgroundButtonsBinding, ImageView imageView2, DrawingView drawingView, ImageView imageView3, ImageView imageView4, Button button, ImageView imageView5) {
        this.previewImage = imageView;
        this.backgroundButtons = drawBackgroundButtonsBinding;
        this.backgroundImage = imageView2;
        this.drawingView = drawingView;
        this.eraserImage = imageView3;
        this.penImage = imageView4;
        this.clearButton = button;
        this.confirmImage = imageView5;
    }

    public static DrawingFragmentBinding bind(View view) {
        // `i` is set to each id just before its lookup. When a lookup returns null, control falls
        // through to the throw with `i` still holding that id, so the message names the first view
        // not found.
        int i = 2131296345;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296345);
        if (imageView != null) {
            i = 2131296442;
            View buttonsView = ViewBindings.findChildViewById(view, 2131296442);
            if (buttonsView != null) {
                DrawBackgroundButtonsBinding buttonsBinding = DrawBackgroundButtonsBinding.bind(buttonsView);
                i = 2131296443;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131296443);
                if (imageView2 != null) {
                    i = 2131296445;
                    DrawingView drawingView = (DrawingView) ViewBindings.findChildViewById(view, 2131296445);
                    if (drawingView != null) {
                        i = 2131296458;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131296458);
                        if (imageView3 != null) {
                            i = 2131296589;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131296589);
                            if (imageView4 != null) {
                                i = 2131296599;
                                Button button = (Button) ViewBindings.findChildViewById(view, 2131296599);
                                if (button != null) {
                                    i = 2131296698;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131296698);
                                    if (imageView5 != null) {
                                        // This cast requires the root to be a `ConstraintLayout`.
                                        // Any other root throws `ClassCastException` even though
                                        // the local variable is never read.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        return new DrawingFragmentBinding(imageView, buttonsBinding, imageView2, drawingView, imageView3, imageView4, button, imageView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DrawingFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DrawingFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach false keeps the parent's layout params and makes the
        // inflated view, not the parent, the returned root.
        View inflate = layoutInflater.inflate(2131492901, viewGroup, false);
        // A true flag needs a non-null parent. The one-argument overload always passes false with
        // no parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
