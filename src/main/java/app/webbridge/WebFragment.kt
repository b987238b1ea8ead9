/*
 * Hosts a WebView inside a fragment and connects it to the rest of the app. In onCreate the
 * fragment takes the WebView from WebViewRegistry or creates and registers a new one, points its
 * MutableContextWrapper at its own context, and onCreateView then puts it into the inflated
 * layout. onDestroy points the wrapper back at the application context so that a later instance
 * can reuse the same WebView. A loading-status stream controls visibility, progress UI and
 * handling of the launch intent's image or PDF data, and commands to the page go through
 * WebCommandDispatcher. File-chooser requests go to activity-result launchers that answer the
 * saved ValueCallback, and downloads reported by the bridge produce a notification and a view
 * intent.
 */
package app.webbridge

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.webkit.WebViewAssetLoader

import app.config.AppConfig
import app.feedback.ui.ProgressDialogFragment
import app.camera.scanner.ImageScannerFragment2
import app.main.PdfEvent
import app.pdf.PdfViewModel
import app.network.WebResourceInterceptor
import app.pdf.PdfSource
import app.camera.scanner.SnipViewModel
import app.storage.TokenStorage
import fragment.FragmentExtensions
import fragment.ViewExtensions

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.prireren.snip.R
import com.prireren.snip.databinding.MainSnipWebFragmentBinding
import com.prireren.snip.ui.MainActivity
import com.prireren.snip.ui.login.LoginActivity
import com.prireren.snip.utils.extensions.disposeWith

import io.reactivex.rxjava3.kotlin.subscribeBy

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import java.io.File

class WebFragment : Fragment(R.layout.main_snip_web_fragment) {
    /**
     * Assigned in onCreate, which runs before every other lifecycle method here, so those methods
     * can use it.
     */
    private lateinit var webView: AppWebView
    /**
     * Set only by clearWebData. When true, onDestroyView destroys the WebView and removes it from
     * the registry instead of leaving it for reuse.
     */
    private var cacheCleared: Boolean = false
    private lateinit var webAppInterface: WebMessageBridge
    private var eventHandler: WebCommandDispatcher? = null
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Launch-intent data captured in onCreate. handlePdfIntent consumes it and resets it to null,
     * and while it is set onStart skips the cookie sync.
     */
    private var pendingUri: Uri? = null

    private val tokenStorage: TokenStorage by inject()

    private val webViewModel: PdfViewModel by activityViewModel()
    private val snipViewModel: SnipViewModel by activityViewModel()

    private val binding: MainSnipWebFragmentBinding by viewBinding(
        MainSnipWebFragmentBinding::class.java,
        CreateMethod.BIND
    )

    private val appConfig: AppConfig by inject()

    /**
     * Holds the callback from the latest onShowFileChooser. Every launcher result goes to it, and
     * a null value tells the page the choice was cancelled.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null

    /**
     * The picker returns null when nothing is chosen, so the page receives null rather than an
     * empty array.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        filePathCallback?.onReceiveValue(it?.let { arrayOf(it) })
    }
    private val pdfLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        filePathCallback?.onReceiveValue(it?.let { arrayOf(it) })
    }
    private val textLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Reads the chosen URI from the returned intent's data; a cancelled activity has no data
        // and yields null.
        filePathCallback?.onReceiveValue(it.data?.data?.let { uri -> arrayOf(uri) })
    }

    private lateinit var imeWindowInsets: ImeInsetsAnimationCallback
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, and sent with every OpenPdf
     * command.
     */
    private var isEditNote = false

