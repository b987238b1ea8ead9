/*
 * Records a suppressed exception on a cause. It calls Throwable.addSuppressed directly unless the
 * SDK level, read by reflection, is below 19, in which case the PlatformSupport version runs.
 */
package app.exception

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.SDK_INT

        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        /**
         * Null when the reflection fails or gives a non-positive value, and null also takes the
         * direct addSuppressed path.
         */
        val SDK_INT: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            versionClass.getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
