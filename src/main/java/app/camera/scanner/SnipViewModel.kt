package app.camera.scanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.files.FileSaver
import app.snip.SnipType
import app.store.Settings
import com.prireren.snip.api.model.response.SnipResponse
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.util.concurrent.TimeUnit

internal class SnipViewModel(
    val snipId: String,
    val savedState: SavedStateHandle,
    val serializer: Moshi,
    val settings: Settings,
    val imageFile: File,
    val repository: FileSaver,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Holds the running request, so processImage can cancel it before starting another.
     */
    var snipDisposable: Disposable? = null

    /**
     * UI events carry [ScanResult] values for loading, success or an error of the snip request.
     */
    val uiEvents: q3.c_2<ScanResult> = q3.c_2()
    val uiEventsView = uiEvents

	/**
	 * State items carry JavaScript function calls with the snip response as JSON.
	 */
	val state: q3.a_2<SnipUiEvent> = q3.a_2()
	val stateView = state

    /**
     * Navigation carries events on where the UI should go next, such as asking for an app review.
     */
    val navigation: q3.a_2<SnipNavEvent> = q3.a_2()
    val navigationView = navigation

    private val confidence: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    // Runs the snip request, combines each response with [confidence], then counts confident results.
    private fun startSnip(
        imageSource: Observable<*>,
        type: SnipType
    ): Disposable {

        // Upload and mapping run on the io scheduler. SnipResponseHandler follows observeOn, so it
        // runs on the main thread.
        val fetchSnipRequest = imageSource
            .map(SnipUploadMapper(this, type))
            .map(ImageResponseMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SnipStateUpdater(this))
            .doOnNext(SnipResponseHandler(this))

        // confidence starts at 0, so combineLatest emits with each response. The confidence value
        // is discarded and only the response passes on. The one-second debounce keeps just the
        // last response of a burst, so SnipConfidenceCounter and SnipSuccessHandler see it once.
        return Observable.combineLatest(
            fetchSnipRequest,
            confidence,
            BiFunction<SnipResponse, Int, SnipResponse> { t1, _ -> t1 }
        )
            .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnNext(SnipConfidenceCounter(this))
            .subscribeBy(
                onError = SnipErrorHandler(this),
                onNext = SnipSuccessHandler(this)
            )
    }

    override fun onCleared() {
        // Stops a request still running when the view model is cleared.
        snipDisposable?.dispose()
    }

    fun processImage(image: V2.f_2) = run {
        // Disposing the previous request first leaves at most one snip in flight.
        snipDisposable?.dispose()
        snipDisposable = startSnip(Observable.fromCallable { image.snipApi.process(imageFile) }, SnipType.CROP_IMAGE)
    }

}
