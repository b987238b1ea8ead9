package app.photos

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage.FileRepository
import app.storage.FileSource
import app.image.ImageWriter
import app.lifecycle.SingleLiveEvent
import app.pdf.PdfWriter
import app.settings.Preferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class PdfViewModel(
    private val fileRepository: Lazy<FileRepository>,
    private val pdfConverter: PdfWriter,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: Lazy<Preferences>,
    private val imageWriter: ImageWriter?
) : ViewModel() {

    val event = SingleLiveEvent<PdfEvent>()

    /**
     * events is the same object as event, not a copy.
     */
    val events: SingleLiveEvent<PdfEvent> = event

    /**
     * A buffered channel lets sends go through without suspending until the buffer fills.
     * receiveAsFlow gives each element to only one collector.
     */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()

    private val disposable = CompositeDisposable()
    private var pdfFileName = ""

    override fun onCleared() {
        // Disposes the createPdf subscription when the ViewModel goes away.
        disposable.clear()
    }

    fun createPdf(fromPhotos: FileSource, data: String?) {
        // Each chunk is paired with its index
        fileRepository.value
            .chunks(fromPhotos)
            .zipWith(Flowable.range(0, Int.MAX_VALUE))
            .doOnSubscribe {
                // postValue is used because, being above subscribeOn, this runs on the io thread.
                event.postValue(PdfEvent.ShowProgressDialog)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(PdfFinallyAction(this))
            .subscribeBy(
                onError = PdfErrorLambda(0, this),
                onComplete = PdfCompleteLambda(0, this),
                onNext = ChunkLambda(this, data)
            )
            .addTo(disposable)
    }
}
