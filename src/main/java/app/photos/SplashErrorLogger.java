/*
 * An error callback that only prints the Throwable's stack trace; a null argument fails the check
 * before anything is printed.
 */
package app.photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SplashErrorLogger implements Function1<Object, Unit> {
    @Override
    public final Unit invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }
}
