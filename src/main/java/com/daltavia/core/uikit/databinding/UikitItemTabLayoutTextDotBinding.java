package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tab text-dot layout; it declares no members of its own.
 */
public final class UikitItemTabLayoutTextDotBinding implements ViewBinding {}
