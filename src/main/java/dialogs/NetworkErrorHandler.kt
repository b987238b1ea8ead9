package dialogs

import a8.d_2
import app.ui.util.FragmentUtils
import com.prireren.snip.R
import network.NetworkUtils
import java.net.UnknownHostException

/**
 * Prints errors and tells the user when a failure on an unknown host comes from a missing connection.
 */
class NetworkErrorHandler<T> internal constructor(
    private val fragment: FeedbackDialog
) : d_2<Throwable> {

    override fun accept(throwable: Throwable) {

        // Only an unknown host with no connection shows the toast; every throwable is printed
        // either way.
        if (throwable is UnknownHostException) {
            val context = fragment.Q()
            val connected = NetworkUtils.isConnected(context)
            if (!connected) {
                FragmentUtils.showResourceToast(fragment, R.string.not_connected_internet, true)
            }

        }
        throwable.printStackTrace()
    }
}
