/*
 * The closed set of commands the native side sends into the web page, where each case carries the
 * arguments its script call needs. The two objects override toString to print fixed field values.
 */
package app.webbridge

sealed interface WebCommand {
    data object PreviewMode : WebCommand
    data object AddHeaderSymbol : WebCommand
    data class SnipReady(val jsonResponse: String, val isEditNote: Boolean) : WebCommand
    data object ResponseAppInfo : WebCommand {
        override fun toString(): String = "ResponseAppInfo(appVersion=null, appVersionCode=0)"
    }
    data class UploadPdf(val base64: String, val pdfFileName: String) : WebCommand
    /**
     * isEdit defaults to true, so a bare MakeDrawingImage() passes true to the page.
     */
    data class MakeDrawingImage(val isEdit: Boolean = true) : WebCommand
    data class MakeDrawingEquation(val isEdit: Boolean = true) : WebCommand
    data object BackToMainView : WebCommand
    data object FullDrawingEnabled : WebCommand
    data object ActiveTabSnip : WebCommand
    data object ActiveTabPdf : WebCommand
    data class OpenSnipLimitDialog(val errorId: String) : WebCommand
    data object OpenPdfLimitDialog : WebCommand {
        override fun toString(): String = "OpenPdfLimitDialog(errorId=null)"
    }
    data class ChangeLanguage(val language: String) : WebCommand
}
