/*
 * Inflates or binds the dialog for entering a name, keeping the done button, the name field and
 * the ConstraintLayout root. bind checks done_button, pdf_name and title in that order and throws
 * a NullPointerException naming the first one missing. title must exist but is not kept.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentEnterNameDialogBinding implements ViewBinding {
    public final ImageButton doneButton;
    public final EditText pdfName;
    /**
     * Stored under rootLayout rather than rootView; getRoot returns this field.
     */
    public final ConstraintLayout rootLayout;

    public FragmentEnterNameDialogBinding(ImageButton imageButton, EditText editText, ConstraintLayout constraintLayout) {
        this.doneButton = imageButton;
        this.pdfName = editText;
        this.rootLayout = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentEnterNameDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEnterNameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.fragment_enter_name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEnterNameDialogBinding bind(View rootView) {
        int id = R.id.done_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.done_button);
        if (imageButton != null) {
            id = R.id.pdf_name;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.pdf_name);
            if (editText != null) {
                // The root cast sits between the pdf_name and title checks, so a
                // non-ConstraintLayout root throws ClassCastException even when title is missing,
                // but not when done_button or pdf_name is.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.title;
                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.title) != null) {
                    return new FragmentEnterNameDialogBinding(imageButton, editText, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
