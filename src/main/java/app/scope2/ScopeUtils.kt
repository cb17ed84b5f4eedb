/*
 * Service extensions that create, look up or lazily obtain a Koin Scope keyed by the service's
 * scope id.
 */
package app.scope2

import android.app.Service
import app.di.koin.getKoinInstance
import app.scope.core.Scope
import app.scope.getScopeId
import app.scope.getScopeName

fun Service.createScope(source: Any? = null): Scope {
    return getKoinInstance().createScope(getScopeId(), getScopeName(), source)
}

fun Service.getScopeOrNull(): Scope? {
    return getKoinInstance().getScopeOrNull(getScopeId())
}

fun Service.lazyServiceScope(): Lazy<Scope> {
    // Reuses an existing scope under this id before creating one; resolved once, on first access.
    return lazy { getScopeOrNull() ?: createScope() }
}
