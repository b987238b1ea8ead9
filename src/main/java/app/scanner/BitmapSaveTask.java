/*
 * Runs one of two bitmap-saving jobs chosen by type, casting its two untyped fields to match. Type
 * 0 saves a given bitmap through the snip view model's file repository with the flag false, and
 * returns that bitmap. Any other type crops a CroppedBitmap's source by rescaling its crop
 * rectangle from the stored width and height to the bitmap's real size. It saves the crop with the
 * flag true and returns the crop paired with the number of files now in the photos directory.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import app.crop.CropBounds;
import app.crop.CroppedBitmap;
import app.pdf.PdfConversionViewModel;
import app.storage.FileRepository;

public final class BitmapSaveTask implements Callable {
    public final int type;
    public final Object source;
    public final Object extra;

    public BitmapSaveTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.source = obj;
        this.extra = obj2;
    }

    @Override
    public final Object call() throws IOException {
        switch (type) {
            case 0 -> {
                SnipViewModel snipViewModel = (SnipViewModel) source;
                Bitmap bitmap = (Bitmap) extra;
                snipViewModel.getFileRepository().getValue().saveBitmap(bitmap, false);
                return bitmap;
            }
            default -> {
                CroppedBitmap croppedSource = (CroppedBitmap) source;
                PdfConversionViewModel viewModel = (PdfConversionViewModel) extra;
                CropBounds bounds = new CropBounds();
                Bitmap sourceBitmap = croppedSource.bitmap;
                // width and height are the size the crop rectangle was measured against. E.g. a
                // 2000-pixel-wide bitmap with width 500 gives factor 4, so a rect left of 50
                // becomes 200.
                float xScaleFactor = (float) sourceBitmap.getWidth() / croppedSource.width;
                float yScaleFactor = (float) sourceBitmap.getHeight() / croppedSource.height;
                Rect cropRect = croppedSource.cropRect;
                bounds.width = (int) (cropRect.width() * xScaleFactor);
                bounds.height = (int) (cropRect.height() * yScaleFactor);
                bounds.left = (int) (cropRect.left * xScaleFactor);
                bounds.top = (int) (cropRect.top * yScaleFactor);
                Bitmap croppedBitmap = CroppedBitmap.cropBitmap(sourceBitmap, bounds);
                ((FileRepository) viewModel.getFileRepository().getValue()).saveBitmap(croppedBitmap, true);
                File[] fileArr = viewModel.getFileStore().photosDirectory().listFiles();
                // listFiles returns null when the directory can't be listed, so the count falls
                // back to 0.
                Integer fileCount = fileArr != null ? fileArr.length : 0;
                return new kotlin.Pair<>(croppedBitmap, fileCount);
            }
        }
    }
}
