/*
 * Turns a download request from the page into script run inside the page. For blob URLs the page
 * fetches the blob itself, since a blob URL can only be read by the document that made it, and
 * passes the result to the Android bridge. The file extension comes from the view model's pending
 * name.
 */
package app.action

import android.webkit.DownloadListener

/**
 * A blob download from the web app: a script reads the blob and hands it back Base64-encoded
 * through Android.getBase64FromBlobData. Other URLs are only logged to the page's console.
 */
class DownloadCallback(private val fragment: MainSnipWebFragment) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        // The part of the pending name after its last "."; "txt" when it has none.
        val extension = fragment.webappViewModel.pendingName.substringAfterLast(".", "txt")
        // For example, a pending name of scan.pdf gives the header application/pdf, and notes
        // gives application/txt.
        if (url.startsWith("blob")) {
            // FileReader.readAsDataURL yields a data: URL with a Base64 body, and only a 200
            // response reaches the bridge. Both values pass through escapeJs, so a quote or line
            // break cannot end the single-quoted strings; blob:a'b becomes blob:a\'b.
            fragment.webView.loadUrl(
                "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '${escapeJs(url)}', true);" +
                    "xhr.setRequestHeader('Content-type','application/${escapeJs(extension)}');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(this.response);" +
                    "        reader.onloadend = function() {" +
                    "            Android.getBase64FromBlobData(reader.result);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();"
            )
        } else {
            fragment.webView.loadUrl("javascript: console.log('It is not a Blob URL');")
        }
    }

    /** Backslashes first, so the ones added for quotes and line breaks are not doubled. */
    private fun escapeJs(value: String) =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
