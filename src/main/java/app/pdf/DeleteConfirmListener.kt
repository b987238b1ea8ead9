/*
 * Handles the confirm button of a delete dialog for PdfImagePreviewFragment. Which button was
 * pressed is not checked.
 */
package app.pdf

import android.content.DialogInterface

/** Deletes the page shown in the pager: its photo file and its page. With none left, goes back. */
class DeleteConfirmListener(private val fragment: PdfImagePreviewFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val position = fragment.binding.imageViewPager.currentItem
        val adapter = fragment.imagePagerAdapter
        // removeAt returns the removed File, which delete() then removes from storage. The list
        // shrinks before notifyItemRemoved, as RecyclerView expects.
        adapter.files.removeAt(position).delete()
        adapter.notifyItemRemoved(position)
        if (adapter.files.isEmpty()) {
            fragment.parentFragmentManager.popBackStack()
        } else {
            fragment.updateCounter()
        }
    }
}
