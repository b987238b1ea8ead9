/*
 * Process-wide single instance created at class load; its mutable contextHolder slot starts null
 * until something assigns it.
 */
package app.context;

public final class SingletonHolder {
    public static final SingletonHolder instance;

    public ContextHolder contextHolder;

    static {
        SingletonHolder holder = new SingletonHolder();
        holder.contextHolder = null;
        instance = holder;
    }
}
