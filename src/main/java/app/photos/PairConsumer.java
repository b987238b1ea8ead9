package app.photos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns each (String, Integer) pair into a Chunk of the Integer, the upload id and the String, in that
 * order, and sends it to chunks.
 */
public final class PairConsumer implements Function1<Object, kotlin.Unit> {
    public final PdfViewModel viewModel;
    public final String uploadId;

    public PairConsumer(PdfViewModel pdfViewModel, String uploadId) {
        this.viewModel = pdfViewModel;
        this.uploadId = uploadId;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "pair");
        String first = (String) pair.getFirst();
        Object k = pair.getSecond();
        Intrinsics.checkNotNullExpressionValue(k, "component2(...)");
        // The Integer is passed as is; the component2 check above only ensures it is present.
        this.viewModel.chunks.tryEmit(new Chunk((Integer) k, this.uploadId, first));
        return kotlin.Unit.INSTANCE;
    }
}
