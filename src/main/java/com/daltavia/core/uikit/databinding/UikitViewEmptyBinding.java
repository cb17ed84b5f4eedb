package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members of its own.
 */
public final class UikitViewEmptyBinding implements ViewBinding {
}
