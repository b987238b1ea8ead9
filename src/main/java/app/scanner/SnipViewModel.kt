/*
 * Runs the recognition pipeline for one bitmap at a time and publishes the results through the
 * events and state subjects. processBitmap creates a new snipRecognized, disposes any earlier run
 * and calls startPipeline. startPipeline maps the bitmap through UploadMapper and ResultCombiner,
 * waits for snipRecognized to complete, and delivers the result on the main thread. The current
 * run's Disposable is kept, so a new bitmap or onCleared cancels it.
 */
package app.scanner

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage.FileRepository
import app.model.ImageOperation
import app.photos.ErrorHandler
import app.session.SessionRepository
import app.snip.SnipSource
import app.storage.StorageDirectories
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class SnipViewModel(
        val versionName: String,
        val savedState: SavedStateHandle,
        val moshi: Moshi,
        val snipSource: Lazy<SnipSource>,
        val storageDirectories: StorageDirectories,
        val fileRepository: Lazy<FileRepository>,
        val settings: SessionRepository
) : ViewModel() {

    lateinit var snipRecognized: CompletableSubject
    var disposable: Disposable? = null

    /**
     * events is the same subject under a second name; items sent before anyone subscribes are
     * lost.
     */
    val eventSubject: PublishSubject<UiState> = PublishSubject.create<UiState>()
    val events: PublishSubject<UiState> = eventSubject
    /**
     * BehaviorSubject replays the latest state to each new subscriber.
     */
    val stateSubject: BehaviorSubject<SnipState> = BehaviorSubject.create<SnipState>()
    val state: BehaviorSubject<SnipState> = stateSubject

    override fun onCleared() {
        disposable?.dispose()
    }

    fun startPipeline(
            resultObservable: Single<Bitmap>,
            imageOperation: ImageOperation
    ): Disposable {
        // The result selector lets ResultCombiner combine the source bitmap with UploadMapper's
        // result. subscribeOn runs the subscription, including the BitmapSaveTask callable, on the
        // io scheduler.
        val responses = resultObservable
                .flatMap(
                        UploadMapper(this, imageOperation),
                        ResultCombiner(this)
                ).subscribeOn(Schedulers.io())
                .doOnSubscribe(ResetConsumer(this))
                .doOnSuccess(ResponseConsumer(this))
        val recognized = snipRecognized.toSingleDefault(Unit)
        // ResponsePassthrough combines each response with recognized, which is built from the
        // current snipRecognized.
        val zipped = Single.zip(
                responses,
                recognized,
                ResponsePassthrough
        )
        return zipped
                .delay(1L, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ConfidenceCounter(this))
                .subscribeBy(
                        onError = ErrorHandler(this, 1),
                        onSuccess = ResultHandler(0, this)
                )
    }

    fun processBitmap(bitmap: Bitmap) {
        // A fresh snipRecognized must exist before startPipeline reads it. Calling startPipeline
        // first would throw, because the property is lateinit.
        snipRecognized = CompletableSubject.create()
        // Disposing the earlier run means only the latest bitmap's result reaches ResultHandler.
        disposable?.dispose()
        disposable = startPipeline(
                Single.fromCallable(
                        BitmapSaveTask(
                                0,
                                this,
                                bitmap
                        ) as Callable<Bitmap>
                ),
                ImageOperation.CROP_IMAGE
        )
    }
}
