/*
 * Exposes a shared flow of ShituTaskDetailBean values for observers, with no replay for late
 * collectors.
 */
package com.cydanix.member.shitu.viewmodel

import androidx.lifecycle.ViewModel
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import kotlinx.coroutines.flow.MutableSharedFlow

class ShituTaskViewModel : ViewModel() {
    private val taskDetailFlow = MutableSharedFlow<ShituTaskDetailBean>()
    val taskDetail = taskDetailFlow
}
