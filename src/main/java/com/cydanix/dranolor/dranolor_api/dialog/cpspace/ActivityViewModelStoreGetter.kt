/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels obtained with it live in
 * activity scope.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
