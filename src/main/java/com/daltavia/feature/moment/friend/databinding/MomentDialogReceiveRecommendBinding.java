package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * MomentDialogReceiveRecommendBinding - 接受推荐对话框
 */
public final class MomentDialogReceiveRecommendBinding implements ViewBinding {
}
