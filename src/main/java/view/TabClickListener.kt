package view

import prefs.AppPrefs

import android.view.View

import b3.d_2

import com.prireren.snip.databinding.DrawBackgroundButtonsBinding

class TabClickListener<T>(
    val viewModel: AppPrefs,
    val binding: DrawBackgroundButtonsBinding
) : d_2<View> {

    override fun a(t: View) {
        // Stores the clicked view's child index, or -1 when it is not in buttonsContainer.
        val index = binding.buttonsContainer.indexOfChild(t)
        this.viewModel.drawBackgroundIndex = index
    }
}
