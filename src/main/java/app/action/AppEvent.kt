/*
 * Declares a sealed set of events, using singletons for payload-free cases and data classes for
 * the rest. Some data classes give their fields defaults, so they can be built with no arguments.
 */
package app.action

sealed interface AppEvent {
    data object ActiveTabSnip : AppEvent
    data object ActiveTabPdf : AppEvent

    data object AddHeaderSymbol : AppEvent

    data class ChangeLanguage(val language: String) : AppEvent
    data class HandleCustomUrl(val url: String) : AppEvent

    data class PdfUploadSessionReceiveChunk(val uploadId: String, val chunkData: String, val chunkIndex: Int) : AppEvent
    data class PdfUploadSessionCreate(val fileName: String, val totalChunks: Int) : AppEvent

    data class SnipReady(val jsonResponse: String, val isEditNote: Boolean) : AppEvent

    /**
     * isEdit defaults to true, so MakeDrawingImage() equals MakeDrawingImage(true).
     */
    data class MakeDrawingImage(val isEdit: Boolean = true) : AppEvent

    data class MakeDrawingEquation(val isEdit: Boolean = true) : AppEvent

    data class UploadPdf(val base64: String, val pdfFileName: String) : AppEvent

    data object PreviewMode : AppEvent

    /**
     * ResponseAppInfo() takes the version string and code written here. Either value can be
     * overridden per call.
     */
    data class ResponseAppInfo(val appVersion: String = "6.5.1", val appVersionCode: Int = 46) : AppEvent

    data class OpenSnipLimitDialog(val errorId: String) : AppEvent

    data class OpenPdfLimitDialog(val errorId: String) : AppEvent

    // Set system default theme
    data class SetSystemDefaultTheme(val theme: Boolean) : AppEvent

    data object BackToMainView : AppEvent

    data object FullDrawingEnabled : AppEvent
}
