/*
 * A Kotlin Function1 that casts its argument to Throwable and prints its trace. type is set at
 * construction and chooses a branch.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrintStackTraceFunction implements Function1<Object, Unit> {
    public final int type;

    public PrintStackTraceFunction(int type) {
        this.type = type;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Every type prints the stack trace and returns the same shared value.
        switch (this.type) {
            case 0:
            case 1:
                // Any argument that is not a Throwable makes this cast throw ClassCastException.
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                th2.printStackTrace();
                return Unit.INSTANCE;
        }
    }
}
