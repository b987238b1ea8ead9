/*
 * Builds a Koin named qualifier from the fixed string "versionName" on each call.
 */
package qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

object Qualifiers {
    /** Tells the version-name String apart from any other String binding. */
    @JvmStatic
    fun versionNameQualifier(): Qualifier = named("versionName")
}
