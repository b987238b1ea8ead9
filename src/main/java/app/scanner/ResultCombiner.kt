/*
 * Adds the local image to the backend response and returns the result as a copy. The local image
 * gets a localfile URL made from the output file path plus a millisecond timestamp suffix, along
 * with the scanned bitmap's width and height.
 */
package app.scanner

import android.graphics.Bitmap
import com.prireren.snip.api.model.response.Image
import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Merges [SnipResponse] from backend with local image.
 *
 * @param viewModel [SnipViewModel] instance, provides the output file.
 */
class ResultCombiner(
    private val viewModel: SnipViewModel
) : BiFunction<Bitmap, SnipResponse, SnipResponse> {
    override fun apply(
        bitmap: Bitmap,
        response: SnipResponse,
    ): SnipResponse {
        val outputFile = viewModel.storageDirectories.outputFile()
        // Only fullSize is filled, and the timestamp makes URLs differ between calls that share
        // one output path.
        val localImage = Image(
            fullSize = Image.ImageInfo(
                url = "localfile://${outputFile.absolutePath}" +
                        "_${System.currentTimeMillis()}",
                width = bitmap.width,
                height = bitmap.height,
            ),
        )
        return response.copy(originalLocal = localImage)
    }
}
