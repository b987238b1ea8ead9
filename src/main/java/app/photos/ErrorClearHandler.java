/*
 * Handles a Throwable by posting an empty string to the view model's text state; the error itself
 * is otherwise ignored.
 */
package app.photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearHandler implements Function1<Object, Unit> {
    public final ResultViewModel viewModel;

    public ErrorClearHandler(ResultViewModel resultViewModel) {
        this.viewModel = resultViewModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        // A null argument fails this check, so nothing is posted.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.getTextState().postValue("");
        return Unit.INSTANCE;
    }
}
