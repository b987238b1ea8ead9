/*
 * Shows the images from the recent-images directory in a horizontally paged viewer with a page
 * counter. onViewCreated builds the adapter from that directory's file listing and wires four
 * buttons through MenuClickListener with indices 0 to 3. It then configures the pager with a page
 * transformer, spacing decoration and a page-change callback that receives this fragment.
 * updatePageIndicator reads both the pager position and the adapter's file list, so it must run
 * only after imagePagerAdapter is assigned.
 */
package app.gartara

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.pdf.PdfViewModel
import app.storage.PhotoDirectories
import app.decor.SpacingDecoration
import app.util.dpToPx
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentPdfImageViewerBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PdfImageViewerFragment : Fragment(R.layout.fragment_pdf_image_viewer) {

    val binding: FragmentPdfImageViewerBinding by viewBinding(CreateMethod.BIND)
    /**
     * The lazy is kept as a field so that viewModel below delegates to this same activity-scoped
     * instance.
     */
    @JvmField internal val pdfViewModel: Lazy<PdfViewModel> = activityViewModel()
    private val viewModel: PdfViewModel by pdfViewModel
    lateinit var imagePagerAdapter: ImageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // listFiles returns null when the directory is missing or unreadable; the empty array then
        // gives an adapter with zero pages.
        val files = get<PhotoDirectories>().getRecentImagesDir().listFiles() ?: emptyArray()
        viewModel.savedState.set(false, "isCreatingPdfFlow")
        imagePagerAdapter = ImageAdapter(files.toCollection(ArrayList()))
        binding.thumbnailImage.setOnClickListener(MenuClickListener(this, 0))
        binding.pageImage.setOnClickListener(MenuClickListener(this, 1))
        binding.shareImage.setOnClickListener(MenuClickListener(this, 2))
        binding.previousButton.setOnClickListener(MenuClickListener(this, 3))
        // Runs before the pager has its adapter, so currentItem is 0 and the counter shows "1 /
        // n", or "1 / 0" for an empty directory.
        updatePageIndicator()
        // Offset handed to the transformer: peek width plus spacing, both in pixels.
        val pageTranslationX = peekSize + pageSpacing
        binding.pager.apply {
            // Keeps one page on each side attached so neighbouring pages can be drawn while
            // peeking.
            offscreenPageLimit = 1
            adapter = imagePagerAdapter
            setPageTransformer(PagerTransformer(pageTranslationX))
            addItemDecoration(SpacingDecoration(pageSpacing.toInt()))
            registerOnPageChangeCallback(PagerPageChangeCallback(this@PdfImageViewerFragment))
        }
    }

    /**
     * Shows a one-based position: currentItem 2 with 5 files gives "3 / 5".
     */
    fun updatePageIndicator() {
        binding.pageCounter.text = StringBuilder()
            .append(binding.pager.currentItem + 1)
            .append(" / ")
            .append(imagePagerAdapter.files.size)
            .toString()
    }

    /**
     * Pixel sizes are computed once from dp values when the companion is first loaded.
     */
    companion object {
        private val peekSize = 50.dpToPx()
        private val pageSpacing = 80.dpToPx()
    }
}
