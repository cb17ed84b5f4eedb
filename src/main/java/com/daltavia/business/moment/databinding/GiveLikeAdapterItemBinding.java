package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the like adapter item layout; it only declares the ViewBinding contract.
 */
public final class GiveLikeAdapterItemBinding implements ViewBinding {}
