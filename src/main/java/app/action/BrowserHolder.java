/*
 * Wraps a MainSnipWebFragment as a WebViewCallbacks implementation and adds no behavior of its
 * own.
 */
package app.action;

public final class BrowserHolder implements WebViewCallbacks {
    public final MainSnipWebFragment fragment;

    public BrowserHolder(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }
}
