package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 透明效果模式的 Container 容器 Activity
 */
@SuppressLint("Registered")
class TranslucentContainerActivity : BaseContainerActivity()
