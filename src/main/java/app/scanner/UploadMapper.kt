/*
 * Turns a scanned bitmap into a multipart upload. JSON options are built from stored delimiter
 * settings, a fixed mmd version and metadata naming the image operation. The bitmap is compressed
 * to an in-memory JPEG named after the output file. Both parts go to the view model's upload
 * source, whose Single is returned as is. Settings, adapters and the output file are read from the
 * view model on every call.
 */
package app.scanner

import android.graphics.Bitmap
import com.prireren.snip.api.model.request.SnipRequest
import com.prireren.snip.api.model.request.SnipWebConfig
import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import app.model.ImageOperation

/**
 * Builds the upload request for a scanned bitmap and passes it to the API.
 *
 * @param viewModel [SnipViewModel] instance providing the output file, JSON adapters, settings and API.
 * @param mode Image source, sent in the request metadata.
 */
class UploadMapper(
    private val viewModel: SnipViewModel,
    private val mode: ImageOperation,
) : Function<Bitmap, Single<SnipResponse>> {
    override fun apply(bitmap: Bitmap): Single<SnipResponse> {
        val outputFile = viewModel.storageDirectories.outputFile()

        val jsonAdapter = viewModel.moshi.adapter(SnipRequest::class.java)

        // Any exception while parsing the stored delimiter JSON falls back to a default
        // SnipWebConfig.
        val webConfig = runCatching {
            viewModel.moshi.adapter(SnipWebConfig::class.java).fromJson(viewModel.settings.delimiters)
        }.getOrDefault(SnipWebConfig())!!

        // Three fields are passed by position, so their order must match SnipRequest.Config.
        val configBundle = SnipRequest.Config(
            webConfig.mathDisplayDelimiters,
            webConfig.mathInlineDelimiters,
            webConfig.ocrVersion,
            includeDiagrams = webConfig.includeDiagrams,
            idiomaticEqnArrays = webConfig.idiomaticEqnArrays,
            mmdVersion = "1.2.17",
        )

        val versionName = viewModel.versionName

        // This when is exhaustive over ImageOperation, so every new mode needs its own action here.
        val action = when (mode) {
            ImageOperation.DRAWN_IMAGE -> SnipRequest.Action.DRAW
            ImageOperation.CROP_IMAGE -> SnipRequest.Action.CROP
        }

        // count is always sent as 0, and inputType carries the mapped action value.
        val metadata = SnipRequest.Metadata(
            count = 0,
            platform = "Android",
            appVersion = versionName,
            inputType = action.value(),
        )

        val request = SnipRequest(
            config = configBundle,
            metadata = metadata,
        )

        val jsonString = jsonAdapter.toJson(request)
        // Only the output file's name is used; nothing is written to that file here.
        val imageFilename = outputFile.name

        // JPEG quality 40 keeps the upload small, and use closes the stream once the bytes are
        // copied out.
        val imageData = ByteArrayOutputStream().use { bitmapData ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bitmapData)
            bitmapData.toByteArray()
        }

        // The server receives the image under form field name file.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            imageFilename,
            imageData.toRequestBody("image/*".toMediaType(), 0, imageData.size),
        )

        val optionsPart = jsonString.toRequestBody(
            "application/json".toMediaType(),
        )

        // snipSource is read through value on each call rather than being stored here.
        return viewModel.snipSource.value.upload(optionsPart, filePart)
    }
}