    private var pendingFile: File? = null
    /**
     * If permission is granted but pendingFile is null, the lambda returns without showing
     * anything.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it)
            showDownloadNotification(pendingFile ?: return@registerForActivityResult)
    }

    /**
     * Launched from onFileDownloaded when POST_NOTIFICATIONS is missing. On a grant it shows the
     * notification for the file stored in pendingFile before launch; on a denial nothing is shown.
     */
    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            showDownloadNotification(pendingFile ?: return@registerForActivityResult)
        }
    }

    companion object

    /**
     * Once the page has loaded, this asks it to go back. A "false" reply means the page had
     * nowhere to go, so the callback disables itself and dispatches Back again so the next handler
     * or the activity handles it. Without disabling first, the new dispatch would reach this
     * callback again. The shown code never re-enables it during the view's lifetime.
     */
    inner class BackPressHandler : OnBackPressedCallback(true) {
        private var consumed: Boolean = false

        override fun handleOnBackPressed() {
            if (webView.isLoadingFinished) {
                eventHandler?.dispatch(WebCommand.NavigateBack) { result ->
                    if (result == "false") {
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            } else {
                // While the page is still loading there is nothing to ask, so Back passes straight
                // through.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    // Asks for the notification permission where needed, then shows the download notification.
    fun onFileDownloaded(file: File) {
        // Before API 33 no runtime permission is needed to post notifications.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showDownloadNotification(file)
            } else {
                // Stored so the permission callback knows which file to announce.
                pendingFile = file
                notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else {
            showDownloadNotification(file)
        }
        // The file is opened after 100 ms whether or not the notification appeared, and only while
        // the fragment still has a view.
        view?.let {
            ViewExtensions.runDelayed(it, 100L) {
                createFileIntent(file, Intent.ACTION_VIEW)?.let { intent -> startActivity(intent) }
            }
        }
    }

    /**
     * The bridge listener and dispatcher are cleared because the registry keeps the bridge after
     * this fragment is gone. Setting the base context back to the application context releases the
     * activity and lets onCreate's search, which skips wrappers whose base is an Activity, find
     * this WebView again.
     */
    override fun onDestroy() {
        super.onDestroy()
        webAppInterface.listener = null
        eventHandler = null
        (webView.context as MutableContextWrapper).run {
            baseContext = WebViewRegistry.applicationContext
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view can have only one parent, so the WebView must leave this layout before another
        // fragment can add it.
        binding.containerLayout.removeView(webView)

        if (cacheCleared) {
            webView.destroy()
            WebViewRegistry.webViews.remove(webView)
        }
        // These callbacks refer to this fragment, so they are cleared while the registry still
        // holds the WebView.
        with(webView) {
            setDownloadListener(null)
            overrideUrlLoading = null
            interceptRequest = null
            renderProcessGone = null
            setWebChromeClient(null)
        }
        progressDialog = null
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        FragmentExtensions.configureSystemBars(this)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isEditNote", isEditNote)
    }

    override fun onStart() {
        super.onStart()

        with(webView) {
            // Cookies are synced again, which reloads the configured URL, only when a previous
            // load had finished, isAlive is false and no launch URI is waiting.
            if (isLoadingFinished && !isAlive && pendingUri == null) {
                syncCookies()
            }
            // WebView timers are paused and resumed for every WebView in the process, not only
            // this one.
            resumeTimers()
        }
    }

    override fun onStop() {
        super.onStop()
        webView.pauseTimers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A value of 1 blocks drawing of the activity content until the page has loaded; 2 shows a
        // progress dialog that Loaded or Error dismisses. A missing or other value shows nothing.
        when (arguments?.getInt("progressType", -1)) {
            1 -> {
                val content: View = requireActivity().findViewById(android.R.id.content)
                content.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {

                        override fun onPreDraw(): Boolean {
                            return if (webView.isLoadingFinished) {
                                content.viewTreeObserver.removeOnPreDrawListener(this)
                                true
                            } else {
                                // Returning false cancels this frame. The listener stays
                                // registered and is asked again on the next frame.
                                false
                            }
                        }
                    }
                )
            }

            2 -> {
                val msg = getString(R.string.please_wait)
                progressDialog = ProgressDialogFragment()
                progressDialog!!.arguments = bundleOf("msg" to msg)
                progressDialog!!.show(childFragmentManager, "progress")
            }
        }
        // Removed so that a recreated view, such as one restored from the back stack, does not
        // show the indicator again.
        arguments?.remove("progressType")
        imeWindowInsets = ImeInsetsAnimationCallback(binding.bottomPanel)
        // Defaults to false on a first creation, when there is no saved state.
        isEditNote = savedInstanceState?.getBoolean("isEditNote", false) ?: false


        // Loading hides the WebView. Loaded dismisses the dialog, handles pending launch data,
        // selects the PDF tab in the page and shows the view. Error replaces this fragment with
        // ErrorFragment and shows the message. The subscription ends with the view lifecycle.
        webView.webpageLoadingStatus
            .hide()
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { data ->
                    when (data) {
                        is WebpageLoadingStatus.Loading -> {
                            webView.visibility = View.INVISIBLE
                        }

                        is WebpageLoadingStatus.Loaded -> {
                            progressDialog?.dismiss()
                            // The order matters. handleImageIntent leaves pendingUri set, and
                            // handlePdfIntent clears it afterwards; for an image intent that
                            // second call dispatches BackToMainView because the type holds no
                            // "pdf".
                            handleImageIntent()
                            handlePdfIntent()
                            eventHandler?.dispatch(WebCommand.ActiveTabPdf, null)
                            webView.visibility = View.VISIBLE
                        }

                        is WebpageLoadingStatus.Error -> {
                            progressDialog?.dismiss()
                            parentFragmentManager.commit {
                                replace(this@WebFragment.id, ErrorFragment())
                            }
                            FragmentExtensions.showToast(this, data.message)
                        }
                    }
                }
            ).disposeWith(viewLifecycleOwner)
        with(webView) {
            overrideUrlLoading = { _, _ -> false }
            interceptRequest = WebResourceInterceptor()
            renderProcessGone = { _, _ -> true }
            setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>?>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Stored so the launcher result can complete this request later.
                    this@WebFragment.filePathCallback = filePathCallback
                    // The MIME type built from the page's accept attribute is matched without
                    // case, in order. For example "image/png" opens the photo picker,
                    // "application/pdf" opens GetContent, and "text/plain" opens a document picker
                    // limited to three text types. A null or other type cancels at once.
                    val input = fileChooserParams?.createIntent()?.type
                    when {
                        input?.contains("image", true) == true -> {
                            launchImagePicker()
                        }

                        input?.contains("pdf", true) == true -> {
                            pdfLauncher.launch("application/pdf")
                        }

                        input?.contains("text", true) == true -> {
                            val mimeTypes = arrayOf("text/plain", "text/markdown", "text/x-tex")
                            textLauncher.launch(
                                Intent(Intent.ACTION_GET_CONTENT).apply {
                                    type = "*/*"
                                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                                }
                            )
                        }

                        else -> filePathCallback?.onReceiveValue(null)
                    }
                    // Returning true tells the WebView that this fragment will answer the
                    // callback; each branch above does so.
                    return true
                }
            })
            setDownloadListener(BlobDownloadListener(this@WebFragment))
        }

        webViewModel.stateView
            .filter { it != null }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { }
            ).disposeWith(viewLifecycleOwner)

        snipViewModel.navigationView
            .filter { it != null }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { }
            ).disposeWith(viewLifecycleOwner)

        val clickListener = View.OnClickListener { }
        binding.apply {
            listOf(
                previewImage,
                shareIcon,
                menuIcon,
                copyIcon,
                deleteIcon,
                helpIcon,
                backIcon,
                saveIcon
            ).forEach {
                it.setOnClickListener(clickListener)
            }
        }
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        val fr = requireActivity() as MainActivity

        ViewCompat.setWindowInsetsAnimationCallback(fr.fragmentContainer, imeWindowInsets)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressHandler()
        )
        // A posted error id is passed to the page as OpenSnipLimitDialog and then cleared, so the
        // same result is not delivered again.
        setFragmentResultListener("errorId") { _, bundle ->
            val result = bundle.getString("errorId")
            if (result != null)
                eventHandler?.dispatch(WebCommand.OpenSnipLimitDialog(result), null)
            clearFragmentResult("errorId")
        }
    }

    /**
     * The picker is restricted to images. If no activity can handle it, the page's callback
     * receives null so its file input is not left waiting.
     */
    fun launchImagePicker() {
        try {
            imageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            FragmentExtensions.showToastRes(R.string.error_media_picker, this, true)
            filePathCallback?.onReceiveValue(null)
            e.printStackTrace()
        }
    }

    /**
     * Builds the cookie URL from only the scheme and host of the configured URL, so path, query
     * and port are dropped. The bearer token goes in a cookie, and the page loads inside the
     * setCookie callback so its first request already carries that cookie.
     */
    fun syncCookies() {
        val tokenUrl = appConfig.get().url
        val loadCookiesUrl = Uri.parse(tokenUrl).run {
            Uri.Builder()
                .scheme(scheme)
                .authority(host)
                .build()
        }.toString()
        CookieManager.getInstance().setCookie(
            loadCookiesUrl,
            "prireren_token=Bearer ${tokenStorage.token}"
        ) { webView.loadUrl(tokenUrl) }
    }

    /**
     * Returns null when the fragment is detached. The file must lie in a path configured for the
     * FileProvider authority, or getUriForFile throws IllegalArgumentException. An unknown
     * extension gives a null MIME type.
     */
    private fun createFileIntent(file: File, action: String): Intent? {
        val context = context ?: return null
        val c = FileProvider.getUriForFile(context, "com.prireren.snip.fileprovider", file)
        val mime = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension)
        return Intent(action).apply {
            setDataAndType(c, mime)
            putExtra(Intent.EXTRA_STREAM, c)
            // This lets the receiving app read the content URI without holding storage
            // permissions.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }

    /**
     * The id depends only on the package name, so each call gets the same channel and it is
     * created just once.
     */
    private fun getNotificationChannelId() = "${requireContext().packageName} channel"

    /**
     * Clears the token, form data and cache, and marks the WebView for destruction in
     * onDestroyView. It then finishes the activity and starts LoginActivity in a fresh task with
     * isLogin set. The activity reference still works after finish(), because finish() only
     * requests closing.
     */
    fun clearWebData() {
        tokenStorage.clear("")
        webView.clearFormData()
        webView.clearCache(true)
        cacheCleared = true
        activity?.finish()

        CookieManager.getInstance().removeAllCookies(NoOpCallback())
        activity?.let {
            startActivity(
                Intent(it, LoginActivity::class.java).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(
                        "isLogin",
                        true
                    )
                }
            )
        }
    }

    /**
     * The "snipWeb" back-stack entry makes Back return to this fragment, and the same animations
     * are used when the entry is popped.
     */
    private fun replaceFragment(fragment: Fragment) {
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack("snipWeb")
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_out,
                R.anim.slide_in,
                R.anim.fade_out
            )
            replace(
                this@WebFragment.id,
                fragment
            )
        }
    }

    /**
     * Runs only when a launch URI is pending. For a PDF it switches the page to the Snip tab and
     * saves the file under its display name cut at the first dot, so "report.v2.pdf" becomes
     * "report" and the fallback "no_name.pdf" becomes "no_name". Other types send BackToMainView.
     * pendingUri is always cleared, so this happens once per launch.
     */
    private fun handlePdfIntent() {
        pendingUri?.let { fileStream ->
            if (requireActivity().intent.type?.contains("pdf") == true) {
                eventHandler?.dispatch(WebCommand.ActiveTabSnip, null)

                val name = try {
                    val cursor =
                        requireContext().contentResolver.query(fileStream, null, null, null, null)
                    cursor?.use {
                        it.moveToFirst()
                        // An empty cursor or a missing column (index -1) makes getString throw;
                        // the catch below then falls back to "no_name.pdf".
                        it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: "no_name.pdf"

                snipViewModel.savePdf(
                    name.substringBefore('.'),
                    PdfSource.PdfFromUri(fileStream)
                )
            } else eventHandler?.dispatch(WebCommand.BackToMainView, null)
        }
        pendingUri = null
    }

    /**
     * Clears the intent data but not pendingUri, so handlePdfIntent has to run afterwards to reset
     * it.
     */
    private fun handleImageIntent() {
        pendingUri?.let { fileStream ->
            if (requireActivity().intent.type?.startsWith("image") == true) {
                replaceFragment(ImageScannerFragment2.newInstance(fileStream))
            }
            // Without this, a fragment created later would read the same URI from the intent in
            // onCreate and handle it again.
            requireActivity().intent.data = null
        }
    }


    private fun showDownloadNotification(file: File) {
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, and the channel is created the first time
        // it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(getNotificationChannelId()) == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        getNotificationChannelId(),
                        getString(R.string.download_report),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        channel
                    )
                }
            }
        }

        val intent = createFileIntent(file, Intent.ACTION_VIEW)
        // Request code 0 together with FLAG_CANCEL_CURRENT cancels the earlier pending intent, so
        // only the newest notification's tap target stays valid.
        val pendingIntent = PendingIntent.getActivity(
            requireContext(),
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
        )

        val notification =
            NotificationCompat.Builder(requireActivity(), getNotificationChannelId()).run {
                setContentTitle(file.name)
                setSmallIcon(R.mipmap.ic_launcher)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setContentText(getString(R.string.download_report_finished))
                build()
            }

        // The fixed id 1 means each download notification replaces the one before it.
        notificationManager.notify(1, notification)
    }

    /**
     * Sends the language of the first application locale to the page. Nothing is sent when the
     * list is empty, and a null first entry falls back to "en".
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locales = AppCompatDelegate.getApplicationLocales()
        if (!locales.isEmpty) {
            eventHandler?.dispatch(WebCommand.ChangeLanguage(locales.get(0)?.language ?: "en"), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext = requireContext()
        // Reuse a registered WebView that is not attached to an activity, or create a new one.
        webView =
            WebViewRegistry.webViews.keys.find {
                (it.context as MutableContextWrapper).baseContext !is Activity
            } ?: run {
                val tempInterface = WebMessageBridge()

                AppWebView(MutableContextWrapper(appContext)).also {
                    it.addJavascriptInterface(tempInterface, "Android")
                    WebViewRegistry.webViews[it] = tempInterface
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    val host = Uri.parse(appConfig.get().url).host!!
                    it.assetLoader = WebViewAssetLoader.Builder()
                        .setDomain(host)
                        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext()))
                        .build()
                }
            }
        (webView.context as MutableContextWrapper).baseContext = appContext
        // Kept so onDestroy can point the wrapper back at the application context.
        WebViewRegistry.applicationContext = appContext.applicationContext
        // A WebView that has not yet been initialized has nothing loaded, so this loads the
        // configured URL with the token cookie.
        if (!webView.isInitialized) {
            syncCookies()
        }
        // The creation path above always registers a bridge with its WebView, so the lookup is
        // expected to succeed.
        this.webAppInterface = WebViewRegistry.webViews[webView]!!
        webAppInterface.listener = { file -> onFileDownloaded(file) }
        this.eventHandler = WebCommandDispatcher(webView)
        // Each Open event is sent to the page, and the subject is then reset to None, which the
        // filter drops. The subscription is tied to the fragment, not its view, because it starts
        // in onCreate.
        webViewModel.pdfEvents
            .filter { it !is PdfEvent.None }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { event ->
                    when (event) {
                        is PdfEvent.Open -> {
                            eventHandler?.dispatch(WebCommand.OpenPdf(event.value, isEditNote), null)
                        }

                        is PdfEvent.None -> {
                        }
                    }
                    webViewModel.pdfEventsSubject.onNext(PdfEvent.None)
                }
            ).disposeWith(this)
        // Captured before the check below so that the handlers can consume it.
        pendingUri = requireActivity().intent.data
        // A reused live WebView handles the launch intent now. Otherwise both run when Loaded
        // arrives.
        if (webView.isAlive) {
            handleImageIntent()
            handlePdfIntent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass inflates the layout given to the constructor. The WebView is inserted at
        // index 0, fills the parent, and sits behind the other children.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        view.addView(
            webView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return view
    }
}
