/*
 * Routes each action sent by the web app to the fragment that owns the web view. Every AppAction
 * subtype has one branch: it navigates to another screen, opens a URL or a share chooser, updates
 * view-model or session state, or starts background RxJava work. Background callables run on the
 * io scheduler, and work whose result reaches the UI is observed on the main thread. Because the
 * work happens in run, the dispatcher can be posted to a handler or view thread. Only kind 0 does
 * anything, and it casts owner to the fragment and payload to the action.
 */
package app.action;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.prireren.snip.R;
import com.prireren.snip.api.model.request.LogEvent;
import com.prireren.snip.api.model.request.LogRequest;

import app.common.RetryPredicate;
import app.di.ModuleBuilder;
import dialogs.FeedbackDialog;
import app.drawing.DrawingFragment;
import app.pdf.GartaRaFragment;
import app.photos.ActionLambda;
import app.photos.Base64DecodeCallable;
import app.photos.FileResultHandler;
import app.photos.NavigationHandler;
import app.photos.PdfViewModel;
import app.photos.ResultLambda;
import app.photos.StackTraceLogger;
import app.photos.DownloadToCacheCallable;
import app.photos.ValueCallable;
import app.scanner.CameraFragment;
import app.scanner.SnipViewModel;
import app.session.SessionRepository;
import app.ui.util.FragmentUtils;
import app.util.NetworkUtils;


import kotlin.NoWhenBranchMatchedException;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.CompletableSubject;

// Kind 0 handles an AppAction on a MainSnipWebFragment.
public final class EventDispatcher implements Runnable {
    /**
     * Cast to AppAction when kind is 0.
     */
    public final Object payload;
    public final Object owner;
    /**
     * Selects the branch in run; any value other than 0 returns without doing anything.
     */
    public final int kind;

    public EventDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // These casts throw ClassCastException if a kind 0 dispatcher is built with a
                // different owner or payload type.
                MainSnipWebFragment fragment = (MainSnipWebFragment) owner;
                AppAction event = (AppAction) payload;

                if (event instanceof AppAction.MakeScreenShot) {
                    // Multi-window mode exists only from API 24 (N), so on older devices the check
                    // is skipped and capture always goes ahead. In split screen a toast is shown
                    // and the camera is not opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fragment.requireActivity().isInMultiWindowMode()) {
                        FragmentUtils.showResourceToast(fragment, R.string.screen_not_support_split, true);
                        return;
                    }

