/*
 * Turns JSON messages posted by the web page's script into AppAction events for a single optional
 * listener. Each bridge method parses the message, switches on its "action" string and reads
 * "payload" with the type that action needs, while getBase64FromBlobData skips JSON and forwards
 * its raw argument. Actions not listed are silently dropped, and with no listener set nothing is
 * sent.
 */
package app.action

import android.webkit.JavascriptInterface
import org.json.JSONObject
import app.theme.ThemeMode

class JsMessageHandler {

    /**
     * WebView calls JavascriptInterface methods on its own bridge thread rather than the main
     * thread, so listeners receive every event there.
     */
    var listener: AppEventListener? = null

    @JavascriptInterface
    fun editorMessageHandler(message: String) {
        // A malformed message, or one without an "action" key, throws JSONException back into the
        // bridge call.
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "didInitializeWebApp" -> listener?.onEvent(AppAction.InitializedWebApp)
            "editorFocus" -> listener?.onEvent(AppAction.NoteEditorFocusAction(jsonObject.getBoolean("payload")))
            "did_paste_pdf" -> listener?.onEvent(AppAction.DidPastePdf(jsonObject.getBoolean("payload")))
            "didRecognizeSnip" -> listener?.onEvent(AppAction.DidRecognizeSnipAction(jsonObject.getString("payload")))
        }
    }

    @JavascriptInterface
    fun settingsMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "darkMode" -> listener?.onEvent(AppAction.DarkModeAction(ThemeMode.entries[jsonObject.getInt("payload")]))
            "change_delimiters" -> listener?.onEvent(AppAction.ChangeDelimiters(jsonObject.getString("payload")))
            "app_info" -> listener?.onEvent(AppAction.AppInfoAction)
        }
    }

    @JavascriptInterface
    fun accountMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "feedback" -> listener?.onEvent(AppAction.OpenFeedbackDialogAction)
            "open_account" -> listener?.onEvent(AppAction.OpenAccountPageAction(jsonObject.getString("payload")))
            "logout" -> listener?.onEvent(AppAction.LogOutAction)
        }
    }

    @JavascriptInterface
    fun actionMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        // A payload of the wrong type, such as a number where make_drawing expects a boolean,
        // throws JSONException rather than being ignored.
        when (jsonObject.getString("action")) {
            "open_overleaf" -> listener?.onEvent(AppAction.OpenOverleafAction(jsonObject.getString("payload")))
            "make_screenshot" -> listener?.onEvent(AppAction.MakeScreenShot)
            "copy_image_to_clipboard" -> listener?.onEvent(AppAction.CopyImageToClipboard(jsonObject.getString("payload")))
            "open_url" -> listener?.onEvent(AppAction.OpenUrl(jsonObject.getString("payload")))
            "make_pdf" -> listener?.onEvent(AppAction.MakePdf)
            "send_error" -> listener?.onEvent(AppAction.SendError(jsonObject.getString("payload")))
            "prepare_save_file" -> {
                // The payload is read even when no listener is set
                val payload = jsonObject.getString("payload")
                listener?.onEvent(AppAction.PrepareForSaveFileAction(payload))
            }
            "make_drawing" -> listener?.onEvent(AppAction.MakeDrawing(jsonObject.getBoolean("payload")))
            "set_system_language" -> listener?.onEvent(AppAction.Language(jsonObject.getString("payload")))
        }
    }

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        listener?.onEvent(AppAction.FileBase64(base64Data))
    }

}
