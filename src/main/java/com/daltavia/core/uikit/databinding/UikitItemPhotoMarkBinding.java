package com.daltavia.core.uikit.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the photo-mark item layout; it declares no members of its own.
 */
public final class UikitItemPhotoMarkBinding implements ViewBinding {}
