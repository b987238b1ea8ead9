/*
 * Holds the backup-code screen's collaborators and its two Rx streams: one-shot events and the
 * latest request state.
 */
package verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.ApiService
import app.photos.Resource
import app.session.SessionRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class VerifyBackupViewModel(
    val repository: ApiService,
    val tokenStore: SessionRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A PublishSubject reaches only current subscribers, so events are not replayed to a recreated
     * view.
     */
    val mutableEvents = PublishSubject.create<VerifyUiEvent>()
    /**
     * The same subject typed as Observable, so consumers see only the read side.
     */
    val events: Observable<VerifyUiEvent> = mutableEvents

    /**
     * A BehaviorSubject gives each new subscriber the latest state right away.
     */
    val mutableState = BehaviorSubject.create<Resource<String>>()
    /**
     * There is no initial value, so subscribers receive nothing until the first state is pushed.
     */
    val state: Observable<Resource<String>> = mutableState

    /**
     * Because onCleared disposes rather than clears, anything added after clearing is disposed at
     * once.
     */
    val disposables = CompositeDisposable()
    /**
     * Work added to disposables ends when the ViewModel is cleared.
     */
    override fun onCleared(): Unit = disposables.dispose()
}
