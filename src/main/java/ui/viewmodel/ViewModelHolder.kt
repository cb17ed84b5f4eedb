/*
 * Exposes a ViewModel; out lets subtype holders be assigned to supertype holders.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 持有viewModel的接口
 */
interface ViewModelHolder<out VM : ViewModel> {
    fun getViewModel(): VM
}
