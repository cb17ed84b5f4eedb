package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 带自动旋转能力的 Container 容器 Activity
 */
@SuppressLint("Registered")
class AutoRotateContainerActivity : BaseContainerActivity()
