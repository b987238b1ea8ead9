/*
 * Acts as a one-argument Kotlin function for two callers, chosen by kind. For a
 * MainSnipWebFragment it reacts to SnipState values from the SnipViewModel. Otherwise it
 * configures Koin while MyApplication starts. In the fragment case every handled state is followed
 * by pushing EmptyState into the state stream, so the stream rests on EmptyState after each event.
 */
package app.action;

import android.content.ComponentCallbacks;
import android.view.View;

import app.di.AppModules;
import app.di.ViewModelModules;
import app.photos.ViewUpdateAction;
import app.scanner.SnipState;
import app.scanner.SnipViewModel;
import app.ui.util.ViewExtensions;

import com.prireren.snip.MyApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

import kotlin.NoWhenBranchMatchedException;

public final class MultiActionHandler implements Function1<Object, Unit> {
    public final int kind;
    /**
     * Typed as ComponentCallbacks because both Fragment and Application implement it; each branch
     * casts it to its own type.
     */
    public final ComponentCallbacks owner;

    // 0: handles SnipState events of a MainSnipWebFragment, otherwise: runs the Koin start block of MyApplication
    public MultiActionHandler(ComponentCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object o) {
        switch (kind) {
            case 0: {
                MainSnipWebFragment fragment = (MainSnipWebFragment) owner;
                SnipState event = (SnipState) o;
                Intrinsics.checkNotNullParameter(event, "event");
                if (event instanceof SnipState.JsFunctionCallState) {
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    if (dispatcher != null) {
                        // Sends the recognized data to the web app together with the isEditNote
                        // flag set earlier by MakeScreenShot or MakeDrawing. If there is no
                        // dispatcher, the data is dropped.
                        dispatcher.dispatch(new AppEvent.SnipReady(((SnipState.JsFunctionCallState) event).getData(), fragment.isEditNote), null);
                    }
                } else if (event instanceof SnipState.ReviewAppState) {
                    View view = fragment.getView();
                    if (view != null) {
                        // Runs ViewUpdateAction(3, fragment) after a delay of 1000 ms; when the
                        // fragment has no view, nothing is scheduled.
                        ViewExtensions.postDelayedAction(view, 1000L, new ViewUpdateAction(3, fragment));
                    }
                } else if (event instanceof SnipState.StartState) {
                    CustomWebView webView = fragment.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // Installs the lazily created LocalFileInterceptor so the web view can load a
                    // localfile URL; the interceptor removes itself after its first match.
                    webView.setInterceptRequest(fragment.localFileInterceptor.getValue());
                } else if (!(event instanceof SnipState.EmptyState)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Resets the state after handling so the same event is not acted on again.
                fragment.getSnipViewModel().getState().onNext(SnipState.EmptyState.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                MyApplication application = (MyApplication) owner;
                KoinApplication koinApplication = (KoinApplication) o;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                // Declares the Android Context as a single, then loads the app's modules.
                KoinExtKt.androidContext(koinApplication, application);
                // Loads the app, network, storage and view-model modules into the same Koin
                // application, after the Context has been registered.
                List<Module> modules = CollectionsKt.listOf(AppModules.appModule, AppModules.networkModule,
                        AppModules.storageModule, ViewModelModules.viewModelModule);
                koinApplication.modules(modules);
                return Unit.INSTANCE;
            }
        }
    }
}
