package app.action;

public final class BrowserHolder implements WebViewCallbacks {
    public final MainSnipWebFragment activity;

    public BrowserHolder(MainSnipWebFragment activity) {
        this.activity = activity;
    }
}
