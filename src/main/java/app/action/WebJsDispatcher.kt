/*
 * Sends AppEvents into a WebView by calling functions on the page's window.NativeiOSHandler
 * object. dispatch maps each event to one script string, quoting text values through jsString, and
 * hands it to evaluateJs, which adds the handler path and runs it. Only BackToMainView and
 * PdfUploadSessionCreate forward the caller's callback, and every other event drops it.
 */
package app.action

import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONObject

class WebJsDispatcher(val webView: WebView) {

    fun evaluateJs(jsCode: String, callback: ValueCallback<String>?) {
        // WebView requires evaluateJavascript to be called on the UI thread; the callback receives
        // the script's result serialized as a JSON string.
        webView.evaluateJavascript("javascript:window.NativeiOSHandler.$jsCode", callback)
    }

    fun dispatch(appEvent: AppEvent, callback: ValueCallback<String>?): Unit = with(appEvent) {
        // Values such as jsonResponse, isEditNote, theme, totalChunks and chunkIndex are inserted
        // unquoted, so their toString must already be valid JavaScript, while text fields go
        // through jsString.
        when (this) {
            is AppEvent.PreviewMode -> evaluateJs("setPreviewMode()", null)
            is AppEvent.AddHeaderSymbol -> evaluateJs("addHeaderSymbol()", null)
            is AppEvent.SnipReady -> evaluateJs(
                "snipReadyHandler($jsonResponse,$isEditNote)",
                null,
            )
            is AppEvent.ResponseAppInfo -> evaluateJs(
                "didResponseAppInfo({'app_version': '6.5.1', 'build': '46'})",
                null,
            )
            is AppEvent.UploadPdf -> evaluateJs(
                "uploadPDF(${jsString(base64)},${jsString(pdfFileName)})",
                null,
            )
            is AppEvent.BackToMainView -> {
                evaluateJs("backToMainView()", callback)
            }
            is AppEvent.MakeDrawingImage -> evaluateJs(
                "makeDrawing('image',true)",
                null,
            )
            is AppEvent.MakeDrawingEquation -> evaluateJs(
                "makeDrawing('equation',true)",
                null,
            )
            is AppEvent.FullDrawingEnabled -> evaluateJs(
                "setAvailableModes({'full_page_drawing': true })",
                null,
            )
            is AppEvent.ActiveTabSnip -> {
                // BackToMainView is queued before the tab change, and its result is not observed.
                dispatch(AppEvent.BackToMainView, null)
                evaluateJs("setActiveTabSnip()", null)
            }
            is AppEvent.ActiveTabPdf -> {
                dispatch(AppEvent.BackToMainView, null)
                evaluateJs("setActiveTabPdfs()", null)
            }
            is AppEvent.OpenSnipLimitDialog -> evaluateJs(
                "openLimitSnipModal(${jsString(errorId)})",
                null,
            )
            is AppEvent.OpenPdfLimitDialog -> evaluateJs(
                "openLimitPdfModal('null')",
                null,
            )
            is AppEvent.ChangeLanguage -> evaluateJs(
                "setAppSettingsLanguage(${jsString(language)})",
                null,
            )
            is AppEvent.SetSystemDefaultTheme -> evaluateJs(
                "setSystemDefaultTheme($theme)",
                null,
            )
            // The URL comes from outside the app, so it is passed as a quoted JS string literal
            is AppEvent.HandleCustomUrl -> evaluateJs(
                "handleCustomUrl(${JSONObject.quote(url)})",
                null,
            )
            is AppEvent.PdfUploadSessionCreate -> evaluateJs(
                "pdfUploadSessionCreate(${jsString(fileName)},$totalChunks)",
                callback,
            )
            is AppEvent.PdfUploadSessionReceiveChunk -> evaluateJs(
                "pdfUploadSessionReceiveChunk(${jsString(uploadId)},${jsString(chunkData)},$chunkIndex)",
                null,
            )
        }
    }

    /**
     * JSON quoting yields a valid JS string literal: a value of ab"c becomes "ab\"c", and a null
     * value becomes the quoted text "null" rather than JS null.
     */
    private fun jsString(value: Any?): String = JSONObject.quote(value.toString())

}
