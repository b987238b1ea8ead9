/*
 * Pager preview of the photos taken so far. It lists the photos directory on the IO dispatcher,
 * fills ImagePagerAdapter, and keeps a "current / total" counter. PageChangeListener refreshes the
 * counter whenever the page changes. Close and add return to the camera screen, and done opens
 * EnterNameDialog.
 */
package app.pdf

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.decor.SpacingDecoration
import app.gartara.PagerTransformer
import app.photos.PdfViewModel
import app.scanner.DialogClickListener
import app.storage.StorageDirectories
import app.ui.util.FragmentViewBindingDelegate
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentPdfImageViewerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PdfImagePreviewFragment : Fragment(R.layout.fragment_pdf_image_viewer) {

    /**
     * Assigned only after the listing coroutine finishes, so calling updateCounter before that
     * throws.
     */
    lateinit var imagePagerAdapter: ImagePagerAdapter
    val binding by FragmentViewBindingDelegate { FragmentPdfImageViewerBinding.bind(it.requireView()) }

    private val sharedViewModel: PdfViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With this false, returning to the camera takes the loadPhotos path unless a restore flag
        // is set.
        sharedViewModel.savedStateHandle["isCreatingPdfFlow"] = false
        with(binding) {
            // Close and add pop back to the camera, where more photos can be taken; delete asks
            // first, then removes the shown page.
            closeIcon.setOnClickListener { parentFragmentManager.popBackStack() }
            addButton.setOnClickListener { parentFragmentManager.popBackStack() }
            doneButton.setOnClickListener {
                // Shown on the parent fragment manager with no tag.
                EnterNameDialog().show(parentFragmentManager, null)
            }
            deleteButton.setOnClickListener(DialogClickListener(3, this@PdfImagePreviewFragment))
            // Tied to the view lifecycle, so the job is cancelled if the view is destroyed
            // mid-listing. The UI work after withContext runs back on the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                val files = withContext(Dispatchers.IO) {
                    get<StorageDirectories>().photosDirectory().listFiles()
                } ?: emptyArray()

                imageViewPager.run {
                    // Keeps one page on each side of the current one built.
                    offscreenPageLimit = 1
                    imagePagerAdapter = ImagePagerAdapter(arrayListOf(*files))
                    // Called before the adapter is attached; currentItem is 0 then, so three files
                    // show "1 / 3".
                    updateCounter()
                    adapter = imagePagerAdapter

                    val nextItemVisible = resources.getDimensionPixelSize(R.dimen.next_item_visible)
                    val currentItemHorizontalMargin =
                        resources.getDimensionPixelSize(R.dimen.current_item_horizontal_margin)
                    // For example, 20 px of next item plus a 16 px margin gives a 36 px
                    // translation for the transformer.
                    val pageTranslationX = nextItemVisible + currentItemHorizontalMargin
                    setPageTransformer(
                        PagerTransformer(
                            pageTranslationX.toFloat()
                        )
                    )

                    val itemDecoration = SpacingDecoration(currentItemHorizontalMargin)
                    addItemDecoration(itemDecoration)
                    // Registered last, once the adapter and counter are in place.
                    registerOnPageChangeCallback(PageChangeListener(this@PdfImagePreviewFragment))
                }
            }
        }
    }

    fun updateCounter() {
        // currentItem is zero-based, so the third of five pages shows "3 / 5".
        val pagerText = "${binding.imageViewPager.currentItem + 1} / ${imagePagerAdapter.files.size}"
        binding.photoIndexText.text = pagerText
    }
}
