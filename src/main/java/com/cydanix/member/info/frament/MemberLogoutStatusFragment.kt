/*
 * Fragment that only shows the member-logout layout, with no logic beyond inflating its view
 * binding.
 */
package com.cydanix.member.info.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.member.info.databinding.FragmentMemberLogoutBinding
import com.daltavia.core.uikit.containers.BaseFragment

class MemberLogoutStatusFragment : BaseFragment() {
    /**
     * Stays null until the first onCreateView and is then kept for the fragment's lifetime.
     */
    private var mBinding: FragmentMemberLogoutBinding? = null

    /**
     * Default ViewModel creation extras are the ones Fragment gives.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding instead of inflating again, so a later onCreateView returns
        // the same root view as before.
        mBinding = mBinding ?: FragmentMemberLogoutBinding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
