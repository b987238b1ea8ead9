package viewmodel.factory

import holders.ExtrasParametersHolder

class ViewModelSupplier(
    val parameters: ExtrasParametersHolder
) : () -> Any? {

    /**
     * Returns the same holder on every call and never builds a new one.
     */
    override fun invoke(): Any? = parameters
}
