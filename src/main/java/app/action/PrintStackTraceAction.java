package app.action;

public final class PrintStackTraceAction implements j9.l_2 {
    @Override
    public final Object k(Object o) {
        Throwable error = (Throwable) o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        k9.h.f(error, "it");
        error.printStackTrace();
        return w8.l_2.a;
    }
}
