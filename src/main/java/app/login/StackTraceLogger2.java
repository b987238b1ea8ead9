package app.login;

public final class StackTraceLogger2 implements j9.l_2 {
    public final int type;

    public StackTraceLogger2(int i3) {
        this.type = i3;
    }

    @Override
    public final Object k(Object obj) {
        // Every type prints the stack trace and returns the same shared value.
        switch (this.type) {
            case 0:
            case 1:
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                return w8.l_2.a;
            default:
                Throwable th2 = (Throwable) obj;
                th2.printStackTrace();
                return w8.l_2.a;
        }
    }
}
