/*
 * Routes one callback value to one of three handlers chosen by a fixed integer tag, so a single
 * class serves several call sites. The error path records the throwable in Crashlytics only when
 * getShouldReport allows, but always forwards it to the view model as a Base64PdfError and prints
 * its trace. The camera path updates a fragment's preview image, photo counter, indicator and
 * hasPhotos flag according to the CameraEvent subtype that arrives. Both of these paths return
 * Unit, as Kotlin's Function1 expects, while the index lookup returns the accessor's result.
 */
package app.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import cache.CachePolicy;
import camera.CameraEvent;
import app.pdf.GartaRaFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lookup.IndexAccessor;
import options.ImageOptions;
import settings.SessionRepository;
import transition.DrawableTransitionSpec;
import transition.FadeSpec;
import app.ui.util.FragmentUtils;

/**
 * Shared callback; {@link #kind} selects the handler: 0 reports an error to the view model,
 * 1 renders a camera event on the fragment, anything else reads a value by index.
 */
public final class GalleryEventHandler implements Function1 {
    /**
     * Fixed at construction; any value other than 0 or 1 selects the index lookup, which casts
     * target to IndexAccessor.
     */
    public final int kind;
    /**
     * The receiver is cast on each call rather than checked up front: a PdfViewModel for kind 0, a
     * GartaRaFragment for kind 1, an IndexAccessor otherwise.
     */
    public final Object target;

    public GalleryEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    PdfViewModel viewModel = (PdfViewModel) target;
                    Throwable event = (Throwable) o;
                    if (app.util.ErrorReportingKt.getShouldReport(event)) {
                        FirebaseCrashlytics.getInstance().recordException(event);
                    }
                    // Sent whether or not Crashlytics recorded the error above.
                    viewModel.events.send(new PdfEvent.Base64PdfError(event));
                    event.printStackTrace();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GartaRaFragment fragment = (GartaRaFragment) target;
                    CameraEvent event = (CameraEvent) o;
                    // Captured means a new photo: show its bitmap, animate the counter to the new
                    // count and mark the fragment as having photos.
                    if (event instanceof CameraEvent.Captured) {
                        CameraEvent.Captured captured = (CameraEvent.Captured) event;
                        Bitmap bitmap = captured.bitmap;
                        int count = captured.count;
                        com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(fragment.i()).d(fragment);
                        com.bumptech.glide.m_2 builder = new com.bumptech.glide.m_2<>(requestManager.b, requestManager,
                                Drawable.class, requestManager.c).D(bitmap);
                        // The bitmap request uses CachePolicy.DEFAULT options and a
                        // DrawableTransitionSpec holding FadeSpec(0), and targets previewImage.
                        CachePolicy policy = CachePolicy.DEFAULT;
                        com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) builder
                                .b((ImageOptions) new ImageOptions().withCachePolicy(policy)).s();
                        DrawableTransitionSpec transition = new DrawableTransitionSpec();
                        transition.spec = new FadeSpec(0);
                        request.E(transition).B(fragment.getBinding().previewImage);
                        TextView countView = fragment.getBinding().countText;
                        countView.setAlpha(0.0F);
                        // Saves the resting offset before the view is moved, so the animation ends
                        // exactly where the counter started.
                        float translationY = countView.getTranslationY();
                        // Slide the counter in from half its height above its resting position.
                        countView.setTranslationY(-(float) countView.getHeight() / 2);
                        // Fades alpha from 0 to 1 over 400 ms while sliding back; for example, a
                        // 40 px tall counter resting at 0 starts at -20 and ends at 0.
                        countView.animate().translationY(translationY).alpha(1.0F).setDuration(400L).start();
                        countView.setText(String.valueOf(count));
                        SessionRepository settings = fragment.getSessionRepository();
                        // This handler only makes the indicator visible; when the setting is off,
                        // it leaves the indicator as it was.
                        if ((Boolean) settings.indicatorEnabled.getValue(settings, SessionRepository.PROPERTIES[10])) {
                            fragment.getBinding().indicator.setVisibility(0);
                        }
                        fragment.setHasPhotos(true);
                    } else if (event instanceof CameraEvent.FilesLoaded) {
                        File[] files = ((CameraEvent.FilesLoaded) event).files;
                        fragment.setHasPhotos(!(files.length == 0));
                        if (files.length == 0) {
                            com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(fragment.i()).d(fragment);
                            ImageView preview = fragment.getBinding().previewImage;
                            requestManager.c(new com.bumptech.glide.n_2.b_2(preview));
                        } else {
                            com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(fragment.i()).d(fragment);
                            // Only the first array entry is previewed, so the array's order
                            // decides which photo appears.
                            File file = files[0];
                            com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) new com.bumptech.glide.m_2<>(
                                    requestManager.b, requestManager, Drawable.class, requestManager.c).D(file).s();
                            DrawableTransitionSpec transition = new DrawableTransitionSpec();
                            transition.spec = new FadeSpec(0);
                            request.E(transition).B(fragment.getBinding().previewImage);
                            // The counter shows the file count (3 files show "3"), and unlike the
                            // Captured branch no slide-in animation runs.
                            fragment.getBinding().countText.setText(
                                    String.format(String.valueOf(files.length), Arrays.copyOf(new Object[0], 0)));
                            SessionRepository settings = fragment.getSessionRepository();
                            if ((Boolean) settings.indicatorEnabled.getValue(settings, SessionRepository.PROPERTIES[10])) {
                                fragment.getBinding().indicator.setVisibility(0);
                            }
                        }
                    } else if (event instanceof CameraEvent.Failed) {
                        // Failed shows only the error's message; the preview and hasPhotos are
                        // left unchanged.
                        FragmentUtils.showMessage(fragment, ((CameraEvent.Failed) event).error.getMessage());
                    } else {
                        // Cleared is the last handled subtype; any other subtype throws
                        // NoWhenBranchMatchedException, so a new CameraEvent subtype needs its own
                        // branch here.
                        if (!(event instanceof CameraEvent.Cleared)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        fragment.setHasPhotos(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                // The argument must be an Integer index, and the result is whatever the accessor
                // returns instead of Unit.
                return ((IndexAccessor) target).get((Integer) o);
        }
    }
}
