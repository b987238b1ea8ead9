/*
 * Shows image files in a RecyclerView, loading each file into its holder's ImageView through Glide
 * and clearing that load when the holder is recycled.
 */
package app.gartara

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prireren.snip.R
import v0.l_2
import java.io.File

internal class ImageAdapter(files: ArrayList<File>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * Keeps the caller's ArrayList itself, not a copy, and exposes it as read-only.
     */
    val files: List<File> = files

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_image, parent, false)
        .let { ImageViewHolder(it as ViewGroup) }

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.imageView)
            .load(files[position])
            .g(l_2.a)
            .t()
            .into(holder.imageView)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // Clearing cancels the earlier request, so a late result for another position cannot
        // appear in a reused view.
        Glide.with(holder.imageView).clear(holder.imageView)
    }

    class ImageViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(group) {
        val imageView: ImageView = group.findViewById(2131296507)
    }
}
