package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the refresh header layout; it declares no members of its own.
 */
public final class UikitRefreshHeaderViewBinding implements ViewBinding {}
