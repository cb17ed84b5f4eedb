package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 单一实例模式的 Container 容器 Activity
 */
@SuppressLint("Registered")
class SingleInstanceContainerActivity : BaseContainerActivity()
