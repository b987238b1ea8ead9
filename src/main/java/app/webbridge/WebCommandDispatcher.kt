/*
 * Turns each web command into a call on the page's NativeiOSHandler object and runs it in the web
 * view. Most commands go through evaluateScript, which adds the handler path and drops any result.
 * Only BackToMainView passes the caller's callback on. Tab switches first dispatch BackToMainView,
 * then select the tab, so the page leaves any sub-view before the switch.
 */
package app.webbridge

import android.webkit.ValueCallback
import android.webkit.WebView

class WebCommandDispatcher(private val webView: WebView) {
    fun dispatch(command: WebCommand, callback: ValueCallback<String>?) {
        when (command) {
            is WebCommand.PreviewMode -> evaluateScript(this, "setPreviewMode()")
            is WebCommand.AddHeaderSymbol -> evaluateScript(this, "addHeaderSymbol()")
            is WebCommand.SnipReady -> {
                // Arguments are inserted raw, so jsonResponse must already be a valid JS
                // expression: {"a":1} with true gives snipReadyHandler({"a":1},true).
                val args = "${command.jsonResponse},${command.isEditNote}"
                evaluateScript(this, "snipReadyHandler($args)")
            }
            is WebCommand.ResponseAppInfo -> evaluateScript(this, "didResponseAppInfo({'app_version': 'null', 'build': '0'})")
            is WebCommand.UploadPdf -> {
                // The file name goes into a single-quoted JS string literal
                val fileName = command.pdfFileName.replace("\\", "\\\\").replace("'", "\\'")
                // base64 needs no escaping because its alphabet has no quote or backslash, while a
                // name like it's.pdf is sent as it\'s.pdf.
                val script = "uploadPDF('${command.base64}','$fileName')"
                evaluateScript(this, script)
            }
            is WebCommand.MakeDrawingImage -> evaluateScript(this, "makeDrawing('image',${command.isEdit})")
            is WebCommand.MakeDrawingEquation -> evaluateScript(this, "makeDrawing('equation',${command.isEdit})")
            is WebCommand.BackToMainView -> webView.evaluateJavascript("javascript:window.NativeiOSHandler.backToMainView()", callback)
            is WebCommand.FullDrawingEnabled -> evaluateScript(this, "setAvailableModes({'full_page_drawing': true })")
            is WebCommand.ActiveTabSnip -> {
                dispatchCommand(this, WebCommand.BackToMainView)
                evaluateScript(this, "setActiveTabSnip()")
            }
            is WebCommand.ActiveTabPdf -> {
                dispatchCommand(this, WebCommand.BackToMainView)
                evaluateScript(this, "setActiveTabPdfs()")
            }
            is WebCommand.OpenSnipLimitDialog -> evaluateScript(this, "openLimitSnipModal('${command.errorId}')")
            is WebCommand.OpenPdfLimitDialog -> evaluateScript(this, "openLimitPdfModal('null')")
            is WebCommand.ChangeLanguage -> evaluateScript(this, "setAppSettingsLanguage('${command.language}')")
        }
    }

    companion object {
        private fun evaluateScript(dispatcher: WebCommandDispatcher, js: String) {
            // Every script is written as a javascript: URL on the page's window.NativeiOSHandler
            // object.
            val script = "javascript:window.NativeiOSHandler.$js"
            dispatcher.webView.evaluateJavascript(script, null)
        }

        private fun dispatchCommand(dispatcher: WebCommandDispatcher, command: WebCommand) {
            dispatcher.dispatch(command, null)
        }
    }
}
