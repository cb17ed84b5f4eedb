package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the list-tab item layout; it declares no members of its own.
 */
public final class UikitItemListTabBinding implements ViewBinding {}
