package app.photos

import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.session.SessionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class ResultViewModel(session: Lazy<SessionRepository>) : ViewModel() {

    val textState = SingleLiveEvent<String>()

    val text: SingleLiveEvent<String> = textState

    init {
        // Reads the token on an io thread and delivers it on the main thread. Success posts
        // it to textState through ActionLambda kind 1.
        Single.fromCallable(SessionIdProvider(session))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ErrorClearHandler(this), onSuccess = ActionLambda(1, this))
    }
}
