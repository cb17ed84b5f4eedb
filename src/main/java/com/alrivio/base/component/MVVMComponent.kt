/*
 * Resolves the component's view model lazily through ViewModelResolver. In PUBLICATION mode,
 * racing first calls may each resolve one, but only one value is kept.
 */
package com.alrivio.base.component

import androidx.lifecycle.ViewModel
import app.component.viewmodel.ViewModelResolver

abstract class MVVMComponent<VIEW, MODEL, VM : ViewModel> : ViewModelComponent<VIEW, MODEL>() {
    val viewModelLazy: Lazy<VM> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        ViewModelResolver.createViewModel(this)
    }

    open fun getViewModel(): VM {
        return viewModelLazy.value
    }
}
