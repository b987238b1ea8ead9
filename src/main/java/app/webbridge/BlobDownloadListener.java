package app.webbridge;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public final class BlobDownloadListener implements DownloadListener
{
	public final WebFragment owner;

	public BlobDownloadListener(final WebFragment ownerFragment)
	{
		super();
		owner = ownerFragment;
	}

	// This method is used to download the file from the Blob
	@Override
	public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
		final String mimeType, final long contentLength)
	{
		final String extension;

		/*-
		 * The extension is the part of the last file name after its last ".".
		 */
		Object result;

		try
		{
			// The piece after the last ".", so "scan.v2.pdf" gives "pdf"; a name with no "." gives
			// "txt".
			result = kotlin.text.StringsKt.substringAfterLast(owner.getSnipViewModel().lastFileName, ".", "txt");
		}

		/* If an error occurs extension = "txt". */
		catch (Throwable error)
		{
			result = u3.h_2.a(error);
		}

		// Any throwable from the lookup, such as for a null name, makes the
		// extension "txt".
		final Throwable exception = u3.g_2.a(result);

		if (exception != null)
		{
			extension = "txt";
		}
		else
		{
			extension = (String) result;
		}

		final WebView view = owner.webView;

		/* For a blob url the JavaScript below downloads it, otherwise only a
		   message is logged to the console.
		*/
		if (kotlin.text.StringsKt.startsWith(url, "blob", false))
		{
			// the JavaScript fetches the blob with the extension as content type and passes it base64 encoded to the app
			final StringBuilder javaScriptCode = new StringBuilder();
			javaScriptCode.append("javascript: var xhr = new XMLHttpRequest();");
			// The url and extension sit inside single-quoted JavaScript strings, so they are
			// escaped; a raw quote would end the literal.
			javaScriptCode.append("xhr.open('GET', '" + escapeJs(url) + "', true);");
			javaScriptCode.append("xhr.setRequestHeader('Content-type','application/" + escapeJs(extension) + "');");
			javaScriptCode.append("xhr.responseType = 'blob';");
			javaScriptCode.append("xhr.onload = function(e) {"+
										"    if (this.status == 200) {"+
										"        var blobPdf = this.response;"+
										"        var reader = new FileReader();"+
										"        reader.readAsDataURL(blobPdf);"+
										"        reader.onloadend = function() {"+
										"            base64data = reader.result;"+
										"            Android.getBase64FromBlobData(base64data);"+
										"        }" +
										"    }"+
									"};");
			javaScriptCode.append("xhr.send();");

			view.loadUrl(javaScriptCode.toString());
		}
		else
		{
			view.loadUrl("javascript: console.log('It is not a Blob URL');");
		}
	}

	// Escapes a value for use inside a single quoted JavaScript string.
	private static String escapeJs(final String value)
	{
		// Backslashes must be escaped first; doing it later would double the backslashes added for
		// quotes and line breaks. Example: it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
}
