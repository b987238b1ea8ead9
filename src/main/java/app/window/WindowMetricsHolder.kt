/*
 * Exposes a shared Holder and a WindowMetricsCalculator, both created when Holder's companion is
 * first loaded.
 */
package app.window

interface WindowMetricsHolder {
    class Holder {
        companion object {
            val defaultInstance = Holder()
            val calculator = WindowMetricsCalculator()
        }
    }

    companion object {
        /**
         * JvmField makes holder a plain static field for Java callers. Reading it also initializes
         * Holder's companion, which constructs the calculator.
         */
        @JvmField
        val holder: Holder = Holder.defaultInstance
    }
}
