/*
 * Inflates or binds the feedback dialog, whose root is a ScrollView, and keeps references to the
 * check-out text, close icon, feedback input and send-email button. bind checks eight child IDs in
 * a fixed order, keeping four of the found views. contact_us, feedback_title, have_questions and
 * need_help are only required to exist. The first missing ID ends the chain with a
 * NullPointerException naming it.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class FeedbackDialogBinding implements ViewBinding {
    public final TextView checkOut;
    public final ImageView closeButton;
    public final EditText feedbackText;
    public final ScrollView rootView;
    public final Button sendEmailButton;

    /**
     * Arguments map in order to checkOut, closeButton, feedbackText, rootView and sendEmailButton;
     * the root is the fourth, not the first.
     */
    public FeedbackDialogBinding(TextView textView, ImageView imageView, EditText editText, ScrollView scrollView, Button button) {
        this.checkOut = textView;
        this.closeButton = imageView;
        this.feedbackText = editText;
        this.rootView = scrollView;
        this.sendEmailButton = button;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FeedbackDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent only shapes its layout params, and
        // addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedbackDialogBinding bind(View rootView) {
        // id follows the lookup in progress; if only need_help is absent, the six views before it
        // pass and the exception names need_help.
        int id = R.id.check_out;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.check_out);
        if (textView != null) {
            id = R.id.close_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (imageView != null) {
                id = R.id.contact_us;
                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.contact_us) != null) {
                    id = R.id.feedback_text;
                    EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.feedback_text);
                    if (editText != null) {
                        id = R.id.feedback_title;
                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.feedback_title) != null) {
                            id = R.id.have_questions;
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.have_questions) != null) {
                                id = R.id.need_help;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.need_help) != null) {
                                    // The root is cast before send_email_button is looked up, so a
                                    // non-ScrollView root throws ClassCastException even when that
                                    // button is missing.
                                    ScrollView scrollView = (ScrollView) rootView;
                                    id = R.id.send_email_button;
                                    Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.send_email_button);
                                    if (button != null) {
                                        return new FeedbackDialogBinding(textView, imageView, editText, scrollView, button);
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
