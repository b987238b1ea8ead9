package app.webbridge

import app.camera.scanner.SnipNavEvent
import b3.f_2

internal object NotLoadingFilter : f_2<SnipNavEvent> {
    override fun b(o: SnipNavEvent): Boolean = o !is SnipNavEvent.EmptyNav
}
