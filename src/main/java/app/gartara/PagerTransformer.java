package app.gartara;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerTransformer implements ViewPager2.PageTransformer {
    /**
     * Set once at construction, in pixels; never changes afterwards.
     */
    public final float offset;

    public PagerTransformer(float offsetPx) {
        super();
        offset = offsetPx;
    }

    /**
     * Pulls each neighbouring page towards the current one by offset, so their edges show.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-offset * position);
    }
}
