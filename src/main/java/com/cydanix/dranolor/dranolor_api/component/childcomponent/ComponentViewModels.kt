package com.cydanix.dranolor.dranolor_api.component.childcomponent

import androidx.lifecycle.ViewModel
import com.alrivio.base.component.MVVMComponent

/** A child component's own view model, under the name the room's child components read it by. */
internal val <VM : ViewModel> MVVMComponent<*, *, VM>.viewModel: VM
    get() = getViewModel()
