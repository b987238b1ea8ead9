/*
 * Rx consumer that stores the index of the clicked tab button as drawBackgroundIndex in AppPrefs.
 */
package view

import prefs.AppPrefs

import android.view.View

import io.reactivex.rxjava3.functions.Consumer

import com.prireren.snip.databinding.DrawBackgroundButtonsBinding

class TabClickListener<T>(
    val viewModel: AppPrefs,
    val binding: DrawBackgroundButtonsBinding
) : Consumer<View> {

    override fun accept(t: View) {
        // This is the position in buttonsContainer, so child order sets the index, and a view
        // outside the container gives -1.
        val index = binding.buttonsContainer.indexOfChild(t)
        this.viewModel.drawBackgroundIndex = index
    }
}
