/*
 * Declares a ViewBinding type whose body holds no fields or methods.
 */
package com.cydanix.dress_up_mall.databinding;

import androidx.viewbinding.ViewBinding;

public final class DressUpItemTitleBinding implements ViewBinding {}
