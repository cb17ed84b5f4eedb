/*
 * Declares the internal service type that AliAuthManager implements, adding nothing to
 * ResultListener.
 */
package auth.ali.impl

import app.callback4.ResultListener

internal interface AuthService : ResultListener
