/*
 * A closed set of messages that the embedded web app can raise, held as values so that one handler
 * can match all of them with an exhaustive when. Objects mark events with no payload. Data classes
 * carry the single field decoded from the message payload.
 */
package app.webbridge

sealed interface WebAction {
    data class OpenUrl(val url: String) : WebAction
    data class OpenOverleafAction(val urlZip: String) : WebAction
    data object OpenFeedbackDialogAction : WebAction
    data object LogOutAction : WebAction
    data class OpenAccountPageAction(val url: String) : WebAction
    data object MakeScreenShot : WebAction
    data object AppInfoAction : WebAction
    data object MakePdf : WebAction
    data class SendError(val error: String) : WebAction
    data class PrepareForSaveFileAction(val fileName: String) : WebAction
    data class MakeDrawing(val isEditNode: Boolean) : WebAction
    data object InitializedWebApp : WebAction

    data class NoteEditorFocusAction(val isFocused: Boolean) : WebAction
    data class DidRecognizeSnipAction(val error: String) : WebAction
    data class DidPastePdf(val isSuccess: Boolean) : WebAction
    data class FileBase64(val base64Data: String) : WebAction
    data class DarkModeAction(val isDarkMode: Boolean) : WebAction
    data class Language(val languageCode: String) : WebAction
    /**
     * configs holds the payload string exactly as received, because the bridge does no parsing of
     * it.
     */
    data class ChangeDelimiters(val configs: String) : WebAction
}
