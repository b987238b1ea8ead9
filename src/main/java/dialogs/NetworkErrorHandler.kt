package dialogs

import io.reactivex.rxjava3.functions.Consumer
import app.ui.util.FragmentUtils
import com.prireren.snip.R
import app.util.NetworkUtils
import java.net.UnknownHostException

/**
 * Prints errors and tells the user when a failure on an unknown host comes from a missing connection.
 */
class NetworkErrorHandler<T> internal constructor(
    private val fragment: FeedbackDialog
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {

        // Only an unknown host with no connection shows the toast; every throwable is printed
        // either way.
        if (throwable is UnknownHostException) {
            val context = fragment.requireContext()
            val connected = NetworkUtils.isNetworkAvailable(context)
            if (!connected) {
                FragmentUtils.showResourceToast(fragment, R.string.not_connected_internet, true)
            }

        }
        throwable.printStackTrace()
    }
}
