/*
 * Holds one shared default ThemeState: saveTheme changes it in place through a receiver lambda,
 * and copyDefaultTheme returns its copy, which BaseFragment.onCreate attaches for each new
 * fragment.
 */
package com.daltavia.core.uikit.containers

import app.resources.ids.RefreshLoggerHolder
import ui.theme.ThemeState

object ThemeStore {

    private val TAG = ThemeStore::class.java.simpleName

    private val defaultTheme = ThemeState()

    @JvmStatic
    fun saveTheme(theme: ThemeState.() -> Unit) {
        theme(defaultTheme)
        RefreshLoggerHolder.getRefreshLogger().i(TAG, "saveTheme :: theme = $theme")
    }

    @JvmStatic
    fun copyDefaultTheme(): ThemeState {
        return defaultTheme.copy()
    }
}
