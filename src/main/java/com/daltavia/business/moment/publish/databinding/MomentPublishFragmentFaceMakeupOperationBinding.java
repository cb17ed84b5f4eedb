package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the face makeup operation fragment; it only declares the ViewBinding contract.
 */
public final class MomentPublishFragmentFaceMakeupOperationBinding implements ViewBinding {}
