/*
 * Inflates or binds the configuration dialog layout and confirms that nine named child views exist
 * beneath its root. Both inflate overloads funnel into bind, which looks the IDs up one at a time.
 * It returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing ID. No view references are kept, so the result gives callers no field
 * access to the views.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;

import androidx.viewbinding.ViewBinding;

public final class ConfigurationDialogBinding implements ViewBinding {
    /**
     * Shorthand for inflating without a parent, so the root gets no parent-derived layout params
     * and is never attached.
     */
    public static ConfigurationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfigurationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent; parent
        // here only supplies layout params, and attaching is done by hand below. With
        // attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.configuration_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfigurationDialogBinding bind(View rootView) {
        // id always holds the ID currently being checked, so a failed lookup is reported by that
        // ID; for example, if api_host_edit_text and configs_group are found but custom_button is
        // not, the message ends with custom_button's full resource name.
        int id = R.id.api_host_edit_text;
        if ((EditText) ViewBindings.findChildViewById(rootView, R.id.api_host_edit_text) != null) {
            id = R.id.configs_group;
            if ((RadioGroup) ViewBindings.findChildViewById(rootView, R.id.configs_group) != null) {
                id = R.id.custom_button;
                if ((RadioButton) ViewBindings.findChildViewById(rootView, R.id.custom_button) != null) {
                    id = R.id.host_edit_text;
                    if ((EditText) ViewBindings.findChildViewById(rootView, R.id.host_edit_text) != null) {
                        id = R.id.production_button;
                        if ((RadioButton) ViewBindings.findChildViewById(rootView, R.id.production_button) != null) {
                            id = R.id.server_title;
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.server_title) != null) {
                                id = R.id.staging_button;
                                if ((RadioButton) ViewBindings.findChildViewById(rootView, R.id.staging_button) != null) {
                                    id = R.id.web_api_url_title;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.web_api_url_title) != null) {
                                        id = R.id.web_url_title;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.web_url_title) != null) {
                                            // The cast throws ClassCastException if the root is
                                            // not a ConstraintLayout, but only after all nine
                                            // children were found.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                            return new ConfigurationDialogBinding();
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
