/*
 * Extension functions that let any Android ComponentCallbacks reach Koin. They use the component's
 * own container or scope when it has one, and fall back to the global context and its root scope
 * otherwise.
 */
package app.di.koin

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoin(): Koin =
    if (this is KoinComponent) (this as KoinComponent).getKoin() else GlobalContext.get()

/**
 * An object implementing both scope interfaces gets its AndroidScopeComponent scope, because that
 * check runs first.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getDefaultScope(): Scope =
    if (this is AndroidScopeComponent) (this as AndroidScopeComponent).scope
        else if (this is KoinScopeComponent) (this as KoinScopeComponent).scope
        else getKoin().scopeRegistry.rootScope
