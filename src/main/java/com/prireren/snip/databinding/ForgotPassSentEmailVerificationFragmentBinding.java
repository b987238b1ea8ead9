/*
 * Binds the screen shown after a reset email is sent. `inflate` builds the layout, optionally
 * attaches it, and passes the root to `bind`. `bind` checks each required child by id in order and
 * throws a `NullPointerException` naming the first id it cannot find. The root is expected to be a
 * `ScrollView`.
 */
package com.prireren.snip.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ForgotPassSentEmailVerificationFragmentBinding implements ViewBinding {
    public final ImageButton backButton;
    public final TextView messageText;
    public final Button resendButton;

    public ForgotPassSentEmailVerificationFragmentBinding(Button button, ImageButton imageButton, TextView textView) {
        this.resendButton = button;
        this.backButton = imageButton;
        this.messageText = textView;
    }

    public static ForgotPassSentEmailVerificationFragmentBinding bind(View view) {
        int i = 2131296382;
        // These first two text views must exist for binding to succeed, but they are only checked
        // for presence and are not stored in any field.
        if (((TextView) ViewBindings.findChildViewById(view, 2131296382)) != null) {
            i = 2131296387;
            if (((TextView) ViewBindings.findChildViewById(view, 2131296387)) != null) {
                i = 2131296400;
                Button button = (Button) ViewBindings.findChildViewById(view, 2131296400);
                if (button != null) {
                    i = 2131296525;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296525);
                    if (imageButton != null) {
                        i = 2131296619;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296619);
                        if (textView != null) {
                            // Throws `ClassCastException` when the root is not a `ScrollView`,
                            // even though the variable is unused.
                            ScrollView scrollView = (ScrollView) view;
                            return new ForgotPassSentEmailVerificationFragmentBinding(button, imageButton, textView);
                        }
                    }
                }
            }
        }
        // `i` still holds the id whose lookup just failed. For example, if the resend button is
        // missing, `i` is that button's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ForgotPassSentEmailVerificationFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ForgotPassSentEmailVerificationFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so the layout root is what gets bound. The flag then attaches
        // it to a non-null parent if requested.
        View inflate = layoutInflater.inflate(2131492903, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
