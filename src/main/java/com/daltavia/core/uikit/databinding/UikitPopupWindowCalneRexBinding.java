package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the spine pet popup window layout; it declares no members of its own.
 */
public final class UikitPopupWindowCalneRexBinding implements ViewBinding {}
