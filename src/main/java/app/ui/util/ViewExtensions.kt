/*
 * View extension helpers for click streams, color lookup, delayed actions, a progress state for
 * text buttons and text that hides itself when empty. The ViewExtensions object forwards to each
 * one with the view first.
 */
package app.ui.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.github.razir.progressbutton.DrawableButton
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.prireren.snip.ui.draw.DrawModeButton

/**
 * Each click is mapped to the view itself, so merged streams can tell which view was tapped.
 */
fun View.createViewObservable(): Observable<View> = clicks().map { this }

/**
 * Resolves the color resource against the button's own context, so theme-dependent colors follow
 * that context.
 */
fun DrawModeButton.resolveButtonColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun View.postDelayedAction(millis: Long, action: () -> Unit) {
    // A zero delay uses post, which runs the action on a later pass of the main loop rather than
    // inline.
    if (millis == 0L) post { action() }
    else postDelayed({ action() }, millis)
}

fun TextView.setLoadingState(resId: Int, isLoading: Boolean) {
    // The view is disabled while loading, which blocks repeated taps.
    isEnabled = !isLoading

    // The text is read before the branch so that hideProgress can restore the button's label.
    val buttonText: String? = context.getString(resId)

    if (isLoading) {
        // Shows a centered white spinner beside the resource text in place of the plain label.
        showProgress {
            progressColor = Color.WHITE
            buttonTextRes = resId
            gravity = DrawableButton.GRAVITY_CENTER
        }
    } else {
        hideProgress(buttonText)
    }
}

fun TextView.setTextResource(resId: Int) {
    // Always makes the view visible, even if it was hidden earlier by setTextOrHide.
    visibility = View.VISIBLE
    setText(resId)
}

fun TextView.setTextOrHide(text: String?) {
    // Null or empty text sets GONE, which removes the view from layout. The text is still
    // assigned, so "" stays as the content.
    visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
    this.text = text
}

/** The same functions for callers that name the holder, with the view first. */
object ViewExtensions {
    @JvmStatic
    fun createViewObservable(view: View) = view.createViewObservable()

    @JvmStatic
    fun resolveButtonColor(button: DrawModeButton, @ColorRes color: Int) = button.resolveButtonColor(color)

    @JvmStatic
    fun postDelayedAction(view: View, millis: Long, action: () -> Unit) = view.postDelayedAction(millis, action)

    @JvmStatic
    fun setLoadingState(view: TextView, resId: Int, isLoading: Boolean) = view.setLoadingState(resId, isLoading)

    @JvmStatic
    fun setTextResource(view: TextView, resId: Int) = view.setTextResource(resId)

    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) = view.setTextOrHide(text)
}
