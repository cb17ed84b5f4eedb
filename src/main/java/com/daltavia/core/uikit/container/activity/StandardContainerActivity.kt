package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 标准模式的 Container 容器 Activity
 */
@SuppressLint("Registered")
class StandardContainerActivity : BaseContainerActivity()
