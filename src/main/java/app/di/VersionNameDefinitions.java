/*
 * Reads the app's version name from the package manager's entry for its own package. AppModule
 * registers the result as a singleton String under the version-name qualifier, so it is read only
 * once.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;

import android.content.pm.PackageManager;

import app.util.NetworkUtils;

@SuppressWarnings("all")
public final class VersionNameDefinitions implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext requires the context to have been given to Koin at start-up.
        PackageManager packageManager = ModuleExtKt.androidContext(scope).getPackageManager();
        // Both checks throw a NullPointerException that names the call, rather than passing a null
        // on to getPackageInfoCompat.
        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        String packageName = ModuleExtKt.androidContext(scope).getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        // PackageInfo.versionName is a nullable field on Android, so this result can be null.
        return NetworkUtils.INSTANCE.getPackageInfoCompat(packageManager, packageName).versionName;
    }
}
