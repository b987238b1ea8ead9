/*
 * RecyclerView adapter for the preview pager. Each page loads one image file through Glide, scaled
 * with fitCenter, and Glide is cleared when a holder is recycled.
 */
package app.pdf

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prireren.snip.R
import java.io.File

/**
 * The list is mutable and exposed; PdfImagePreviewFragment reads its size for the page counter.
 */
class ImagePagerAdapter(val files: ArrayList<File>) :
    RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.image_viewer_item, parent, false) as ViewGroup
        )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.imageView)
            .load(files[position])
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()
            .into(holder.imageView)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // Clearing cancels any pending load for the recycled view and frees its image, so a reused
        // holder never shows a stale page.
        Glide.with(holder.imageView).clear(holder.imageView)
    }

    class ImageViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
