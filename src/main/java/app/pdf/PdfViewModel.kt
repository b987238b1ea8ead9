/*
 * Builds a PDF off the main thread and reports the outcome through events. savePdf runs
 * pdfStore.buildPdf on the io scheduler and handles the result on the main thread. On success it
 * calls events.h with Base64PdfFileEvent and the given file name. On failure it records reportable
 * errors in Crashlytics, calls events.h with Base64PdfError, and prints the trace. Each build
 * joins a CompositeDisposable, which onCleared clears together with pendingJob.
 */
package app.pdf

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.files.FileSaver
import app.photos.PdfEvent
import app.settings.SettingsStore
import app.store.PdfStore
import app.util.addTo
import app.util.shouldReport
import com.google.firebase.crashlytics.FirebaseCrashlytics
import filesystem.RecursiveDeleter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class PdfViewModel(
    private val fileRepository: FileSaver,
    private val settingsStore: SettingsStore,
    private val savedState: SavedStateHandle,
    private val pdfStore: PdfStore,
    private val fileSystem: RecursiveDeleter
) : ViewModel() {

    private var lastFileName: String = ""
    var pendingJob: Disposable? = null

    val events: q3.a_2<PdfEvent> = q3.a_2()
    val eventsView = events

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Clearing disposes builds that are still running, so no events arrive once the view model
        // is cleared.
        disposables.clear()
        pendingJob?.dispose()
    }

    fun savePdf(fileName: String, pdfType: PdfSource) {
        // An earlier build is not cancelled, so two quick calls can both send events.
        Observable.fromCallable {
            pdfStore.buildPdf(pdfType)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it.shouldReport) FirebaseCrashlytics.getInstance().recordException(it)
                    events.h(PdfEvent.Base64PdfError(it))
                    it.printStackTrace()
                },
                onNext = {
                    events.h(PdfEvent.Base64PdfFileEvent(it, fileName))
                }
            ).addTo(disposables)
    }
}
