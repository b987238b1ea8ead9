package app.photos;

import j9.l_2;

import k9.h;

/**
 * On any error the result text is reset to an empty string rather than kept.
 */
public final class ErrorClearHandler implements l_2 {
    public final ResultViewModel state;

    public ErrorClearHandler(ResultViewModel resultViewModel) {
        this.state = resultViewModel;
    }

    @Override // j9.l_2
    public final Object k(Object obj) {
        h.f((Throwable) obj, "it");
        this.state.textState.l("");
        return w8.l_2.a;
    }
}
