/*
 * Resolves Context from a Koin scope; any lookup Exception becomes a MessageException asking for
 * androidContext() configuration.
 */
package app.koin

import android.content.Context
import org.koin.core.scope.Scope
import app.error.MessageException

fun Scope.resolveAndroidContext(): Context = try {
     get<Context>(Context::class, null, null)
  } catch (e: Exception) {
    throw MessageException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
  }
