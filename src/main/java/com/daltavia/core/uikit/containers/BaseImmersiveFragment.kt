/*
 * Fragment base that sets immersive system-bar mode in onCreate, after BaseFragment.onCreate has
 * attached the stored theme, so the immersive flag is applied on top of that theme.
 */
package com.daltavia.core.uikit.containers

import android.os.Bundle
import androidx.annotation.CallSuper
import app.resources.ids.SmartRefreshHelper

abstract class BaseImmersiveFragment: BaseFragment() {

    private val TAG = "BaseImmersiveFragment[${javaClass.simpleName}]"

    /**
     * 初始化 界面
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(true)
        SmartRefreshHelper.logger.v(TAG, "onCreate :: save theme")
    }
}
