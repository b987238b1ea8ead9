package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.config.SettingsState;
import app.config.StorageDirectories;
import app.scanner.SnipViewModel;
import app.network.auth.ApiSession;
import app.network.auth.AuthInterceptor;
import app.session.SessionRepository;

import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import qualifiers.Qualifiers;

import r7.v_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Holds two definitions chosen by kind: 0 builds SnipViewModel, and any other value builds the
 * shared network object that the Api definitions use.
 */
@SuppressWarnings("all")
public final class NetworkDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The version name needs its qualifier. Two dependencies go in as holders created with
        // SYNCHRONIZED mode from the scope instead of being resolved here.
        return new SnipViewModel((String) $this$viewModel.get(Reflection.getOrCreateKotlinClass(String.class), null, Qualifiers.versionNameQualifier()), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (v_2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(v_2.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.SnipViewModelFirst($this$viewModel)), (StorageDirectories) $this$viewModel.get(Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.SnipViewModelSecond($this$viewModel)), (SessionRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Context context = (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
<<<<<<< HEAD
        v_2 json = (v_2) $this$single.get(Reflection.getOrCreateKotlinClass(v_2.class), null, null);
        SessionRepository sessionRepository = (SessionRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
        String versionName = (String) $this$single.get(Reflection.getOrCreateKotlinClass(String.class), null, Qualifiers.versionNameQualifier());
        SettingsState settingsState = (SettingsState) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsState.class), null, null);
        // All three interceptors that take a config share this one RequestConfig, so they see the
        // same session, settings and version name.
        RequestConfig requestConfig = new RequestConfig(context, json, sessionRepository, settingsState, versionName);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(requestConfig);
        wa.a_2 loggingInterceptor = new wa.a_2();
        wa.a_2.a_3 level = wa.a_2.a_3.NONE;
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        loggingInterceptor.b_4 = level;
        ResponseInterceptor responseInterceptor = new ResponseInterceptor(requestConfig);
        y_2.a_2 builder = new y_2.a_2();
        // The interceptors are kept in insertion order: header, then logging, then response.
        builder.c.add(headerInterceptor);
        builder.c.add(loggingInterceptor);
        builder.c.add(responseInterceptor);
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        // The unit checked above is seconds, and the three timeout fields get 30, 10 and 30.
        builder.t = ha.g_2.b(30L);
        builder.s = ha.g_2.b(10L);
        builder.u = ha.g_2.b(30L);
        y_2 client = new y_2(builder);
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        String baseUrl = AppSettings.defaults.baseUrl;
        u_2.a_2 urlBuilder = new u_2.a_2();
        urlBuilder.c(null, baseUrl);
        u_2 url = urlBuilder.a();
        ArrayList pathSegments = url.f;
        // The base URL must end in '/'. A path of /api/ leaves an empty last segment and passes,
        // but /api ends in "api" and throws here at build time.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + url;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new zb.a_2(json));
        x7.i_2 scheduler = s8.a_2.c;
        // Fails at startup with a clear message instead of building the call adapter factory with
        // no scheduler.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        callAdapterFactories.add(new yb.f_2(scheduler));
        xb.a_2 callbackExecutor = z_2.a;
        xb.c_2 platform = z_2.c;
        // The app's call adapter factories stay ahead of the platform defaults in the combined
        // list.
        ArrayList allCallAdapters = new ArrayList<>(callAdapterFactories);
        List defaultCallAdapters = platform.a(callbackExecutor);
        allCallAdapters.addAll(defaultCallAdapters);
        List defaultConverters = platform.b();
        int size = defaultConverters.size();
        // The capacity counts the converter added first, the app's converters and the platform
        // defaults. For example, 1 app + 1 + 2 defaults gives 4.
        int capacity = converterFactories.size() + 1 + size;
        ArrayList allConverters = new ArrayList<>(capacity);
        // Order is kept: this converter first, then the app's JSON converter, then the platform
        // defaults.
        allConverters.add(new xb.b_2());
        allConverters.addAll(converterFactories);
        allConverters.addAll(defaultConverters);
        // Both lists are wrapped unmodifiable before they are handed to the built object.
        List converters = Collections.unmodifiableList(allConverters);
        List callAdapters = Collections.unmodifiableList(allCallAdapters);
        defaultCallAdapters.size();
        return new g0_2(client, url, converters, callAdapters, callbackExecutor);
=======
        Moshi json = (Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        SessionRepository sessionRepository = (SessionRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
        String versionName = (String) $this$single.get(Reflection.getOrCreateKotlinClass(String.class), Qualifiers.versionNameQualifier(), null);
        SettingsState settingsState = (SettingsState) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsState.class), null, null);
        // Both interceptors share this one ApiSession, so they see the same session and version
        // name.
        ApiSession requestConfig = new ApiSession(context, json, sessionRepository, versionName);
        AuthInterceptor headerInterceptor = new AuthInterceptor(requestConfig, 0);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        loggingInterceptor.setLevel(level);
        AuthInterceptor responseInterceptor = new AuthInterceptor(requestConfig, 1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptors are kept in insertion order: header, then logging, then response.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(responseInterceptor);
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        // Read 30 s, connect 10 s, write 30 s.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        // The base URL must end in '/': Retrofit.Builder rejects one whose path does not.
        String baseUrl = settingsState.getSettings().baseUrl;
        // Moshi reads and writes the bodies; calls return RxJava types, subscribed on io.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(json))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
>>>>>>> api
          }
        }
    }

    public NetworkDefinitions(int kind) {
        this.kind = kind;
    }
}
