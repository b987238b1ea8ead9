/*
 * Text view that counts down whole seconds as mm:ss on the main looper. start() shows the view and
 * posts tickRunnable once a second until remainingSeconds reaches zero, then clears running and
 * calls onTimerFinished. Detaching cancels the pending tick. Saved state keeps only
 * remainingSeconds, so the countdown resumes only when start() is called again.
 */
package com.prireren.snip.ui.login.verify

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat

class TimerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

	var remainingSeconds		= 0
	var onTimerFinished: (() -> Unit)? = null
	var running 				= false
	val timerHandler			= Handler(Looper.getMainLooper())
	val tickRunnable: Runnable	= object : Runnable {
		override fun run() {
			// The count is decremented before it is shown. For example, 90 becomes 89 on the first
			// tick and shows "01:29".
			remainingSeconds--

			val m = remainingSeconds / 60
			val s = remainingSeconds % 60
			text = String.format("%02d:%02d", m, s)

			if (remainingSeconds > 0) {
				timerHandler.postDelayed(this, 1_000L)
			} else {
				running = false
				onTimerFinished?.invoke()
			}
		}
	}

	fun start() {
		// Zero or negative counts are ignored, and so is a second call while running, which would
		// otherwise post a second runnable and double the tick rate.
		if (remainingSeconds <= 0 || running) return
		running = true
		text = String.format("%02d:%02d", remainingSeconds / 60, remainingSeconds % 60)
		timerHandler.postDelayed(tickRunnable, 1_000L)
		visibility = View.VISIBLE
	}

	/**
	 * The pending tick goes with the view, so it neither keeps a closed screen alive nor calls
	 * onTimerFinished on it. The screen's onResume starts the countdown again on its new view.
	 */
	override fun onDetachedFromWindow() {
		timerHandler.removeCallbacks(tickRunnable)
		running = false
		super.onDetachedFromWindow()
	}

	override fun onSaveInstanceState(): Parcelable {
		val bundle = Bundle()
		// The parent's state is nested under "superState" so onRestoreInstanceState can unwrap it
		// before passing it to the parent.
		bundle.putParcelable("superState", super.onSaveInstanceState())
		bundle.putInt("remainingSeconds", remainingSeconds)
		return bundle
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		when (state) {
			is Bundle -> {
				// running is not part of the saved state, so it keeps its current value and
				// start() can schedule ticks again.
				remainingSeconds = state.getInt("remainingSeconds")
				super.onRestoreInstanceState(BundleCompat.getParcelable(state, "superState", BaseSavedState::class.java))
			}

			else -> super.onRestoreInstanceState(state)
		}
	}
}
