/*
 * Declares a closed set of actions: payload-free cases are singletons (data object), and each
 * other case is a data class holding the string, boolean or ThemeMode value it needs. Because the
 * interface is sealed, a when over AppAction can cover every case without an else branch.
 */
package app.action

import app.theme.ThemeMode

sealed interface AppAction {
    data object InitializedWebApp : AppAction

    data object MakeScreenShot : AppAction

    data object MakePdf : AppAction

    /**
     * configs is kept as one raw string, so two ChangeDelimiters with the same text compare equal.
     */
    data class ChangeDelimiters(val configs: String) : AppAction

    data class DidRecognizeSnipAction(val error: String) : AppAction

    data class DidPastePdf(val isSuccess: Boolean) : AppAction

    data class Language(val languageCode: String) : AppAction

    data class DarkModeAction(val themeMode: ThemeMode) : AppAction

    data object LogOutAction : AppAction

    data object OpenFeedbackDialogAction : AppAction

    data class OpenOverleafAction(val urlZip: String) : AppAction
    data class OpenAccountPageAction(val url: String) : AppAction
    data class PrepareForSaveFileAction(val fileName: String) : AppAction

    data object AppInfoAction : AppAction

    data class OpenUrl(val url: String) : AppAction

    data class SendError(val error: String) : AppAction

    data class FileBase64(val base64Data: String) : AppAction

    data class NoteEditorFocusAction(val isFocused: Boolean) : AppAction

    data class CopyImageToClipboard(val url: String) : AppAction

    data class MakeDrawing(val isEditNode: Boolean) : AppAction
}
