/*
 * Receives JSON strings from page JavaScript through four named entry points, each with its own
 * set of action names, and turns each message into a WebAction for the attached listener. Each
 * message is an object with an action string and, for some actions, a payload read as a string or
 * a boolean. Unknown actions are dropped, and so is any message that arrives while listener is
 * null. A separate entry point delivers raw base64 file data with no JSON wrapping.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import org.json.JSONObject

class WebMessageBridge {
    /**
     * This must be set before messages arrive, because nothing queues them. WebView calls
     * JavascriptInterface methods on its own background thread, so handleWebAppAction runs off the
     * main thread.
     */
    internal var listener: ResultHandler? = null
    @JavascriptInterface
    fun accountMessageHandler(message: String) {
        // Malformed JSON or a missing action key throws JSONException out of this method.
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "open_account" ->
                listener?.handleWebAppAction(
                    WebAction.OpenAccountPageAction(jsonObject.getString("payload"))
                )
            "feedback" -> listener?.handleWebAppAction(WebAction.OpenFeedbackDialogAction)
            "logout" -> listener?.handleWebAppAction(WebAction.LogOutAction)
        }
    }

    @JavascriptInterface
    fun settingsMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "change_delimiters" ->
                listener?.handleWebAppAction(
                    WebAction.ChangeDelimiters(jsonObject.getString("payload"))
                )
            "darkMode" ->
                listener?.handleWebAppAction(
                    WebAction.DarkModeAction(jsonObject.getBoolean("payload"))
                )
            "app_info" ->
                listener?.handleWebAppAction(WebAction.AppInfoAction)
        }
    }

    @JavascriptInterface
    fun editorMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        when (jsonObject.getString("action")) {
            "didInitializeWebApp" -> listener?.handleWebAppAction(WebAction.InitializedWebApp)
            "editorFocus" -> {
                // getBoolean accepts a JSON boolean or the strings true and false in any letter
                // case; any other payload throws.
                listener?.handleWebAppAction(
                    WebAction.NoteEditorFocusAction(jsonObject.getBoolean("payload"))
                )
            }
            "didRecognizeSnip" -> {
                listener?.handleWebAppAction(
                    WebAction.DidRecognizeSnipAction(jsonObject.getString("payload"))
                )
            }
            "did_paste_pdf" -> {
                listener?.handleWebAppAction(
                    WebAction.DidPastePdf(jsonObject.getBoolean("payload"))
                )
            }
        }
    }

    @JavascriptInterface
    fun actionMessageHandler(message: String) {
        val jsonObject = JSONObject(message)
        // These payloads are evaluated inside the listener?. call, so when there is no listener, a
        // missing or mistyped payload is never read and cannot throw.
        when (jsonObject.getString("action")) {
            "open_url" -> listener?.handleWebAppAction(
                WebAction.OpenUrl(
                    jsonObject.getString("payload")
                )
            )
            "open_overleaf" -> listener?.handleWebAppAction(
                WebAction.OpenOverleafAction(
                    jsonObject.getString("payload")
                )
            )
            "make_screenshot" -> listener?.handleWebAppAction(WebAction.MakeScreenShot)
            "set_system_language" -> listener?.handleWebAppAction(
                WebAction.Language(jsonObject.getString("payload"))
            )
            "make_pdf" -> listener?.handleWebAppAction(WebAction.MakePdf)
            "prepare_save_file" -> {
                // The payload is read even when no listener is attached
                val fileName = jsonObject.getString("payload")
                listener?.handleWebAppAction(
                    WebAction.PrepareForSaveFileAction(
                        fileName
                    )
                )
            }
            "send_error" -> listener?.handleWebAppAction(
                WebAction.SendError(
                    jsonObject.getString("payload")
                )
            )
            "make_drawing" -> listener?.handleWebAppAction(
                WebAction.MakeDrawing(
                    jsonObject.getBoolean("payload")
                )
            )
        }
    }

    /**
     * The base64 text is taken directly rather than inside a JSON envelope, so no parsing step
     * here can fail.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        listener?.handleWebAppAction(WebAction.FileBase64(base64Data))
    }
}
