/*
 * Stateless Android helpers kept in one object; none shares state with another, and each reads
 * only its arguments and the platform services they reach. Several branch on
 * Build.VERSION.SDK_INT. The ones that touch views or show toasts must be called on the main
 * thread, and throttleClicks delivers its items there.
 */
package app.util

import com.prireren.snip.R

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object NetworkUtils {
    /**
     * Rewrites view.text with one ClickableSpan over the match. For "Read the Terms" and linkText
     * "terms", characters 9 to 14 become the link.
     */
    fun linkText(view: TextView, linkText: String, onLinkClick: (() -> Unit)?) {
        // Copying the current text keeps any spans it already has.
        val spanned = SpannableString(view.text)
        // Case-insensitive search. Only the first match is linked, and missing text leaves the
        // view untouched.
        val startIndexOfLink = spanned.indexOf(linkText, 0, true)
        if (startIndexOfLink < 0) return

        // Exclusive bounds keep characters typed at either edge outside the link.
        spanned.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The span is added even without a handler, so with a null handler a tap does
                    // nothing.
                    if (onLinkClick != null) {
                        // Drops deferred input events queued on this view so the tap runs only the
                        // link action.
                        view.cancelPendingInputEvents()
                        onLinkClick.invoke()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super takes the colour and the underline from the paint's link colour; both
                    // are overridden after it.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // The colour is resolved from the view's context on every redraw.
                    ds.color = ContextCompat.getColor(view.context, R.color.app_text_link)
                }
            }, startIndexOfLink, startIndexOfLink + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPANNABLE makes the view keep a Spannable text, so the span survives.
        view.setText(spanned, TextView.BufferType.SPANNABLE)

        // Without a movement method spans get no taps. With no handler the text is only styled.
        if (onLinkClick != null) {
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Expects "x,y": "12.5,3" gives (12.5f, 3f). A missing comma or a non-number throws.
     */
    fun parsePoint(point: String): Pair<Float, Float> {
        // Only the first comma splits the text: "1,2,3" leaves "2,3", which toFloat rejects with
        // NumberFormatException.
        val indexOfComma = point.indexOf(',')
        return Pair(
            point.substring(0, indexOfComma).toFloat(),
            point.substring(indexOfComma + 1).toFloat()
        )
    }

    fun getPackageInfoCompat(packageManager: PackageManager, packageName: String): PackageInfo {
        // API 33 takes a flags object and older levels an int. Throws NameNotFoundException for an
        // unknown package.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            // Flags 0 asks for the basic package info only.
            packageManager.getPackageInfo(packageName, 0)
        }
    }

    /**
     * Lets lint treat callers as an SDK_INT check.
     */
    @ChecksSdkIntAtLeast(api = 24)
    fun isAndroidNOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * The ConnectivityManager calls need the ACCESS_NETWORK_STATE permission.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        // The !! turns a missing service into a NullPointerException.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

        // activeNetwork needs API 23, so older levels accept any network with the INTERNET
        // capability.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            var isNetworkAvailable = false
            for (network in connectivityManager.allNetworks) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    continue
                }
                // One qualifying network is enough, so the loop stops at it.
                isNetworkAvailable = true
                break
            }
            return isNetworkAvailable
        }

        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // No active network yields null capabilities and false. INTERNET does not mean the
        // connection is validated.
        return networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * If neither a Custom Tab nor a plain view intent can start, a toast tells the user, with one
     * message for no handler and another for a denied launch.
     */
    fun openUrl(context: Context, url: String) {
        val result = runCatching {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            val uri = Uri.parse(url)
            val intent = customTabsIntent.intent
            intent.data = uri

            // The builder's start animation bundle goes in as the launch options.
            ContextCompat.startActivity(context, intent, customTabsIntent.startAnimationBundle)
        }

        // Falls back to a plain browser intent when Custom Tabs cannot be started
        val ex = result.exceptionOrNull()
        // Any failure to start the Custom Tab triggers this fallback.
        if (ex != null) {
            // Only ActivityNotFoundException and SecurityException are caught; any other exception
            // reaches the caller.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK allows starting from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, R.string.app_error_failed_you_browser, Toast.LENGTH_LONG).show()
            } catch (ex: SecurityException) {
                Toast.makeText(context, R.string.app_error_failed_you_browser_2, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /** Passes the first item, drops the rest for delay ms, and delivers on the main thread. */
    fun <T : Any> throttleClicks(observable: Observable<T>, delay: Long): Observable<T> {
        // With delay 500, taps at 0, 300 and 600 ms let the first and the third through. The
        // window timer runs on the computation scheduler.
        return (
            observable
                .throttleFirst(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /** An intent that hands the file to another app through the FileProvider, readable by it. */
    fun createFileIntent(context: Context, action: String, file: java.io.File): Intent {
        // The authority must match a FileProvider in the manifest, and the file must lie in its
        // configured paths, or getUriForFile throws IllegalArgumentException.
        val uri = androidx.core.content.FileProvider.getUriForFile(context, "com.prireren.snip.fileprovider", file)
        // An unknown extension gives a null MIME type.
        val mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        return Intent(action).apply {
            setDataAndType(uri, mime)
            putExtra(Intent.EXTRA_STREAM, uri)
            // Assigning flags replaces any set before, so the read grant is the only flag.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }
}
