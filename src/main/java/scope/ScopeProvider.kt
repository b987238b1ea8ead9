/*
 * Contract for anything that can hand out its Koin Scope.
 */
package scope

import org.koin.core.scope.Scope

interface ScopeProvider {

    fun getScope(): Scope
}
