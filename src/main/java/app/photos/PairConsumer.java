package app.photos;

import j9.l_2;

import k9.h;

/**
 * Turns each (String, Integer) pair into a Chunk of the Integer, the token and the String, in that
 * order, and sends it to requests.
 */
public final class PairConsumer implements l_2 {
    public final PdfViewModel viewModel;
    public final String token;

    public PairConsumer(PdfViewModel pdfViewModel, String str) {
        this.viewModel = pdfViewModel;
        this.token = str;
    }

    @Override // j9.l_2
    public final Object k(Object obj) {
        w8.f_2 pair = (w8.f_2) obj;
        h.f(pair, "pair");
        String first = (String) pair.b;
        Object k = pair.c;
        h.e(k, "component2(...)");
        // The Integer is passed as is; the component2 check above only ensures it is present.
        this.viewModel.requests.j(new Chunk((Integer) k, this.token, first));
        return w8.l_2.a;
    }
}
