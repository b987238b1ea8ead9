package app.photos

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage.FileRepository
import app.storage.FileSource
import app.api.LogApi
import app.document.DocumentRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class PdfViewModel(
    @JvmField val fileRepository: Lazy<FileRepository>,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val logApi: Lazy<LogApi>,
    /** Builds the PDF from the PDF camera's photos. */
    @JvmField val pdfSource: DocumentRepository,
) : ViewModel() {

    @JvmField val event: Subject<PdfEvent> = BehaviorSubject.create<PdfEvent>().toSerialized()

    /**
     * events is the same object as event, not a copy.
     */
    @JvmField val events: Subject<PdfEvent> = event
    val uiState: Subject<PdfEvent> = event

    /**
     * The buffer lets tryEmit go through without suspending; each collector gets the chunks sent
     * while it collects.
     */
    @JvmField val chunks = MutableSharedFlow<Chunk>(extraBufferCapacity = Int.MAX_VALUE)

    val flow: Flow<Chunk> = chunks

    @JvmField val disposables = CompositeDisposable()

    /** The name the web app gave the next blob download (prepare_save_file). */
    @JvmField var pendingName = ""

    /** Opened off the main thread once the web app has pasted a PDF. */
    @JvmField val fileRepositorySupplier = java.util.function.Supplier { fileRepository.value }

    override fun onCleared() {
        // Disposes the createPdf subscription when the ViewModel goes away.
        disposables.clear()
    }

    fun createPdf(source: FileSource, uploadId: String?) {
        // Each chunk is paired with its index
        fileRepository.value
            .createFlowable(source)
            .zipWith(Flowable.range(0, Int.MAX_VALUE))
            .doOnSubscribe {
                // The subject is serialized because, being above subscribeOn, this runs on the io thread.
                event.onNext(PdfEvent.ShowProgressDialog)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(CompleteAction(this))
            .subscribeBy(
                onError = ActionLambda(0, this),
                onComplete = ViewUpdateAction(0, this),
                onNext = PairConsumer(this, uploadId)
            )
            .addTo(disposables)
    }
}
