package app.di;

import android.content.pm.PackageManager;

import app.util.NetworkUtils;

/**
 * Bound as a Singleton, so package info is read only on the first lookup of the qualified
 * version-name String.
 */
@SuppressWarnings("all")
public final class VersionNameDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$single");
        k9.h.f(parameters, "it");
        NetworkUtils networkUtils = NetworkUtils.INSTANCE;
        PackageManager packageManager = b0.f_2.b(scope).getPackageManager();
        k9.h.e(packageManager, "getPackageManager(...)");
        String packageName = b0.f_2.b(scope).getPackageName();
        k9.h.e(packageName, "getPackageName(...)");
        networkUtils.getClass();
        return NetworkUtils.getPackageInfo(packageManager, packageName).versionName;
    }
}
