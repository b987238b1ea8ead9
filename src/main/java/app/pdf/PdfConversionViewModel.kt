/*
 * Holds the camera screen's photo listing as a stream of PdfEvent values. loadPhotos lists the
 * photos directory off the main thread and pushes a FilesFoundEvent into the subject.
 * GartaRaFragment subscribes through results and also pushes its own events into resultSubject.
 * Every subscription added to compositeDisposable lives until onCleared.
 */
package app.pdf

import androidx.lifecycle.ViewModel
import app.document.DocumentRepository
import app.storage.FileRepository
import app.storage.StorageDirectories
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class PdfConversionViewModel(
    val fileStore: StorageDirectories,
    val fileRepository: Lazy<FileRepository>,
    private val pdfCreator: DocumentRepository
) : ViewModel() {

    /**
     * A PublishSubject keeps no history, so a subscriber sees only events emitted after it
     * subscribes.
     */
    @JvmField val resultSubject: PublishSubject<PdfEvent> = PublishSubject.create()
    /**
     * Typed as Observable, so readers of this property cannot push events.
     */
    val results: Observable<PdfEvent>
        get() = resultSubject

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun loadPhotos() {
        Single.fromCallable {
            // A null listing becomes empty, then files are sorted newest first and emitted as an
            // array on the main thread.
            fileStore.photosDirectory().listFiles().orEmpty()
                .sortedWith(LastModifiedComparator())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { FirebaseCrashlytics.getInstance().recordException(it) },
                onSuccess = { resultSubject.onNext(PdfEvent.FilesFoundEvent(it.toTypedArray())) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Shared with GartaRaFragment, which adds its own listing here. Everything in it is disposed
     * in onCleared.
     */
    val compositeDisposable = CompositeDisposable()
}
