package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * MomentDialogRecommendToOtherBinding - 推荐给他人对话框
 */
public final class MomentDialogRecommendToOtherBinding implements ViewBinding {
}
