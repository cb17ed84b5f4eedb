/*
 * Callbacks the presenter uses to query and update the hosting screen.
 */
package com.daltavia.feature.auth.ui

interface AuthView {
    fun isUnBind(): Boolean
    fun exit(success: Boolean)
    fun setLoading(loading: Boolean)
    fun setError(error: Boolean)
}
