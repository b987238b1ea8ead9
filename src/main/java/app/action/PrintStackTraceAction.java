/*
 * Error handler used as a Kotlin function. It casts its argument to Throwable, prints the stack
 * trace to standard error and returns Unit; an argument that is not a Throwable throws
 * ClassCastException.
 */
package app.action;

public final class PrintStackTraceAction implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    @Override
    public final kotlin.Unit invoke(Object o) {
        Throwable error = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        error.printStackTrace();
        return kotlin.Unit.INSTANCE;
    }
}
