package app.action;

import android.content.ComponentCallbacks;
import android.view.View;

import app.di.AppModules;
import app.di.ViewModelModules;
import app.photos.ViewTask;
import app.scanner.SnipState;
import app.scanner.SnipViewModel;
import app.ui.util.ViewExtensions;

import com.prireren.snip.MyApplication;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class MultiActionHandler implements j9.l_2 {
    public final int kind;
    public final ComponentCallbacks owner;

    // 0: handles SnipState events of a MainSnipWebFragment, otherwise: runs the Koin start block of MyApplication
    public MultiActionHandler(ComponentCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object k(Object o) {
        int kind = this.kind;
        ComponentCallbacks owner = this.owner;
        switch (kind) {
            case 0: {
                MainSnipWebFragment fragment = (MainSnipWebFragment) owner;
                SnipState event = (SnipState) o;
                MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
                k9.h.f(event, "event");
                if (event instanceof SnipState.Result) {
                    WebJsDispatcher dispatcher = fragment.webEventSender;
                    if (dispatcher != null) {
                        dispatcher.dispatch(new AppEvent.SendSnipResult(((SnipState.Result) event).result, fragment.isEditNote), null);
                    }
                } else if (event instanceof SnipState.Delayed) {
                    View view = fragment.H;
                    if (view != null) {
                        ViewExtensions.runDelayed(view, 1000L, new ViewTask(3, fragment));
                    }
                } else if (event instanceof SnipState.InterceptLocalFiles) {
                    CustomWebView webView = fragment.webView;
                    if (webView == null) {
                        k9.h.m("webView");
                        throw null;
                    }
                    webView.setInterceptRequest((InterceptHandler) fragment.localFileInterceptor.getValue());
                } else if (!(event instanceof SnipState.Idle)) {
                    throw new NoWhenBranchMatchedException();
                }
                ((SnipViewModel) ((w8.c_2) fragment.snipViewModel).getValue()).snipState.l(SnipState.Idle.INSTANCE);
                return w8.l_2.a;
            }
            default: {
                MyApplication application = (MyApplication) owner;
                eb.b_2 koinApplication = (eb.b_2) o;
                k9.h.f(koinApplication, "$this$startKoin");
                eb.a_2 koin = koinApplication.a;
                b4.d0_2 logger = koin.a;
                jb.a_2 level = jb.a_2.INFO;
                if (((jb.a_2) logger.b).compareTo(level) <= 0) {
                    logger.d(level, "[init] declare Android Context");
                }
                cb.a_2 contextDefinition = new cb.a_2(0, application);
                kb.a_2 contextModule = new kb.a_2(0);
                contextDefinition.k(contextModule);
                koin.b(ba.a_2.e(contextModule), true);
                List modules = x8.i_2.v(new kb.a_2[]{AppModules.appModule, AppModules.networkModule,
                        AppModules.storageModule, ViewModelModules.viewModelModule});
                boolean allowOverride = koinApplication.b;
                if (((jb.a_2) logger.b).compareTo(level) <= 0) {
                    long start = System.nanoTime() - t9.d_2.a;
                    koin.b(modules, allowOverride);
                    long duration = t9.e_2.a(start);
                    StringBuilder builder = androidx.datastore.preferences.protobuf.e_2.a(koin.d.b.size(), "Started ",
                            " definitions in ");
                    logger.c(level, builder.append(t9.a_2.e(duration, t9.c_2.MICROSECONDS) / 1000.0).append(" ms").toString());
                } else {
                    koin.b(modules, allowOverride);
                }
                return w8.l_2.a;
            }
        }
    }
}
