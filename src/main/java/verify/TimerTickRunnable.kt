/*
 * Performs one scheduled step. With type 0 it counts a TimerView down by a second and reschedules
 * itself, and any other type executes a PendingAction once.
 */
package verify

import app.ui.util.PendingAction
import com.prireren.snip.ui.login.verify.TimerView

class TimerTickRunnable(private val type: Int, private val target: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val view = target as TimerView
                // Decrementing happens before formatting, so 65 becomes 64 and shows 01:04.
                // Reaching 0 stops rescheduling and fires onTimerFinished.
                view.remainingSeconds--
                val minutes = view.remainingSeconds / 60
                val seconds = view.remainingSeconds % 60
                view.text = String.format("%02d:%02d", minutes, seconds)
                if (view.remainingSeconds == 0) {
                    view.running = false
                    view.onTimerFinished?.invoke()
                } else {
                    view.timerHandler.postDelayed(this, 1000)
                }
            }

            else -> {
                val action = target as PendingAction
                action.execute()
            }
        }
    }
}
