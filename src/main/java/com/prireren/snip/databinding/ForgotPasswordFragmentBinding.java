/*
 * Binds the forgot-password form: an email field, a back button and a reset button. `inflate`
 * builds the layout, optionally attaches it to a parent, and passes the root to `bind`. `bind`
 * looks up each child by id in a fixed order and throws a `NullPointerException` naming the first
 * one missing. The root must be a `ScrollView`.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ForgotPasswordFragmentBinding implements ViewBinding {
    public final ImageButton backButton;
    public final EditText emailInput;
    public final Button resetButton;

    public ForgotPasswordFragmentBinding( EditText editText, ImageButton imageButton, Button button) {
        this.emailInput = editText;
        this.backButton = imageButton;
        this.resetButton = button;
    }

    public static ForgotPasswordFragmentBinding bind(View view) {
        int i = 2131296454;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296454);
        if (editText != null) {
            i = 2131296472;
            // This text view is required for binding to succeed but is not kept in any field.
            if (((TextView) ViewBindings.findChildViewById(view, 2131296472)) != null) {
                i = 2131296525;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296525);
                if (imageButton != null) {
                    i = 2131296618;
                    Button button = (Button) ViewBindings.findChildViewById(view, 2131296618);
                    if (button != null) {
                        // Throws `ClassCastException` for any other root type, even though the
                        // local variable is never read.
                        ScrollView scrollView = (ScrollView) view;
                        return new ForgotPasswordFragmentBinding(editText, imageButton, button);
                    }
                }
            }
        }
        // The message uses `i`, which holds the id of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ForgotPasswordFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ForgotPasswordFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131492904, viewGroup, false);
        // With the flag true, `viewGroup` must be non-null. The one-argument overload never
        // attaches.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
