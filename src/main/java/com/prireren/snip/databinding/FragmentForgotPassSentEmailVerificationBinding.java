/*
 * Inflates or binds the screen shown after a password-reset email is sent, keeping the
 * continue-login button, back arrow and verification message. bind checks five child IDs in order
 * and keeps the last three it finds. The first missing ID is reported in a NullPointerException by
 * its resource name.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

/**
 * check_inbox and click_activate_text_view are only required to exist. The ScrollView root is
 * checked and kept for getRoot.
 */
public final class FragmentForgotPassSentEmailVerificationBinding implements ViewBinding {
    public final Button continueLoginButton;
    public final ImageButton leftArrow;
    public final TextView sentVerificationTextView;

    /**
     * Declared as View although bind passes the ScrollView root, so getRoot hands back a plain
     * View and callers needing ScrollView methods must cast.
     */
    private final View rootView;

    /**
     * The constructor itself does no checks; bind is the path that verifies every view exists
     * first.
     */
    public FragmentForgotPassSentEmailVerificationBinding(View rootView, Button button, ImageButton imageButton, TextView textView3) {
        this.rootView = rootView;
        this.continueLoginButton = button;
        this.leftArrow = imageButton;
        this.sentVerificationTextView = textView3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentForgotPassSentEmailVerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentForgotPassSentEmailVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_forgot_pass_sent_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentForgotPassSentEmailVerificationBinding bind(View rootView) {
        // id is updated before each lookup; with check_inbox present and click_activate_text_view
        // absent, the message names click_activate_text_view and the later three are never looked
        // up.
        int id = R.id.check_inbox;
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.check_inbox) != null) {
            id = R.id.click_activate_text_view;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.click_activate_text_view) != null) {
                id = R.id.continue_login_button;
                Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.continue_login_button);
                if (button != null) {
                    id = R.id.left_arrow;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.left_arrow);
                    if (imageButton != null) {
                        id = R.id.sent_verification_text_view;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sent_verification_text_view);
                        if (textView3 != null) {
                            // The ScrollView cast comes last, so a wrong root type surfaces only
                            // after all five children were found.
                            ScrollView scrollView = (ScrollView) rootView;
                            return new FragmentForgotPassSentEmailVerificationBinding(scrollView, button, imageButton, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
