/*
 * Parameter callback that returns the same stored holder on every call.
 */
package viewmodel.factory

import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder

class ViewModelSupplier(
    val parameters: AndroidParametersHolder
) : () -> Any? {

    override fun invoke(): Any? = parameters
}
