package com.daltavia.core.uikit.selector.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no fields yet.
 */
public final class YdPhotoAlbumGridItemBinding implements ViewBinding {

}
