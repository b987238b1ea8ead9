package app.photos;

import com.prireren.snip.ui.SplashActivity;

import j9.l_2;

import k9.h;

/**
 * Prints the stack trace of the Throwable it receives and returns the unit value.
 */
public final class SplashErrorLogger implements l_2 {
    @Override // j9.l_2
    public final Object k(Object obj) {
        int i = SplashActivity.$r8$clinit;
        h.f((Throwable) obj, "it");
        ((Throwable) obj).printStackTrace();
        return w8.l_2.a;
    }
}
