/*
 * Converts a cropped or drawn bitmap into a multipart upload call on the view model's repository.
 * A JSON metadata part is built from the saved web config, the snip id and a request mode taken
 * from SnipMode. The bitmap is sent as a JPEG file part. The repository's upload result is
 * returned unchanged as Any?.
 */
package app.camera.scanner

import android.graphics.Bitmap
import app.snip.SnipMode
import com.prireren.snip.api.model.request.SnipRequest
import com.prireren.snip.api.model.request.SnipWebConfig
import io.reactivex.rxjava3.functions.Function
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class SnipUploadMapper(
    private val viewModel: SnipViewModel,
    private val mode: SnipMode
) : Function<Bitmap, Any?> {
    override fun apply(t: Bitmap): Any? {
        val requestAdapter = viewModel.serializer.adapter(SnipRequest::class.java)
        // If parsing the saved config throws, a default SnipWebConfig is used; a null parse result
        // is not covered by that fallback, and the !! throws.
        val snipWebConfig =
            runCatching {
                viewModel.serializer.adapter(SnipWebConfig::class.java)
                    .fromJson(viewModel.settings.snipWebConfig)
            }.getOrDefault(SnipWebConfig())!!
        val snipConfig = SnipRequest.Config(
            snipWebConfig.mathDisplayDelimiters,
            snipWebConfig.mathInlineDelimiters,
            snipWebConfig.ocrVersion,
            includeDiagram = snipWebConfig.includeDiagrams,
            idiomaticEqnArrays = snipWebConfig.idiomaticEqnArrays,
            webCommonVersion = "1.2.17"
        )
        // The when covers both SnipMode values with no else branch, so a new value must be mapped
        // here before this compiles.
        val snipMode = when (mode) {
            SnipMode.DRAWN_IMAGE -> SnipRequest.Mode.DRAW
            SnipMode.CROP_IMAGE -> SnipRequest.Mode.CROP
        }
        val metadata = SnipRequest.Metadata(
            0,
            "Android",
            viewModel.snipId,
            snipMode.value
        )
        val snipRequest =
            SnipRequest(snipConfig, metadata = metadata)
        val jsonRequest = requestAdapter.toJson(snipRequest)
        val imageByteArray = ByteArrayOutputStream().use {
            // Quality 40 of 100 trades image detail for a smaller upload; the stream is read after
            // compress has written it.
            t.compress(Bitmap.CompressFormat.JPEG, 40, it)
            it.toByteArray()
        }
        val filePart: MultipartBody.Part =
            MultipartBody.Part
                .createFormData(
                    "file",
                    viewModel.imageFile.name,
                    imageByteArray.toRequestBody("image/*".toMediaType())
                )
        val metaRequest = jsonRequest.toRequestBody("application/json".toMediaType())
        return viewModel.repository.upload(metaRequest, filePart)
    }
}
