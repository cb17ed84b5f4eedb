package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the photo item layout; it declares no members of its own.
 */
public final class UikitItemPhotoBinding implements ViewBinding {}
