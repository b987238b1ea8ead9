/*
 * Rx consumer for a feedback reply that ignores its content and calls the fragment's U with false.
 */
package app.feedback.ui

import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class FeedbackSentCallback<T>(val fragment: FeedbackDialogFragment): Consumer<MessageResponse> {
    override fun accept(reply: MessageResponse) {
        fragment.U(false)
    }
}
