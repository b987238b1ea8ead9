package app.scanner

import android.graphics.Bitmap
import com.prireren.snip.api.model.request.SnipRequest
import com.prireren.snip.api.model.request.SnipWebConfig
import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import app.capture.ImageMode

/**
 * Builds the upload request for a scanned bitmap and passes it to the API.
 *
 * @param viewModel [SnipViewModel] instance providing the output file, JSON adapters, settings and API.
 * @param mode Image source, sent in the request metadata.
 */
class UploadMapper(
    private val viewModel: SnipViewModel,
    private val mode: ImageMode,
) : Function<Bitmap, Single<SnipResponse>> {
    /**
     * Sends two parts: the request options as JSON and the bitmap as a JPEG "file" part.
     */
    override fun apply(bitmap: Bitmap): Single<SnipResponse> {
        val outputFile = viewModel.cache.file()

        val jsonAdapter = viewModel.repository.adapter(SnipRequest::class.java)

        // If the saved user config fails to parse, the default SnipWebConfig is used instead.
        val webConfig = runCatching {
            viewModel.repository.adapter(SnipWebConfig::class.java).fromJson(viewModel.settings.snipUserConfig)
        }.getOrDefault(SnipWebConfig())!!

        val configBundle = SnipRequest.Config(
            webConfig.mathDisplayDelimiters,
            webConfig.mathInlineDelimiters,
            webConfig.ocrVersion,
            includeDiagrams = webConfig.includeDiagrams,
            idiomaticEqnArrays = webConfig.idiomaticEqnArrays,
            requestClientType = "1.2.17",
        )

        val tag = viewModel.tag

        // This when is exhaustive over ImageMode, so every new mode needs its own action here.
        val action = when (mode) {
            ImageMode.DRAWN_IMAGE -> SnipRequest.Action.DRAW
            ImageMode.CROP_IMAGE -> SnipRequest.Action.CROP
        }

        val metadata = SnipRequest.Metadata(
            srcWebUrl = 0,
            type = "Android",
            tag = tag,
            action = action.value(),
        )

        val request = SnipRequest(
            config = configBundle,
            metadata = metadata,
        )

        val jsonString = jsonAdapter.toJson(request)
        // The cache file only supplies the part's filename. The uploaded bytes come from memory,
        // not from the file.
        val imageFilename = outputFile.name

        // JPEG quality 40 out of 100 keeps the upload small. Closing a ByteArrayOutputStream
        // releases nothing.
        val imageData = ByteArrayOutputStream().use { bitmapData ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bitmapData)
            bitmapData.toByteArray()
        }

        val filePart = MultipartBody.Part.createFormData(
            "file",
            imageFilename,
            imageData.toRequestBody("image/*".toMediaType(), 0, imageData.size),
        )

        val optionsPart = jsonString.toRequestBody(
            "application/json".toMediaType(),
        )

        return viewModel.api.upload(optionsPart, filePart)
    }
}
