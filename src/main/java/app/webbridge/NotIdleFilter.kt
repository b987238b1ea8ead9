/*
 * Stream filter that passes every PDF event except the empty one.
 */
package app.webbridge

import app.pdf.PdfEvent
import io.reactivex.rxjava3.functions.Predicate

internal object NotIdleFilter : Predicate<PdfEvent> {
    override fun test(o: PdfEvent): Boolean = o !is PdfEvent.PdfEmpty
}
