/*
 * Binds a layout whose root is a RadioGroup holding three DrawModeButton children found by ID.
 * bind checks the buttons in the order empty, grid, line and throws a NullPointerException naming
 * the first one missing; the buttons themselves are not kept. FragmentDrawingBinding reaches this
 * bind for its draw_backgrounds subtree.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.draw.DrawModeButton;

import androidx.viewbinding.ViewBinding;

public final class DrawBackgroundButtonsBinding implements ViewBinding {
    /**
     * Holds the same RadioGroup as rootView, since bind passes the root for both arguments.
     */
    public final RadioGroup backgroundGroup;
    public final RadioGroup rootView;

    public DrawBackgroundButtonsBinding(RadioGroup rootView, RadioGroup radioGroup) {
        this.rootView = rootView;
        this.backgroundGroup = radioGroup;
    }

    @Override
    public RadioGroup getRoot() {
        return rootView;
    }

    public static DrawBackgroundButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawBackgroundButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.draw_background_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrawBackgroundButtonsBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a RadioGroup throws
        // ClassCastException even if all three buttons exist.
        RadioGroup rootView2 = (RadioGroup) rootView;
        int id = R.id.empty_button;
        if ((DrawModeButton) ViewBindings.findChildViewById(rootView, R.id.empty_button) != null) {
            id = R.id.grid_button;
            if ((DrawModeButton) ViewBindings.findChildViewById(rootView, R.id.grid_button) != null) {
                id = R.id.line_button;
                if ((DrawModeButton) ViewBindings.findChildViewById(rootView, R.id.line_button) != null) {
                    // Reached only when all three buttons were found; the single cast root fills
                    // both fields.
                    return new DrawBackgroundButtonsBinding(rootView2, rootView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
