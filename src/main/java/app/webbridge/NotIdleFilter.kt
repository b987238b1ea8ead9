package app.webbridge

import app.pdf.PdfEvent
import b3.f_2

internal object NotIdleFilter : f_2<PdfEvent> {
    override fun b(o: PdfEvent): Boolean = o !is PdfEvent.PdfEmpty
}
