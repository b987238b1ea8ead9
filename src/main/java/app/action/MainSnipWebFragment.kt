/*
 * Hosts a single WebView-based web app in a fragment and bridges it to native pickers,
 * permissions, notifications and navigation. onCreate takes a detached WebView from
 * WebViewRegistry or builds and registers a new one, then sets the auth cookie before the first
 * load. onCreateView attaches the view, and onDestroyView and onDestroy detach it again so it can
 * be reused. Messages go to the page through WebJsDispatcher as AppEvent values, and come back
 * through the JsMessageHandler listener and the WebView callbacks installed in onViewCreated. The
 * incoming intent is handled once the page reports INITIALIZED, and its data is cleared
 * afterwards.
 */
package app.action

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentMainSnipWebBinding
import com.prireren.snip.ui.login.LoginActivity
import app.ui.util.FragmentViewBindingDelegate
import app.common.FileAction
import app.common.TextFileResultCallback
import app.files.FileNameResultListener
import app.scanner.ViewStateObserver
import app.media.ImagePickedCallback
import app.scanner.ImageScannerFragment
import app.scanner.PermissionResultCallback
import app.scanner.UriResultCallback as StoragePermissionCallback
import app.scanner.SnipViewModel
import app.scanner.SnipState
import app.photos.ResultHandler
import app.photos.TextEventHandler
import app.photos.UriLoadCallable
import app.photos.PdfViewModel
import app.config.SettingsState
import app.session.SessionRepository
import app.dialogs.ClickCallback
import dialogs.ProgressDialog
import app.ui.util.FragmentUtils
import app.ui.util.disposeOnDestroy
import app.ui.util.postDelayedAction
import app.theme.ThemeMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainSnipWebFragment : Fragment(R.layout.fragment_main_snip_web) {
    val tokenStore: SessionRepository by inject()
	val snipViewModel: SnipViewModel by sharedViewModel()
	val webappViewModel: PdfViewModel by sharedViewModel()
    val endpointConfig: SettingsState by inject()
    val notificationHelper: NotificationHelper by inject()
	private val binding by FragmentViewBindingDelegate { fragment: Fragment ->
		FragmentMainSnipWebBinding.bind(fragment.requireView())
	}
	/**
	 * Taken from WebViewRegistry in onCreate, so it is the handler registered with the same
	 * WebView, possibly by an earlier fragment instance.
	 */
	private lateinit var webappInterface: JsMessageHandler
	lateinit var webView: CustomWebView
	/**
	 * Saved in onSaveInstanceState and read back in onViewCreated.
	 */
	@JvmField var isEditNote = false
	/**
	 * Holds the file while the notification permission is being requested in downloadFile.
	 */
	@JvmField var pendingFile: File? = null
	/**
	 * The page's pending file-chooser callback, stored in onShowFileChooser for the picker results
	 * to answer.
	 */
	@JvmField var fileChooserCallback: ValueCallback<Array<Uri>>? = null
	@JvmField var progressDialog: ProgressDialog? = null
	@JvmField var webEventSender: WebJsDispatcher? = null
	/**
	 * Built on first access only.
	 */
	@JvmField val localFileInterceptor = lazy { LocalFileInterceptor(this) }
	lateinit var imeWindowInsets: KeyboardInsetsCallback
	/**
	 * Set only by clearWebData; tells onDestroyView to destroy the WebView and drop it from the
	 * registry instead of keeping it for reuse.
	 */
	private var webViewDestroyed = false
	/**
	 * All launchers are fields because registerForActivityResult must be called before the
	 * fragment is created.
	 */
	private val imagePickerLauncher =
		registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImagePickedCallback(this))
	private val pdfPickerLauncher =
		registerForActivityResult(ActivityResultContracts.GetContent(), FileChooserCallback(this))
	private val textFilePickerLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextFileResultCallback(1, this))
	val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission(), StoragePermissionCallback(1, this))
	private val notificationPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(2, this))
	private val configListener = ConfigurationListener(this)
	private val newIntentListener = IntentResultListener(this)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// The WebView goes in at index 0, beneath the layout's other children. It can be a reused
		// instance, so onDestroyView must remove it from this parent, or the next addView would
		// throw because the view still has a parent.
		return (super.onCreateView(inflater, container, savedInstanceState) as ViewGroup).apply {
		    addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Dropping the listener and sender stops web messages from reaching this fragment once it
		// is gone, while the WebView may live on in the registry.
		webappInterface.listener = null
		webEventSender = null
        val context = webView.context as MutableContextWrapper
        val baseContext = context.baseContext
        // Points the WebView's wrapper at the application context so a kept WebView holds no
        // reference to the finished activity; onCreate sets the new host context later.
        context.setBaseContext(baseContext.applicationContext)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detaching here lets the next onCreateView add the same WebView to a new parent.
		binding.root.removeView(webView)
		requireActivity().removeOnConfigurationChangedListener(configListener)
		requireActivity().removeOnNewIntentListener(newIntentListener)
		if (webViewDestroyed) {
			webView.destroy()
			WebViewRegistry.views.remove(webView)
		}
		// Clears the callbacks that hold this fragment, since the WebView may outlive it.
		webView.apply {
			setDownloadListener(null)
			setOverrideUrlLoading(null)
			setInterceptRequest(null)
			setRenderProcessGone(null)
			webChromeClient = null
		}
		progressDialog = null
		try {
			ViewCompat.setWindowInsetsAnimationCallback(requireView(), null)
		} catch (ignored: Exception) {}
	}

	override fun onResume() {
		super.onResume()
		webView.onResume()
	}

	override fun onPause() {
		super.onPause()
		webView.onPause()
		FragmentUtils.configureInsetsController(this)
	}

	override fun onStart() {
		super.onStart()
		// A page that had started loading but never reached INITIALIZED is reloaded when the
		// fragment becomes visible again.
		if (webView.isInitialized && webView.loadingState < CustomWebView.LoadingState.INITIALIZED) webView.reload()
		webView.apply { isPaused = false; resumeTimers() }
	}

	override fun onStop() {
		super.onStop()
		webView.isPaused = true
		// Timers are shared by all WebViews, so pause them only when none is still active.
		val instances = WebViewRegistry.views.keys
		// With no registered views, firstOrNull is null and nothing is paused.
		if (instances.isEmpty() || instances.all { it.isPaused }) {
			instances.firstOrNull()?.pauseTimers()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putBoolean("isEditNote", isEditNote)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (savedInstanceState != null) {
			// After recreation the dialog is restored by the child fragment manager, so only the
			// reference is looked up again.
			progressDialog = childFragmentManager.findFragmentByTag("progressDialog") as ProgressDialog?
		}
		// Missing arguments or a missing key give null or -1, which match neither case.
		when (arguments?.getInt("progressType", -1)) {
			PROGRESS_HOLD_DRAWING -> {
				if (webView.loadingState != CustomWebView.LoadingState.INITIALIZED) {
					val startTime = System.currentTimeMillis()
					val content = requireActivity().findViewById<View>(android.R.id.content)
					// Registered only while the page is not yet INITIALIZED; the listener is given
					// the start time.
					content.viewTreeObserver.addOnPreDrawListener(WebViewPreDrawListener(content, this, startTime))
				}
			}

			PROGRESS_DIALOG -> {
				val msg = getString(R.string.please_wait)
				progressDialog = ProgressDialog()
					.apply { arguments = bundleOf("msg" to msg) }
					.also { it.show(childFragmentManager, "progressDialog") }
			}
		}
		// Removed so the same progress mode is not applied again when the view is recreated.
		arguments?.remove("progressType")
		val bottomPanel = binding.bottomPanel
		imeWindowInsets = KeyboardInsetsCallback(bottomPanel)
		// Without saved state the field keeps its current value.
		isEditNote = savedInstanceState?.getBoolean("isEditNote", false) ?: isEditNote
		webView.webpageLoadingStatus.toObservable()
			.subscribeBy(onError = PrintStackTraceAction(), onNext = ResultHandler(2, this))
			.disposeOnDestroy(viewLifecycleOwner)
		webView.setOverrideUrlLoading(FileChooserCallback(this))
		webView.setRenderProcessGone(BrowserHolder(this))
		webView.webChromeClient = object : WebChromeClient() {
			override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = true

			override fun onShowFileChooser(
				view: WebView?,
				filePathCallback: ValueCallback<Array<Uri>>?,
				fileChooserParams: FileChooserParams?,
			): Boolean {
				fileChooserCallback = filePathCallback
				val type = fileChooserParams?.createIntent()?.type ?: ""
				// Locale.ROOT makes the match independent of the device language. A chooser with
				// no accept type gives "", which falls to the else branch.
				when (type.lowercase(Locale.ROOT)) {
					"text/plain" -> {
						val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
							setType("*/*")
							putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain", "text/markdown", "text/x-tex"))
						}
						textFilePickerLauncher.launch(intent)
					}

					"image/png" -> launchFilePicker()
					"application/pdf" -> pdfPickerLauncher.launch("application/pdf")
					else -> FileChooserCallback(this@MainSnipWebFragment).onActivityResult(null)
				}
				// Returning true takes ownership of filePathCallback. A type other than the three
				// handled launches no picker and is answered with null at once.
				return true
			}
		}
		webView.setDownloadListener(DownloadCallback(this))
		// Empty events are filtered out before they reach the dispatcher; the subscription ends
		// with the view.
		webappViewModel.uiState
			.filter(NotEmptyEventFilter)
			.subscribeBy(onError = PrintStackTraceAction(), onNext = verify.EventDispatcher(1, this))
			.disposeOnDestroy(viewLifecycleOwner)
		val clickListener = ClickCallback(2, this)
		// All ImageView children of the bottom panel share one click listener; other child types
		// get none.
		binding.bottomPanel.children
			.filterIsInstance<ImageView>()
			.forEach { it.setOnClickListener(clickListener) }
		ViewCompat.setWindowInsetsAnimationCallback(view, imeWindowInsets)
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackCallback())
		requireActivity().addOnConfigurationChangedListener(configListener)
		requireActivity().addOnNewIntentListener(newIntentListener)
		setFragmentResultListener("errorKey", ErrorConsumer(this))
		setFragmentResultListener("entered_file_name_key", FileNameResultListener(1, this))
		// If the page is still loading, the intent is not handled here.
		if (webView.loadingState == CustomWebView.LoadingState.INITIALIZED) {
			handleIncomingIntent()
		}
		// Each chunk from the view model is forwarded to the page with its upload id as a string,
		// its data and its index.
		viewLifecycleOwner.lifecycleScope.launch {
			webappViewModel.flow.collect { signal ->
				webEventSender?.apply {
					dispatch(AppEvent.PdfUploadSessionReceiveChunk(signal.uploadId.toString(), signal.chunkData, signal.index), null)
				}
			}
		}
	}

	fun updateAppLocale() {
		val appLocales = AppCompatDelegate.getApplicationLocales()
		// With no app-specific locale, nothing is sent; a null first entry falls back to "en".
		if (!appLocales.isEmpty) {
			webEventSender?.apply {
				dispatch(AppEvent.ChangeLanguage(appLocales[0]?.language ?: "en"), null)
			}
		}
	}

	fun handleIncomingIntent() {
		activity?.apply {
			intent.data?.let { data ->
				if (intent.type?.contains("pdf") == true) {
					webEventSender?.dispatch(AppEvent.ActiveTabSnip, null)
					val context = requireContext()
					val (name, size) = (
						try {
							context.contentResolver
								.query(data, null, null, null, null)
								?.use { cursor ->
									if (cursor.moveToFirst()) {
										val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
										val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
										val name = cursor.getString(nameIndex) ?: ""
										val isSizeKnown = !cursor.isNull(sizeIndex)
										val size = if (isSizeKnown) cursor.getLong(sizeIndex) else 0L
										// A null or zero SIZE column falls back to the file
										// descriptor's statSize; a failure there also gives 0.
										val finalSize = if (size == 0L) {
											runCatching {
												context.contentResolver.openFileDescriptor(data, "r")
													?.use { it.statSize }
											}.getOrNull() ?: 0L
										} else {
											size
										}
										name to finalSize
									} else {
										null
									}
								}
						} catch (e: Exception) {
							e.printStackTrace()
							null
						}
						) ?: ("no_name" to 0L)
					// Keeps the text before the first dot, so "report.v2.pdf" becomes "report".
					val fileName = name.substringBefore('.')
					if (size == 0L) {
						val viewModel = webappViewModel
						// With an unknown size, the content is loaded on an IO thread and the
						// result handled on the main thread; the disposable belongs to the view
						// model, not to this fragment.
						Single.fromCallable(UriLoadCallable(viewModel, data))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeBy(
								onError = ResultHandler(0, viewModel),
								onSuccess = TextEventHandler(viewModel, fileName),
							)
							.addTo(viewModel.disposables)
					} else {
						// Estimates pages from the size: 5,000,000 bytes / 2239488 is about 2.23,
						// rounded up to 3 pages.
						val totalPages = ceil(size / BYTES_PER_PAGE).toInt()
						webEventSender?.apply {
							dispatch(
								AppEvent.PdfUploadSessionCreate(fileName, totalPages),
								UriResultCallback(this@MainSnipWebFragment, data),
							)
						}
					}
				}
				else if (URLUtil.isHttpsUrl(data.toString())) {
					val uri = Uri.parse(endpointConfig.settings.webUrl)
					// Only the path of the incoming link is kept; the scheme and host come from
					// the configured web URL, and the link's own host and query are not used.
					val url = "${uri.scheme}://${uri.host}${data.path}"
					webEventSender?.dispatch(AppEvent.HandleCustomUrl(url), null)
				} else if (intent.type?.contains("image") == true) {
					webEventSender?.dispatch(AppEvent.ActiveTabPdf, null)
					navigateTo(ImageScannerFragment.newInstance(data))
				}
			}
			// Cleared in every case, so the same intent is not handled a second time.
			intent.data = null
		}
	}

	fun launchFilePicker() {
		try {
			imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
		} catch (e: ActivityNotFoundException) {
			FragmentUtils.showResourceToast(this, R.string.activity_not_found, true)
			// Answers the page's chooser with null, as onShowFileChooser does for an unhandled
			// type, so the page is not left waiting.
			FileChooserCallback(this).onActivityResult(null)
			e.printStackTrace()
		}
	}

	fun clearWebData() {
		tokenStore.token = ""
		webView.apply { clearFormData(); clearCache(true) }
		// Must be set before finish so that onDestroyView destroys this WebView instead of keeping
		// it for reuse.
		webViewDestroyed = true
		activity?.finish()
		CookieManager.getInstance().removeAllCookies {}
		activity?.let { host ->
			val intent = Intent(host, LoginActivity::class.java).apply {
				// NEW_TASK with CLEAR_TASK starts login as the only task, with no earlier screens
				// on the back stack.
				flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				putExtra("isLogin", true)
			}
			startActivity(intent)
		}
	}

	fun navigateTo(fragment: Fragment) {
		// viewLifecycleOwner throws when there is no view, so the call is dropped in that case.
		if (view == null) return
		viewLifecycleOwner.lifecycleScope.launch {
			// Suspends until the view is at least STARTED, so the transaction is not committed
			// while the fragment is stopped.
			viewLifecycleOwner.lifecycle.withStarted {
				// Named "snipWeb" so the scanner screens can pop back to this screen in one step.
				FragmentUtils.addFragmentToBackStack(this@MainSnipWebFragment, fragment, name = "snipWeb")
			}
		}
	}

	fun downloadFile(file: File) {
		// From Android 13, posting a notification needs the runtime POST_NOTIFICATIONS permission;
		// older versions show it at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(
					requireActivity(),
					Manifest.permission.POST_NOTIFICATIONS
				) == PackageManager.PERMISSION_GRANTED
			) {
				notificationHelper.showFileSavedNotification(file)
			} else {
				pendingFile = file
				notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		} else {
			notificationHelper.showFileSavedNotification(file)
		}
		// Runs after 100 ms on every path, whether or not the notification was shown, but only if
		// the view still exists.
		view?.postDelayedAction(100L, FileAction(this, file, 1))
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		updateAppLocale()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val context = requireContext()
		val configureWebView = ViewStateObserver(2, this)
		// Reuse a detached WebView so the loaded page survives fragment recreation.
		var detached = WebViewRegistry.findDetachedWebView()
		if (detached == null) {
			val mutableContextWrapper = MutableContextWrapper(context)
			detached = CustomWebView(mutableContextWrapper)
			val newInterface = JsMessageHandler()
			// The handler is exposed to page scripts as the object "Android" and stored in the
			// registry under its WebView.
			detached.addJavascriptInterface(newInterface, "Android")
			WebViewRegistry.views[detached] = newInterface
			configureWebView(detached)
		}
		val wrapper = detached.context as MutableContextWrapper
		wrapper.setBaseContext(context)
		webView = detached
		// Only a WebView that has not started loading gets the cookie; a reused, loaded one keeps
		// its page.
		if (webView.loadingState < CustomWebView.LoadingState.STARTED_LOADING) {
			val url = endpointConfig.settings.webUrl
			val uri = Uri.parse(url)
			val domain = Uri.Builder()
				.scheme(uri.scheme)
				.authority(uri.host)
				.build()
			// The cookie is set for the scheme and host of the web URL. LoadUrlCallback receives
			// the URL and is run by CookieManager once the cookie is stored.
			CookieManager.getInstance().setCookie(
				domain.toString(),
				"prireren_token=Bearer ${tokenStore.token}",
				LoadUrlCallback(this, url),
			)
		}
		webappInterface = WebViewRegistry.views[webView]!!
		webappInterface.listener = UiThreadEventListener(this)
		webEventSender = WebJsDispatcher(webView)
        // Subscribed in onCreate, so it is disposed with the fragment, not with its view;
        // EmptyState values are dropped by ResultFilter.
        snipViewModel.state
			.filter(ResultFilter)
			.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = PrintStackTraceAction(), onNext = MultiActionHandler(this, 0))
			.disposeOnDestroy(this)
		webEventSender?.apply {
			// The night bits of uiMode are masked and compared with UI_MODE_NIGHT_YES, so
			// undefined or "no" both count as light.
			val isDarkMode = (requireActivity().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
				Configuration.UI_MODE_NIGHT_YES
			dispatch(AppEvent.SetSystemDefaultTheme(isDarkMode), null)
		}
	}

    companion object {
        /**
         * Values of the "progressType" argument read in onViewCreated.
         */
        private const val PROGRESS_HOLD_DRAWING = 1
        private const val PROGRESS_DIALOG = 2

        // Approximate PDF size of one page, used to estimate the page count.
        private const val BYTES_PER_PAGE = 2239488f

        @JvmStatic
        fun applyThemeMode(mode: ThemeMode) {
            AppCompatDelegate.setDefaultNightMode(
                when (mode) {
                    ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
    }

    inner class BackCallback : OnBackPressedCallback(true) {
        var exitPending = false
        val handler = Handler(Looper.getMainLooper())

        override fun handleOnBackPressed() {
            // Before the page is INITIALIZED, this callback turns itself off and dispatches again,
            // so the press goes to the next handler or the activity.
            if (webView.loadingState < CustomWebView.LoadingState.INITIALIZED) {
                // The web app is not ready, so hand the back press to the activity.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                // Otherwise the page is asked to go back, and BackResultCallback handles its
                // answer.
                webEventSender?.dispatch(AppEvent.BackToMainView, BackResultCallback(this, this@MainSnipWebFragment))
            }
        }
    }

    private object ResultFilter : Predicate<SnipState> {
        override fun test(it: SnipState) = it !is SnipState.EmptyState
    }
}
