/*
 * Refreshes the preview's page counter whenever the pager selects a page.
 */
package app.pdf

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val fragment: PdfImagePreviewFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.updateCounter()
    }
}
