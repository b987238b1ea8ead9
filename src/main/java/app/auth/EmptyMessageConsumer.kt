/*
 * Casts each value to MessageResponse, failing on any other type, and passes an empty-message
 * SuccessResult to emailStatusLiveData's j.
 */
package app.auth

import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer
import app.pdf.UiResult

class EmptyMessageConsumer<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(t: T) {
        t as MessageResponse
        viewModel.emailStatusLiveData.j(UiResult.SuccessResult(""))
    }

}
