/*
 * Adapts one stored object to two single-method interfaces, casting it differently in each method.
 */
package app.scanner;

public final class DeferredTaskAdapter implements q3.a_2.a_3, b4.a_2 {
    public final Object delegate;

    public DeferredTaskAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override
    public Object b(b4.g_2 task) {
        // The task argument is ignored; only the delegate's call result is returned.
        return (b4.g_2) ((o4.n_2) this.delegate).call();
    }

    @Override
    public Object c() {
        ((o3.o_2) this.delegate).i.g();
        return null;
    }
}
