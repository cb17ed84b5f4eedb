/*
 * Contract for objects that expose a Scope through getScope.
 */
package app.scope2

import app.scope.core.Scope

interface ScopeOwner {
    fun getScope(): Scope
}
