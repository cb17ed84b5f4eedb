/*
 * Hosts the red packet container and builds its view only once, keeping the binding for later view
 * requests.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.FragmentRedPackageContainerBinding
import com.daltavia.core.uikit.containers.BaseFragment
import session.UserSession
import dranolor.room2.MicRedPacketManager

class PublicLiveRedPackageFragment : BaseFragment() {

    private var mBinding: FragmentRedPackageContainerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding survives view recreation, so the flag setup and checkShow run only on the
        // first onCreateView. Later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentRedPackageContainerBinding.inflate(inflater, container, false)
            mBinding?.redPackageView?.setIsInPublicLive(false)

            UserSession.getUser()

            // This call happens once, together with the first creation of the view, not on every
            // display of the fragment.
            MicRedPacketManager.instance.checkShow(2)
        }
        return mBinding?.root
    }
}
