/*
 * Digit edit text that sends text of more than three characters to onPasteIntercepted instead of
 * inserting it. An input connection wrapper catches long commits from the input method, and the
 * context-menu Paste handler reads the first clipboard item. On both paths the text is consumed
 * and reported as handled, even when no callback is set.
 */
package com.prireren.snip.ui.misc

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.TextAttribute
import androidx.appcompat.widget.AppCompatEditText

class DigitCustomEditText(context: Context, attrs: AttributeSet?) :
	AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

	var onPasteIntercepted: ((String) -> Unit)? = null

	/**
	 * Intercepts multi-character text committed through the input method.
	 */
	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
		// If the base view offers no input connection, null is returned rather than a wrapper.
		val inputConnection = super.onCreateInputConnection(outAttrs) ?: return null
		return DigitInputConnection(inputConnection)
	}

	/**
	 * Passing true marks the wrapper as mutable, which lets its target connection be replaced
	 * later.
	 */
	inner class DigitInputConnection(
		connection: InputConnection) : InputConnectionWrapper(connection, true) {
		override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
			// For example, a commit of "123456" goes to the callback and nothing is inserted,
			// while "12" is committed normally.
			if ((text?.length ?: 0) > 3) { // If it's more than 3 chars, it's likely a paste
				onPasteIntercepted?.invoke(text.toString())
				return true
			}
			return super.commitText(text, newCursorPosition)
		}

		/**
		 * This overload, which carries a TextAttribute, applies the same three-character rule.
		 */
		override fun commitText(text: CharSequence, newCursorPosition: Int, attribute: TextAttribute?): Boolean {
			if (text.length > 3) {
				onPasteIntercepted?.invoke(text.toString())
				return true
			}
			return super.commitText(text, newCursorPosition, attribute)
		}
	}

	/**
	 * Intercepts the standard 'Paste' option from the text selection menu.
	 */
	override fun onTextContextMenuItem(id: Int): Boolean {
		if (id == android.R.id.paste) {
			val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
			if (clipboard.hasPrimaryClip()) {
				clipboard.primaryClip?.getItemAt(0)?.text?.let { pasteData ->
					onPasteIntercepted?.invoke(pasteData.toString())
				}
				// This returns true even when the clip holds no text, so the default paste never
				// runs while any primary clip exists.
				return true
			}
		}
		return super.onTextContextMenuItem(id)
	}
}
