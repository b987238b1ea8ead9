/*
 * Shows a loaded bitmap in a full-image fragment's preview and starts recognition, either on the
 * whole image or on a cropped part. With no crop rectangle, the full bitmap is shown. Only on a
 * fresh start (no saved state) is a new completion subject created and the pipeline started,
 * replacing any earlier subscription. With a crop rectangle, the rectangle is scaled from view
 * coordinates to bitmap pixels. The cropped bitmap is then shown and handed to processBitmap.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import app.crop.CropBounds;
import app.crop.CroppedBitmap;
import app.model.ImageOperation;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapLoadHandler implements Function1<Bitmap, Unit> {
    public final Rect rect;
    public final FullImageFragment fragment;
    public final Bundle savedState;

    public BitmapLoadHandler(Rect rect, FullImageFragment fullImageFragment, Bundle bundle) {
        this.rect = rect;
        this.fragment = fullImageFragment;
        this.savedState = bundle;
    }

    @Override
    public final Unit invoke(Bitmap bitmap) {
        SnipViewModel snipViewModel = this.fragment.getViewModel();
        Rect cropRect = this.rect;
        if (cropRect == null) {
            this.fragment.getBinding().photoPreview.setImageBitmap(bitmap);
            // A non-null saved state skips this block, so a restored instance does not launch a
            // second pipeline.
            if (this.savedState == null) {
                snipViewModel.snipRecognized = CompletableSubject.create();
                // The earlier subscription is disposed before the new one is stored, so at most
                // one pipeline from this handler stays active.
                io.reactivex.rxjava3.disposables.Disposable previous = snipViewModel.getDisposable();
                if (previous != null) {
                    previous.dispose();
                }
                snipViewModel.setDisposable(snipViewModel.startPipeline(Single.just(bitmap), ImageOperation.DRAWN_IMAGE));
            }
        } else {
            int width = this.fragment.requireView().getWidth();
            int height = this.fragment.requireView().getHeight();
            CropBounds bounds = new CropBounds();
            // cropRect is measured against the view's size. E.g. a 3000-pixel-wide bitmap in a
            // 1000-pixel-wide view gives scaleX 3, and the int casts then truncate.
            float scaleX = (float) bitmap.getWidth() / width;
            float scaleY = (float) bitmap.getHeight() / height;
            bounds.width = (int) (cropRect.width() * scaleX);
            bounds.height = (int) (cropRect.height() * scaleY);
            bounds.left = (int) (cropRect.left * scaleX);
            bounds.top = (int) (cropRect.top * scaleY);
            // The crop, not the original bitmap, is both displayed and processed, so the preview
            // matches what is recognized.
            Bitmap croppedBitmap = CroppedBitmap.cropBitmap(bitmap, bounds);
            this.fragment.getBinding().photoPreview.setImageBitmap(croppedBitmap);
            snipViewModel.processBitmap(croppedBitmap);
        }
        return Unit.INSTANCE;
    }
}
