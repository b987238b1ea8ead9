/*
 * Builds SnipViewModel when kind is 0, and otherwise builds the Retrofit object. Retrofit.create
 * is called on that object, in the non-zero branches of PreviewDefinitions, ScreenDefinitions,
 * SessionDefinitions and StorageDefinitions, to make the API services. The Retrofit path builds a
 * single ApiSession from the scope's context, Moshi, session repository and version name. It wraps
 * that session in two interceptors around a logging interceptor, sets fixed timeouts on the OkHttp
 * client, and reads the base URL from the current settings. Response bodies are converted with the
 * same Moshi instance, and calls are adapted to RxJava 3 types.
 */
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
import app.storage.StorageDirectories;
import app.network.auth.ApiSession;
import app.network.auth.AuthInterceptor;
import app.scanner.SnipViewModel;
import app.session.SessionRepository;

import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import qualifiers.Qualifiers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings("all")
public final class NetworkDefinitions implements Function2<Object, Object, Object> {

    /**
     * Selects the branch of invoke; it is set once in the constructor.
     */
    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // SnipSource and FileRepository are passed as synchronized Lazy values. The LazyInjections
        // functions compute each one from this scope on first access, and at most once even across
        // threads. The other five arguments are resolved right away, and the version name is
        // resolved with the qualifier it was registered under.
        return new SnipViewModel((String) $this$viewModel.get(Reflection.getOrCreateKotlinClass(String.class), Qualifiers.versionNameQualifier(), null), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (Moshi) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.SnipViewModelSnipSource($this$viewModel)), (StorageDirectories) $this$viewModel.get(Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.SnipViewModelFileRepository($this$viewModel)), (SessionRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each dependency is resolved once per run of this branch; the Context is looked up by
        // type.
        Context context = (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Moshi moshi = (Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        SessionRepository sessionRepository = (SessionRepository) $this$single.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
        String versionName = (String) $this$single.get(Reflection.getOrCreateKotlinClass(String.class), Qualifiers.versionNameQualifier(), null);
        SettingsState settingsState = (SettingsState) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsState.class), null, null);
        // Both interceptors share this one ApiSession, so they see the same session and version
        // name.
        ApiSession apiSession = new ApiSession(context, moshi, sessionRepository, versionName);
        // OkHttp runs application interceptors on the request in the order they are added and on
        // the response in the reverse order. So the kind-0 interceptor sees each request first and
        // each response last, the kind-1 interceptor sees the response first, and the logger sits
        // between them.
        AuthInterceptor headerInterceptor = new AuthInterceptor(apiSession, 0);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At NONE the logging interceptor passes calls through and produces no output.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        loggingInterceptor.setLevel(level);
        AuthInterceptor responseInterceptor = new AuthInterceptor(apiSession, 1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(responseInterceptor);
        // Read 30 s, connect 10 s, write 30 s.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // The built client holds its own copy of the interceptor list and timeouts; later changes
        // to the builder do not reach it.
        OkHttpClient client = builder.build();
        // The base URL must end in '/': Retrofit.Builder rejects one whose path does not.
        String baseUrl = settingsState.getSettings().baseUrl;
        // Moshi reads and writes the bodies; calls return RxJava types, subscribed on io.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
          }
        }
    }

    public NetworkDefinitions(int kind) {
        this.kind = kind;
    }
}
