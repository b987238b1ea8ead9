/*
 * Prints the stack trace of each Throwable it receives and does nothing else with it; a null
 * argument fails the non-null check first.
 */
package app.photos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class StackTraceLogger implements Function1<Object, kotlin.Unit> {
    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        th.printStackTrace();
        return kotlin.Unit.INSTANCE;
    }
}
