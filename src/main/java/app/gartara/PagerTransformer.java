package app.gartara;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerTransformer implements ViewPager2.g_2 {
    /**
     * Set once at construction, in pixels; never changes afterwards.
     */
    public final float offset;

    public PagerTransformer(float offsetPx) {
        super();
        offset = offsetPx;
    }
}
