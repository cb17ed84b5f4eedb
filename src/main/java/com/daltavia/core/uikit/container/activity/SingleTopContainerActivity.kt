package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 单一栈顶的 Container 容器 Activity
 */
@SuppressLint("Registered")
class SingleTopContainerActivity : BaseContainerActivity()
