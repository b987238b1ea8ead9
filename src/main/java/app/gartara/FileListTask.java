package app.gartara;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;

import kotlin.collections.ArraysKt;

/* Subscribe actions that either list the saved files or run the PDF conversion
 * and hand the result or the failure to the emitter.
 */
public final class FileListTask implements SingleOnSubscribe {
    public final int taskType;
    public final PdfViewModel owner;
    private static final class TaskType {
        static final int FETCH_DIALOG_DISPLAY = 0;
    }

    public FileListTask(PdfViewModel pdfViewModel, int taskType2) {
        super();
        taskType = taskType2;
        owner = pdfViewModel;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (taskType) {
            // Any taskType other than FETCH_DIALOG_DISPLAY runs the PDF conversion and emits its
            // result.
            default:
                try {
                    emitter.onSuccess(owner.pdfConverter.convert());
                }
                // Any failure is forwarded to the emitter.
                catch (Throwable throwable) {
                    emitter.onError(throwable);
                }
                break;
            case TaskType.FETCH_DIALOG_DISPLAY:
                try {
                    File[] files = owner.fileRepository.getDirectory().listFiles();
                    // File.listFiles returns null when the directory is missing or unreadable; an
                    // empty array is emitted instead, so the success value is never null.
                    if (files == null) {
                        files = new File[0];
                    }
                    // Zero or one file needs no sorting.
                    if (files.length > 1) {
                        ArraysKt.sortWith(files, new LastModifiedComparator());
                    }
                    // The array of files is emitted as the success value.
                    emitter.onSuccess(files);
                }
                // Any failure is forwarded to the emitter.
                catch (Throwable throwable) {
                    emitter.onError(throwable);
                }
        }
    }
}
