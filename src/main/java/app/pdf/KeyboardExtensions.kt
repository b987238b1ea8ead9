/*
 * EditText helpers that ask the system InputMethodManager to show or hide the soft keyboard for
 * the field.
 */
package app.pdf

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses the field and opens the soft keyboard on it. */
fun EditText.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Flags 0 hides the keyboard even when the user opened it explicitly.
 */
fun EditText.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
