/*
 * Declares a ViewBinding implementation with no fields, constructor or methods of its own.
 */
package com.daltavia.business.gift.view.panel.databinding;

import androidx.viewbinding.ViewBinding;

public final class GiftViewAvatarMenuBinding implements ViewBinding {}
