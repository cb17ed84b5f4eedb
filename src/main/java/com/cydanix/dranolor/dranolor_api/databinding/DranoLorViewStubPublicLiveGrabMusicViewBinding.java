package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with an empty body, so it holds no view references.
 */
public final class DranoLorViewStubPublicLiveGrabMusicViewBinding implements ViewBinding {

}
