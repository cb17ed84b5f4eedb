/*
 * A ScopeProvider that also exposes the Scope it belongs to.
 */
package scope

import scoping.Scope

interface HasScope: ScopeProvider {
    val scope: Scope
}
