package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the bottom navigation bar layout; it declares no members of its own.
 */
public final class UikitViewBottomNavigationBarBinding implements ViewBinding {}
