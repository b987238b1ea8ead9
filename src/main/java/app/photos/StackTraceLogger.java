package app.photos;

import j9.l_2;

import k9.h;

/**
 * Prints the stack trace only. The error is not forwarded anywhere else.
 */
public final class StackTraceLogger implements l_2 {
    @Override // j9.l_2
    public final Object k(Object obj) {
        Throwable th = (Throwable) obj;
        h.f(th, "it");
        th.printStackTrace();
        return w8.l_2.a;
    }
}
