/*
 * Supplies the Application to a Koin definition by casting the wrapped Context, so a
 * non-Application context throws ClassCastException when invoked.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationDefinition(
    private val context: Context
) : Function2<Scope, ParametersHolder, Application> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Application = context as Application
}
