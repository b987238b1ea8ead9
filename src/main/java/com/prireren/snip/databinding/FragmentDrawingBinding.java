/*
 * Inflates or binds the drawing screen: a DrawingView canvas, a RadioGroup of draw modes, undo,
 * redo and back icons, a scan button and a nested group of background buttons. bind walks nine
 * child IDs in a fixed order and casts the root to ConstraintLayout only after all of them are
 * found. The draw_backgrounds subtree is passed to DrawBackgroundButtonsBinding.bind. That call's
 * RadioGroup cast and its three button checks run inside this chain and can throw before
 * draw_button is ever checked.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.draw.DrawingView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps seven entries and the root. draw_button and erase_button are only required to exist, and
 * drawBackgrounds is a nested binding.
 */
public final class FragmentDrawingBinding implements ViewBinding {
    public final ImageView backButton;
    public final DrawBackgroundButtonsBinding drawBackgrounds;
    public final RadioGroup drawButtons;
    public final DrawingView drawingView;
    public final ImageView redoButton;
    public final Button scanButton;
    public final ImageView undoButton;
    private final ConstraintLayout rootView;

    /**
     * The root is the last argument, unlike the field order; argument one is backButton, and
     * arguments two through seven map to drawBackgrounds, drawButtons, drawingView, redoButton,
     * scanButton and undoButton.
     */
    public FragmentDrawingBinding(ImageView imageView, DrawBackgroundButtonsBinding drawBackgroundButtonsBinding, RadioGroup radioGroup, DrawingView drawingView, ImageView imageView2, Button button, ImageView imageView3, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backButton = imageView;
        this.drawBackgrounds = drawBackgroundButtonsBinding;
        this.drawButtons = radioGroup;
        this.drawingView = drawingView;
        this.redoButton = imageView2;
        this.scanButton = button;
        this.undoButton = imageView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDrawingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDrawingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root; a null
        // parent with attachToParent true would throw at addView.
        View root = inflater.inflate(R.layout.fragment_drawing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDrawingBinding bind(View rootView) {
        // id tracks each lookup here, but the nested bind has its own; if grid_button is missing
        // inside draw_backgrounds, the exception comes from DrawBackgroundButtonsBinding.bind and
        // names grid_button rather than draw_backgrounds.
        int id = R.id.back_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (imageView != null) {
            id = R.id.draw_backgrounds;
            View bindView = ViewBindings.findChildViewById(rootView, R.id.draw_backgrounds);
            if (bindView != null) {
                DrawBackgroundButtonsBinding drawBackgroundButtonsBinding = DrawBackgroundButtonsBinding.bind(bindView);
                id = R.id.draw_button;
                // draw_button and draw_buttons are distinct IDs: the first is a RadioButton that
                // is only checked, the second the RadioGroup kept as drawButtons.
                if ((RadioButton) ViewBindings.findChildViewById(rootView, R.id.draw_button) != null) {
                    id = R.id.draw_buttons;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.draw_buttons);
                    if (radioGroup != null) {
                        id = R.id.drawing_view;
                        DrawingView drawingView = (DrawingView) ViewBindings.findChildViewById(rootView, R.id.drawing_view);
                        if (drawingView != null) {
                            id = R.id.erase_button;
                            if ((RadioButton) ViewBindings.findChildViewById(rootView, R.id.erase_button) != null) {
                                id = R.id.redo_button;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.redo_button);
                                if (imageView2 != null) {
                                    id = R.id.scan_button;
                                    Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.scan_button);
                                    if (button != null) {
                                        id = R.id.undo_button;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.undo_button);
                                        if (imageView3 != null) {
                                            // A root that is not a ConstraintLayout throws
                                            // ClassCastException, but only after every child check
                                            // above has passed.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                            return new FragmentDrawingBinding(imageView, drawBackgroundButtonsBinding, radioGroup, drawingView, imageView2, button, imageView3, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
