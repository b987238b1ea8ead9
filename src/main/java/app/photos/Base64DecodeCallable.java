/*
 * Runs as a Callable, so the decode and save happen on whatever thread executes it, and call
 * returns whatever saveBytes returns.
 */
package app.photos;

import android.util.Base64;

import app.storage.FileRepository;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decodes the Base64 text that follows the position of ',' found by indexOf and saves the bytes
 * under pendingName.
 */
public final class Base64DecodeCallable implements Callable {
    public final String encoded;
    public final PdfViewModel viewModel;

    public Base64DecodeCallable(PdfViewModel pdfViewModel, String encoded) {
        this.encoded = encoded;
        this.viewModel = pdfViewModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        String str = this.encoded;
        // With no comma, indexOf gives -1, so the start is 0 and the whole string is decoded.
        String substring = str.substring(str.indexOf(',') + 1, str.length());
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which propagates out
        // of call.
        byte[] decode = Base64.decode(substring, Base64.DEFAULT);
        FileRepository fileRepository = this.viewModel.fileRepository.getValue();
        // pendingName is read when call runs, not when the callable is built.
        String str2 = this.viewModel.pendingName;
        Intrinsics.checkNotNull(decode);
        return fileRepository.saveBytes(str2, decode);
    }
}
