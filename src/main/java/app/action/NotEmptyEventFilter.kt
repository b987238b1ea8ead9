/*
 * Filters the PDF event stream so that PdfEvent.Empty never reaches subscribers.
 */
package app.action

import app.photos.PdfEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes every event except PdfEvent.Empty.
 */
object NotEmptyEventFilter : Predicate<PdfEvent> {
    override fun test(it: PdfEvent): Boolean {
        return it !is PdfEvent.Empty
    }
}
