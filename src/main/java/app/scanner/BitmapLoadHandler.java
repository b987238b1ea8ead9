package app.scanner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import app.crop.CropBounds;
import app.crop.CroppedBitmap;
import app.model.ImageSource;

/**
 * Shows the loaded bitmap, cropping it first when a rectangle was given, and passes it to the snip
 * view model.
 */
public final class BitmapLoadHandler implements j9.l_2 {
    public final Rect rect;
    public final FullImageFragment fragment;
    public final Bundle savedState;

    public BitmapLoadHandler(Rect rect, FullImageFragment fullImageFragment, Bundle bundle) {
        this.rect = rect;
        this.fragment = fullImageFragment;
        this.savedState = bundle;
    }

    @Override
    public final Object k(Object obj) {
        Object obj2 = this.fragment.viewModel;
        Bitmap bitmap = (Bitmap) obj;
        FullImageFragment.Companion companion = FullImageFragment.Companion;
        k9.h.f(bitmap, "bitmap");
        Rect cropRect = this.rect;
        // With no crop, the pipeline starts only on a fresh creation; when saved state exists it
        // is not restarted.
        if (cropRect == null) {
            this.fragment.getBinding().imageView.setImageBitmap(bitmap);
            if (this.savedState == null) {
                SnipViewModel snipViewModel = (SnipViewModel) ((w8.c_2) obj2).getValue();
                snipViewModel.getClass();
                snipViewModel.helperSubject = new t8.a_2();
                e8.c_2 c_2Var = snipViewModel.disposable;
                // Any earlier pipeline subscription is disposed before the new one replaces it.
                if (c_2Var != null) {
                    b8.a_2.a(c_2Var);
                }
                snipViewModel.disposable = snipViewModel.startPipeline(new i8.g_2<>(bitmap), ImageSource.DRAWN_IMAGE);
            }
        } else {
            int width = this.fragment.R().getWidth();
            int height = this.fragment.R().getHeight();
            CropBounds bounds = new CropBounds();
            // cropRect is measured against the size of R(). E.g. a 3000-pixel-wide bitmap in a
            // 1000-pixel-wide view gives scaleX 3, and the int casts then truncate.
            float scaleX = (float) bitmap.getWidth() / width;
            float scaleY = (float) bitmap.getHeight() / height;
            bounds.width = (int) (cropRect.width() * scaleX);
            bounds.height = (int) (cropRect.height() * scaleY);
            bounds.left = (int) (cropRect.left * scaleX);
            bounds.top = (int) (cropRect.top * scaleY);
            Bitmap croppedBitmap = CroppedBitmap.cropBitmap(bitmap, bounds);
            this.fragment.getBinding().imageView.setImageBitmap(croppedBitmap);
            ((SnipViewModel) ((w8.c_2) obj2).getValue()).processBitmap(croppedBitmap);
        }
        return w8.l_2.a;
    }
}
