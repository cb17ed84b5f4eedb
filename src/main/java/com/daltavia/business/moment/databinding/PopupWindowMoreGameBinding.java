/*
 * Declares a final ViewBinding class with no members of its own.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class PopupWindowMoreGameBinding implements ViewBinding {}
