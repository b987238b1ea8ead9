package app.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Lets the first click through, then drops the clicks of the next millis milliseconds. */
object ClickThrottle {
    fun <T : Any> throttle(clicks: Observable<T>, millis: Long): Observable<T> =
        clicks.throttleFirst(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
}
