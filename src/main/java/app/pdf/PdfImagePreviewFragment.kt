package app.pdf

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentPdfImageViewerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PdfImagePreviewFragment : Fragment(R.layout.fragment_pdf_image_viewer) {

    private lateinit var imagePagerAdapter: ImagePagerAdapter
    private val binding by viewBinding(FragmentPdfImageViewerBinding::bind)

    private val sharedViewModel: PdfViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With this false, returning to the camera takes the createPdf path unless a restore flag
        // is set.
        sharedViewModel.savedStateHandle["isCreatingPdfFlow"] = false
        with(binding) {
            // Close, add and delete all pop back to the camera, where more photos can be taken.
            closeIcon.setOnClickListener { parentFragmentManager.popBackStack() }
            addButton.setOnClickListener { parentFragmentManager.popBackStack() }
            doneButton.setOnClickListener {
                EnterNameDialog().show(parentFragmentManager, null)
            }
            deleteButton.setOnClickListener { parentFragmentManager.popBackStack() }
            // Bound to the view lifecycle, so the listing is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                val files = withContext(Dispatchers.IO) {
                    get<StorageDirectories>().getImagesDirectory().listFiles()
                } ?: emptyArray()

                imageViewPager.run {
                    // Keeps one neighbour on each side bound, so the pages peeking at the edges
                    // are drawn.
                    offscreenPageLimit = 1
                    imagePagerAdapter = ImagePagerAdapter(arrayListOf(*files))
                    // Must follow the adapter assignment above, because updateCounter reads
                    // imagePagerAdapter.files.
                    updateCounter()
                    adapter = imagePagerAdapter

                    val nextItemVisible = resources.getDimensionPixelSize(R.dimen.next_item_visible)
                    val currentItemHorizontalMargin =
                        resources.getDimensionPixelSize(R.dimen.current_item_horizontal_margin)
                    // The next page is shifted by its visible sliver plus the margin, e.g. 24 px +
                    // 16 px gives 40 px.
                    val pageTranslationX = nextItemVisible + currentItemHorizontalMargin
                    setPageTransformer(
                        PagerTransformer(
                            pageTranslationX
                        )
                    )

                    val itemDecoration = ItemDecoration(currentItemHorizontalMargin)
                    addItemDecoration(itemDecoration)
                    registerOnPageChangeCallback(PageChangeListener(this@PdfImagePreviewFragment))
                }
            }
        }
    }

    /**
     * Shows a one-based position, e.g. currentItem 2 of 5 files reads "3 / 5". Requires
     * imagePagerAdapter to be assigned.
     */
    fun updateCounter() {
        val pagerText = "${binding.imageViewPager.currentItem + 1} / ${imagePagerAdapter.files.size}"
        binding.photoIndexText.text = pagerText
    }
}
