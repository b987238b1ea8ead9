/*
 * Inflates or binds the forgot-password form, keeping its email field, back arrow, send button and
 * status message. bind checks five child IDs in order, email_view first and status_message_view
 * last. It builds the binding only when every one is found; the first missing ID is named in a
 * NullPointerException.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

/**
 * forgot_password_text is only required to exist. The root must be a LinearLayout; it is kept
 * for getRoot.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    public final EditText emailView;
    public final ImageButton leftArrow;
    public final Button sendPasswordButton;
    /**
     * Typed AppCompatTextView, so the view under status_message_view must be one or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    public final AppCompatTextView statusMessageView;

    /**
     * Declared as View, so getRoot returns View even though bind passes the LinearLayout root.
     */
    private final View rootView;

    public FragmentForgotPasswordBinding(View rootView, EditText editText, ImageButton imageButton, Button button, AppCompatTextView appCompatTextView) {
        this.rootView = rootView;
        this.emailView = editText;
        this.leftArrow = imageButton;
        this.sendPasswordButton = button;
        this.statusMessageView = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; a null parent combined with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentForgotPasswordBinding bind(View rootView) {
        // id names the lookup in progress; if email_view is found but left_arrow is not,
        // forgot_password_text passes and the exception names left_arrow.
        int id = R.id.email_view;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_view);
        if (editText != null) {
            id = R.id.forgot_password_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.forgot_password_text) != null) {
                id = R.id.left_arrow;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.left_arrow);
                if (imageButton != null) {
                    id = R.id.send_password_button;
                    Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.send_password_button);
                    if (button != null) {
                        id = R.id.status_message_view;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.status_message_view);
                        if (appCompatTextView != null) {
                            // The LinearLayout cast runs only after all five children are found,
                            // so a wrong root type cannot hide a missing-view error.
                            LinearLayout linearLayout = (LinearLayout) rootView;
                            return new FragmentForgotPasswordBinding(linearLayout, editText, imageButton, button, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
