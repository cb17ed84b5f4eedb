package com.alrivio.base.component

import androidx.lifecycle.ViewModel
import ui.viewmodel.ViewModelHolder

abstract class RootMVVMComponent<VIEW, MODEL, VM : ViewModel> : MVVMComponent<VIEW, MODEL, VM>(),
    ViewModelHolder<VM> {
    // The getter keeps its own JVM name, so it does not clash with MVVMComponent.getViewModel(),
    // which implements ViewModelHolder.
    val viewModel: VM
        @JvmName("rootViewModel") get() = provideViewModel()

    fun provideViewModel(): VM {
        return rootViewModelLazy.value
    }

    /**
     * Caches the first result of getViewModel. An override of getViewModel therefore decides what
     * provideViewModel returns for the component's lifetime.
     */
    val rootViewModelLazy: Lazy<VM> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        getViewModel()
    }
}
