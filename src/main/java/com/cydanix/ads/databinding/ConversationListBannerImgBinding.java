/*
 * Declares an empty view binding type that holds no views and offers no lookup.
 */
package com.cydanix.ads.databinding;

import androidx.viewbinding.ViewBinding;

public final class ConversationListBannerImgBinding implements ViewBinding {}
