package app.photos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns each (String, Integer) pair into a Chunk of the Integer, the token and the String, in that
 * order, and sends it to requests.
 */
public final class PairConsumer implements Function1<Object, kotlin.Unit> {
    public final PdfViewModel viewModel;
    public final String token;

    public PairConsumer(PdfViewModel pdfViewModel, String str) {
        this.viewModel = pdfViewModel;
        this.token = str;
    }

    @Override // j9.l_2
    public final kotlin.Unit invoke(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "pair");
        String first = (String) pair.getFirst();
        Object k = pair.getSecond();
        Intrinsics.checkNotNullExpressionValue(k, "component2(...)");
        // The Integer is passed as is; the component2 check above only ensures it is present.
        this.viewModel.requests.tryEmit(new Chunk((Integer) k, this.token, first));
        return kotlin.Unit.INSTANCE;
    }
}
