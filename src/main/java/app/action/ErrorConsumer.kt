package app.action

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** A snip refused for its limit ("errorKey" result) opens the web app's limit dialog. */
class ErrorConsumer(private val fragment: MainSnipWebFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.webEventSender?.dispatch(AppEvent.OpenSnipLimitDialog(result.getString("errorId").toString()), null)
    }
}
