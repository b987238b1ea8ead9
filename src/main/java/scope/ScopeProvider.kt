package scope

import scopes.Scope

/**
 * Implementers supply the Scope their dependencies are resolved from.
 */
interface ScopeProvider {

    fun getScope(): Scope
}
