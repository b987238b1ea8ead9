package app.action;

import android.content.Intent;
import android.os.Build;

import com.prireren.snip.R;
import com.prireren.snip.api.model.request.LogEvent;
import com.prireren.snip.api.model.request.LogRequest;

import app.api.LogApi;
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
import app.photos.StringLookupCallable;
import app.photos.ValueCallable;
import app.scanner.CameraFragment;
import app.scanner.SnipViewModel;
import app.settings.SessionRepository;
import app.ui.util.FragmentUtils;
import app.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import n8.b_2$c;

// Kind 0 handles an AppAction on a MainSnipWebFragment, any other kind passes the payload to an o4.s_2.
public final class EventDispatcher implements Runnable {
    public final Object payload;
    public final Object owner;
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
                MainSnipWebFragment fragment = (MainSnipWebFragment) owner;
                AppAction event = (AppAction) payload;

                MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
                if (event instanceof AppAction.MakeScreenShot) {
                    NetworkUtils.INSTANCE.getClass();
                    if (Build.VERSION.SDK_INT >= 24 && fragment.O().isInMultiWindowMode()) {
                        FragmentUtils.showResourceToast(fragment, R.string.screen_not_support_split, true);
                        return;
                    }

                    fragment.isEditNote = false;
                    fragment.navigateTo(new CameraFragment());
                } else if (event instanceof AppAction.LogOutAction) {
                    fragment.clearWebData();
                } else if (event instanceof AppAction.OpenAccountPageAction) {
                    String url = ((AppAction.OpenAccountPageAction) event).url;
                    NetworkUtils networkUtils = NetworkUtils.INSTANCE;
                    d1.n_2 activity = fragment.O();
                    networkUtils.getClass();
                    NetworkUtils.openUrl(activity, url);
                } else if (event instanceof AppAction.NoteEditorFocusAction) {
                    KeyboardInsetsCallback insets = fragment.imeWindowInsets;
                    if (insets == null) {
                        k9.h.m("imeWindowInsets");
                        throw null;
                    }
                    insets.keyboardVisible = ((AppAction.NoteEditorFocusAction) event).isFocused;
                } else if (event instanceof AppAction.DidRecognizeSnipAction) {
                    SnipViewModel viewModel = (SnipViewModel) ((w8.c_2) fragment.snipViewModel).getValue();
                    String error = ((AppAction.DidRecognizeSnipAction) event).error;
                    viewModel.getClass();
                    if (error.length() == 0) {
                        t8.a_2 subject = viewModel.helperSubject;
                        if (subject == null) {
                            k9.h.m("helperSubject");
                            throw null;
                        }
                        if (subject.b.compareAndSet(false, true)) {
                            t8.a_2.a_3[] observers = subject.a.getAndSet(t8.a_2.e);
                            int length = observers.length;
                            for (int index = 0; index < length; index++) {
                                observers[index].b.a();
                            }
                        }
                    } else {
                        t8.a_2 subject = viewModel.helperSubject;
                        if (subject == null) {
                            k9.h.m("helperSubject");
                            throw null;
                        }
                        Exception exception = new Exception(error);
                        subject.getClass();
                        m8.c_2.b(exception, "onError called with a null Throwable.");
                        if (subject.b.compareAndSet(false, true)) {
                            subject.c = exception;
                            t8.a_2.a_3[] observers = subject.a.getAndSet(t8.a_2.e);
                            int length = observers.length;
                            for (int index = 0; index < length; index++) {
                                observers[index].b.b(exception);
                            }
                        } else {
                            q8.a_2.a(exception);
                        }
                    }
                } else if (event instanceof AppAction.OpenUrl) {
                    NetworkUtils networkUtils2 = NetworkUtils.INSTANCE;
                    d1.n_2 activity = fragment.O();
                    String url = ((AppAction.OpenUrl) event).url;

                    networkUtils2.getClass();
                    NetworkUtils.openUrl(activity, url);
                } else if (event instanceof AppAction.OpenOverleafAction) {
                    String urlZip = ((AppAction.OpenOverleafAction) event).urlZip;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", urlZip);
                    fragment.U(Intent.createChooser(intent, null));
                } else if (event instanceof AppAction.MakePdf) {
                    NetworkUtils.INSTANCE.getClass();
                    if (Build.VERSION.SDK_INT >= 24 && fragment.O().isInMultiWindowMode()) {
                        FragmentUtils.showResourceToast(fragment, R.string.screen_not_support_split, true);
                        return;
                    }

                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    viewModel.savedStateHandle.b(Boolean.FALSE, "isCreatingPdfFlow");
                    fragment.navigateTo(new GartaRaFragment());
                } else if (event instanceof AppAction.DidPastePdf) {
                    if (((AppAction.DidPastePdf) event).isSuccess) {
                        PdfViewModel viewModel = fragment.getWebappViewModel();
                        viewModel.getClass();
                        ValueCallable callable = new ValueCallable(viewModel);
                        n8.b_2.c(new i8.f_2<>(callable).e(s8.a_2.c), new ModuleBuilder(1), b_2$c.c);
                    } else {
                        ((SessionRepository) ((w8.c_2) fragment.tokenStore).getValue()).setPdfPasteFailed(true);
                    }
                } else if (event instanceof AppAction.SendError) {
                    LogEvent logEvent = new LogEvent(System.currentTimeMillis(), ((AppAction.SendError) event).error,
                            LogEvent.Events.WEBAPP_ERROR, "error", new LogEvent.Data("webwiew"));
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    viewModel.getClass();
                    n8.b_2.c(((LogApi) ((w8.c_2) viewModel.preferences).getValue()).sendLogs(new LogRequest(ba.a_2.e(logEvent))),
                            new StackTraceLogger(), b_2$c.c);
                } else if (event instanceof AppAction.PrepareForSaveFileAction) {
                    PdfViewModel viewModel = fragment.getWebappViewModel();
                    String fileName = ((AppAction.PrepareForSaveFileAction) event).fileName;
                    viewModel.getClass();
                    viewModel.pendingName = fileName;
                } else if (event instanceof AppAction.MakeDrawing) {
                    fragment.isEditNote = false;
                    fragment.navigateTo(new DrawingFragment());
                } else if (event instanceof AppAction.OpenFeedbackDialogAction) {
                    new FeedbackDialog().X(fragment.h(), "feedback");
                } else if (event instanceof AppAction.FileBase64) {
                    PdfViewModel viewModel5 = fragment.getWebappViewModel();
                    String base64Data = ((AppAction.FileBase64) event).base64Data;
                    viewModel5.getClass();
                    if (viewModel5.pendingName.length() != 0) {
                        Base64DecodeCallable callable = new Base64DecodeCallable(viewModel5, base64Data);
                        i8.j_2 single = new i8.f_2<>(callable).e(s8.a_2.c);
                        x7.i_2 mainThread = w7.b_2.a();
                        e8.c_2 observer3 = n8.b_2.c(new i8.i_2<>(single, mainThread),
                                new NavigationHandler(0, viewModel5), new FileResultHandler(0, viewModel5));
                        y7.a_2 disposables = viewModel5.disposables;
                        k9.h.f(disposables, "compositeDisposable");
                        disposables.a(observer3);
                    }
                } else if (event instanceof AppAction.Language) {
                    h0.c_2 locales = h0.c_2.b(((AppAction.Language) event).languageCode);
                    g.i_2.c_2 executor = g.i_2.b;
                    Objects.requireNonNull(locales);
                    if (Build.VERSION.SDK_INT >= 33) {
                        Object localeManager = g.i_2.i();
                        if (localeManager != null) {
                            g.i_2.b_2.b(localeManager, g.i_2.a_2.a(locales.a.a()));
                        }
                    } else if (!locales.equals(g.i_2.d)) {
                        synchronized (g.i_2.i) {
                            g.i_2.d = locales;
                            q.b_2<WeakReference<g.i_2>> delegates = g.i_2.h_2;
                            q.c_2 iterator = delegates.new a_2();
                            while (iterator.hasNext()) {
                                g.i_2 delegate = (g.i_2) ((WeakReference) iterator.next()).get();
                                if (delegate != null) {
                                    delegate.d();
                                }
                            }
                        }
                    }
                } else if (event instanceof AppAction.InitializedWebApp) {
                    CustomWebView webView = fragment.webView;
                    if (webView == null) {
                        k9.h.m("webView");
                        throw null;
                    }
                    webView.loadingHandler.removeCallbacks(webView.loadingTimeout);
                    webView.loadingState = CustomWebView.LoadingState.INITIALIZED;
                    fragment.handleIncomingIntent();
                    fragment.updateAppLocale();
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    if (dispatcher != null) {
                        boolean isDark = (fragment.O().getResources().getConfiguration().uiMode & 48) == 32;
                        dispatcher.dispatch(new AppEvent.SetSystemDefaultTheme(isDark), null);
                    }
                } else if (event instanceof AppAction.ChangeDelimiters) {
                    SessionRepository value = (SessionRepository) ((w8.c_2) fragment.tokenStore).getValue();
                    String configs = ((AppAction.ChangeDelimiters) event).configs;
                    value.getClass();
                    value.delimiters.b(configs, SessionRepository.delegatedProperties[9]);
                } else if (event instanceof AppAction.DarkModeAction) {
                    MainSnipWebFragment.applyNightMode(((AppAction.DarkModeAction) event).themeMode);
                } else if (event instanceof AppAction.CopyImageToClipboard) {
                    PdfViewModel viewModel3 = fragment.getWebappViewModel();
                    String urlImage = ((AppAction.CopyImageToClipboard) event).url;
                    viewModel3.getClass();
                    StringLookupCallable callable = new StringLookupCallable(viewModel3, urlImage);
                    i8.j_2 single = new i8.f_2<>(callable).e(s8.a_2.c);
                    RetryPredicate predicate = new RetryPredicate(0);
                    x7.c_2 flowable = (Object) single instanceof d8.a_2 ? ((d8.a_2) (Object) single).b() : new i8.l_2<>(single);
                    g8.u_2 retried = new g8.u_2<>(flowable, predicate);
                    g8.x_2 retriedSingle = new g8.x_2<>(retried);
                    x7.i_2 mainThread = w7.b_2.a();
                    n8.b_2.c(new i8.i_2<>(retriedSingle, mainThread), new ActionLambda(0, viewModel3),
                            new ResultLambda(0, viewModel3));
                } else {
                    if (!(event instanceof AppAction.AppInfoAction)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    if (dispatcher != null) {
                        dispatcher.dispatch(new AppEvent.ResponseAppInfo(0), null);
                    }
                }
                return;
            }
            default:
                ((o4.s_2) owner).a((w4.f_2) payload);
                return;
        }
    }
}
