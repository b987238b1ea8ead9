/*
 * Used as an RxJava BiFunction that pairs a bitmap with a server SnipResponse and returns a copy
 * whose originalLocal image points at the view model's image file, sized to the bitmap.
 */
package app.camera.scanner

import android.graphics.Bitmap
import com.prireren.snip.api.model.response.Image
import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.BiFunction

// Attaches the local image path and the bitmap's size to the response
internal class ImageResponseMapper(
    private val viewModel: SnipViewModel
) : BiFunction<Bitmap, SnipResponse, SnipResponse> {
    /**
     * The millisecond suffix makes the URL string differ from call to call, even for the same file
     * path.
     */
    override fun apply(bitmap: Bitmap, response: SnipResponse): SnipResponse =
        response.copy(
            originalLocal =
                Image(
                    fullSize =
                        Image.ImageInfo(
                            url =
                                "localfile://" + viewModel.imageFile.absolutePath + "_" + System.currentTimeMillis(),
                            width = bitmap.width,
                            height = bitmap.height
                        )
                )
        )
}
