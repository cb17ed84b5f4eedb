package com.cydanix.dranolor.dranolor_api.component.childcomponent

import androidx.lifecycle.ViewModel
import com.alrivio.base.component.MVVMComponent
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding

/**
 * The room's captain-card child component: the room's root component creates it (in the target
 * package) and binds it to the room screen's binding; nothing else of it is called.
 */
class CaptainCardComponent : MVVMComponent<FragmentPublicLiveBinding, Any, ViewModel>()
