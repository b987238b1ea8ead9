/*
 * Runs one of two blocking jobs chosen by type. Type 0 destroys a camera view and returns Unit.
 * Any other type lists the conversion view model's directory and returns the files ordered by
 * LastModifiedComparator.
 */
package app.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.pdf.LastModifiedComparator;
import app.pdf.PdfConversionViewModel;

public final class CameraFileTask implements Callable {
    public final int type;
    public final Object target;

    public CameraFileTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0 -> {
                ((CameraView) target).destroy();
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                File[] fileArr = ((PdfConversionViewModel) target).fileStore.getDirectory().listFiles();
                // A null listing from listFiles becomes an empty array, so this branch never
                // returns null.
                if (fileArr == null) {
                    fileArr = new File[0];
                }
                // Arrays with zero or one file are returned as listed, since there is nothing to
                // order.
                if (fileArr.length > 1) {
                    LastModifiedComparator<File> comparator = new LastModifiedComparator<>();
                    if (fileArr.length > 1) {
                        Arrays.sort(fileArr, comparator);
                    }
                }
                return fileArr;
            }
        }
    }
}