                    // Clears the edit flag so the snip that comes back is sent to the web app as
                    // new content; MultiActionHandler passes this flag inside SnipReady.
                    fragment.isEditNote = false;
                    fragment.navigateTo(new CameraFragment());
                } else if (event instanceof AppAction.LogOutAction) {
                    fragment.clearWebData();
                } else if (event instanceof AppAction.OpenAccountPageAction) {
                    String url = ((AppAction.OpenAccountPageAction) event).getUrl();
                    FragmentActivity activity = fragment.requireActivity();
                    NetworkUtils.INSTANCE.openUrl(activity, url);
                } else if (event instanceof AppAction.NoteEditorFocusAction) {
                    // Passes the note editor's focus state on as the keyboard-visible flag of the
                    // inset callback.
                    KeyboardInsetsCallback insets = fragment.imeWindowInsets;
                    if (insets == null) {
                        // The imeWindowInsets property is unassigned, so this throws, as for
                        // webView elsewhere.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imeWindowInsets");
                        throw null;
                    }
                    insets.setKeyboardVisible(((AppAction.NoteEditorFocusAction) event).isFocused());
                } else if (event instanceof AppAction.DidRecognizeSnipAction) {
                    SnipViewModel viewModel = fragment.getSnipViewModel();
                    String error = ((AppAction.DidRecognizeSnipAction) event).getError();
                    // An empty error string means success and completes snipRecognized; any other
                    // text becomes the message of an Exception passed to onError. Either way the
                    // subject terminates, and a terminated subject does not signal its observers
                    // again.
                    if (error.length() == 0) {
                        CompletableSubject subject = viewModel.snipRecognized;
                        if (subject == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("snipRecognized");
                            throw null;
                        }
                        subject.onComplete();
                    } else {
                        CompletableSubject subject = viewModel.snipRecognized;
                        if (subject == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("snipRecognized");
                            throw null;
                        }
                        Exception exception = new Exception(error);
                        subject.onError(exception);
                    }
                } else if (event instanceof AppAction.OpenUrl) {
                    FragmentActivity activity = fragment.requireActivity();
                    String url = ((AppAction.OpenUrl) event).getUrl();
                    NetworkUtils.INSTANCE.openUrl(activity, url);
                } else if (event instanceof AppAction.OpenOverleafAction) {
                    String urlZip = ((AppAction.OpenOverleafAction) event).getUrlZip();
                    // Shares the zip URL as plain text through a system chooser with a null title,
                    // so the user picks the receiving app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, urlZip);
                    fragment.startActivity(Intent.createChooser(intent, null));
                } else if (event instanceof AppAction.MakePdf) {
                    // Same split-screen guard as for screenshots.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fragment.requireActivity().isInMultiWindowMode()) {
                        FragmentUtils.showResourceToast(fragment, R.string.screen_not_support_split, true);
                        return;
                    }

                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    // Sets isCreatingPdfFlow to false in the saved state before the PDF screen
                    // opens.
                    viewModel.savedStateHandle.set("isCreatingPdfFlow", Boolean.FALSE);
                    fragment.navigateTo(new GartaRaFragment());
                } else if (event instanceof AppAction.DidPastePdf) {
                    // On success, ValueCallable runs on io, errors go to ModuleBuilder(1) and the
                    // result is discarded. On failure only the session flag pdfPasteFailed is set.
                    if (((AppAction.DidPastePdf) event).isSuccess()) {
                        PdfViewModel viewModel = fragment.getWebappViewModel();
                        ValueCallable callable = new ValueCallable(viewModel);
                        SubscribersKt.subscribeBy(Single.fromCallable(callable).subscribeOn(Schedulers.io()), new ModuleBuilder(1), result -> kotlin.Unit.INSTANCE);
                    } else {
                        fragment.getTokenStore().setPdfPasteFailed(true);
                    }
                } else if (event instanceof AppAction.SendError) {
                    // Builds one log entry stamped with the current time. It holds the web app's
                    // error text, the WEBAPP_ERROR event, the string "error" and data "webwiew",
                    // and is sent as a one-item LogRequest; errors go to StackTraceLogger.
                    LogEvent logEvent = new LogEvent(System.currentTimeMillis(), ((AppAction.SendError) event).getError(),
                            LogEvent.Events.WEBAPP_ERROR, "error", new LogEvent.Data("webwiew"));
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    SubscribersKt.subscribeBy(viewModel.logApi.getValue().sendLogs(new LogRequest(java.util.Collections.singletonList(logEvent))),
                            new StackTraceLogger(), result -> kotlin.Unit.INSTANCE);
                } else if (event instanceof AppAction.PrepareForSaveFileAction) {
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    String fileName = ((AppAction.PrepareForSaveFileAction) event).getFileName();
                    // Stores the file name for the later FileBase64 action, which does nothing
                    // while this name is empty.
                    viewModel.pendingName = fileName;
                } else if (event instanceof AppAction.MakeDrawing) {
                    // Copies the action's isEditNode value into the fragment, so the SnipReady
                    // sent after drawing carries it.
                    fragment.isEditNote = ((AppAction.MakeDrawing) event).isEditNode();
                    fragment.navigateTo(new DrawingFragment());
                } else if (event instanceof AppAction.OpenFeedbackDialogAction) {
                    new FeedbackDialog().show(fragment.getChildFragmentManager(), "feedback");
                } else if (event instanceof AppAction.FileBase64) {
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    String base64Data = ((AppAction.FileBase64) event).getBase64Data();
                    // Data is decoded only after PrepareForSaveFileAction has set a non-empty
                    // pendingName; otherwise the base64 payload is dropped. Decoding runs on io,
                    // and the result comes back on the main thread to FileResultHandler, or to
                    // NavigationHandler on error. The disposable joins the view model's
                    // CompositeDisposable so it is disposed together with the rest.
                    if (viewModel.pendingName.length() != 0) {
                        Base64DecodeCallable callable = new Base64DecodeCallable(viewModel, base64Data);
                        Single<Object> single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                        Disposable disposable = SubscribersKt.subscribeBy(single.observeOn(AndroidSchedulers.mainThread()),
                                new NavigationHandler(0, viewModel), new FileResultHandler(0, viewModel));
                        CompositeDisposable disposables = viewModel.disposables;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposables, "compositeDisposable");
                        disposables.add(disposable);
                    }
                } else if (event instanceof AppAction.Language) {
                    // Applies the web app's language tag as the app-wide locale list; AppCompat
                    // may recreate activities to apply it.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(((AppAction.Language) event).getLanguageCode()));
                } else if (event instanceof AppAction.InitializedWebApp) {
                    CustomWebView webView = fragment.webView;
                    if (webView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // The pending load timeout is cancelled first, so it cannot fire after the web
                    // app has reported ready. Only then is the state set to INITIALIZED, which is
                    // the state IntentResultListener waits for. The start intent is handled here
                    // because intents that arrive before this point are not forwarded.
                    webView.loadingHandler.removeCallbacks(webView.loadingTimeout);
                    webView.setLoadingState(CustomWebView.LoadingState.INITIALIZED);
                    fragment.handleIncomingIntent();
                    fragment.updateAppLocale();
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    // With no JS dispatcher the system theme is simply not reported.
                    if (dispatcher != null) {
                        // The night bits of uiMode, masked with UI_MODE_NIGHT_MASK, equal
                        // UI_MODE_NIGHT_YES only in dark mode; UI_MODE_NIGHT_NO, for example,
                        // gives false.
                        boolean isDark = (fragment.requireActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                        dispatcher.dispatch(new AppEvent.SetSystemDefaultTheme(isDark), null);
                    }
                } else if (event instanceof AppAction.ChangeDelimiters) {
                    SessionRepository sessionRepository = fragment.getTokenStore();
                    String configs = ((AppAction.ChangeDelimiters) event).getConfigs();
                    sessionRepository.setDelimiters(configs);
                } else if (event instanceof AppAction.DarkModeAction) {
                    MainSnipWebFragment.applyThemeMode(((AppAction.DarkModeAction) event).getThemeMode());
                } else if (event instanceof AppAction.CopyImageToClipboard) {
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    String urlImage = ((AppAction.CopyImageToClipboard) event).getUrl();
                    // Downloads the image into the cache on io. Single.retry resubscribes after an
                    // error whenever RetryPredicate(0) returns true for it. The outcome is
                    // delivered on the main thread: errors go to ActionLambda and success to
                    // ResultLambda.
                    DownloadToCacheCallable callable = new DownloadToCacheCallable(viewModel, urlImage);
                    Single<Object> single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                    RetryPredicate predicate = new RetryPredicate(0);
                    Single<Object> retriedSingle = single.retry(predicate);
                    SubscribersKt.subscribeBy(retriedSingle.observeOn(AndroidSchedulers.mainThread()), new ActionLambda(0, viewModel),
                            new ResultLambda(0, viewModel));
                } else {
                    // AppInfoAction is the last handled subtype; any other AppAction throws
                    // NoWhenBranchMatchedException, so every new subtype needs its own branch.
                    if (!(event instanceof AppAction.AppInfoAction)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    if (dispatcher != null) {
                        dispatcher.dispatch(new AppEvent.ResponseAppInfo(), null);
                    }
                }
                return;
            }
            // Kinds other than 0 return without doing anything.
            default:
                return;
        }
    }
}
