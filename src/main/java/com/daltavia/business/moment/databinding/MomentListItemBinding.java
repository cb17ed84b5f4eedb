package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the moment list item layout; it declares no views here.
 */
public final class MomentListItemBinding implements ViewBinding {
}
