package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint

/**
 * 单一任务栈的 Container 容器 Activity
 */
@SuppressLint("Registered")
class SingleTaskContainerActivity : BaseContainerActivity()
