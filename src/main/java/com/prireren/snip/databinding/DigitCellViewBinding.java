/*
 * Wraps a layout whose root view is itself a DigitCustomEditText, with no children looked up. Both
 * inflate overloads end in bind, which only checks for null and casts. The root is the only value
 * the binding holds and what getRoot returns.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireren.snip.R;
import com.prireren.snip.ui.misc.DigitCustomEditText;

import androidx.viewbinding.ViewBinding;

public final class DigitCellViewBinding implements ViewBinding {
    private final DigitCustomEditText rootView;

    private DigitCellViewBinding(DigitCustomEditText rootView) {
        this.rootView = rootView;
    }

    @Override
    public DigitCustomEditText getRoot() {
        return rootView;
    }

    public static DigitCellViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DigitCellViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.digit_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DigitCellViewBinding bind(View rootView) {
        // A null root fails at once with the message rootView; a root of any other type fails the
        // cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        DigitCustomEditText digitCustomEditText = (DigitCustomEditText) rootView;
        return new DigitCellViewBinding(digitCustomEditText);
    }
}
