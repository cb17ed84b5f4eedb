/*
 * Declares an empty final class that implements the ViewBinding interface, with no members.
 */
package com.cydanix.keepsake.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemViewSelectKeepsakeBinding implements ViewBinding {}
