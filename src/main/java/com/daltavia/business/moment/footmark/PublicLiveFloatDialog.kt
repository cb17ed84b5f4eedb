/*
 * Shows a bottom dialog that embeds one of two member list fragments chosen by a type string.
 * newInstance packs the member and type into the arguments. On the first call, onCreateView reads
 * them back, inflates the binding and runs initView. initView wires the close image and commits a
 * FootMarkFragment for TYPE_LEAGUE, or a FootMarkFriendFragment for any other type.
 */
package com.daltavia.business.moment.footmark

import app.resources3.ResourceIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.business.moment.databinding.MomentPublicLiveDialogMemberBinding
import com.daltavia.business.moment.footmark.fragment.FootMarkFragment
import com.daltavia.business.moment.footmark.fragment.FootMarkFriendFragment
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveFloatDialog : BaseBottomDialogFragment() {

    companion object {
        const val BUNDLE_KEY_MEMBER = "bundle_key_member"
        const val BUNDLE_KEY_TYPE = "bundle_key_type"
        const val TYPE_NORMAL = "in_room" //聊天室
        const val TYPE_LEAGUE = "league" //联盟相亲

        /**
         * type：TYPE_NORMAL 聊天室
         * type：TYPE_LEAGUE 联盟
         */
        fun newInstance(member: MomentPartnerListFriends?, type: String): PublicLiveFloatDialog {
            val fragment = PublicLiveFloatDialog()
            val bundle = Bundle()
            // A null member is stored as null and later read back as null.
            bundle.putSerializable(BUNDLE_KEY_MEMBER, member)
            bundle.putString(BUNDLE_KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mMember: MomentPartnerListFriends? = null
    private var binding: MomentPublicLiveDialogMemberBinding? = null
    private var type: String? = null


    /**
     * Needs binding, mMember and type already set, as onCreateView does before calling it. The
     * close click is wired before the isAdded check, so it is set even when no child is committed.
     */
    private fun initView() {
        //有可能存在空指针
        binding?.imageView?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        if (!isAdded) {
            return
        }

        // Any other value takes the else branch, so TYPE_NORMAL and a missing type argument both
        // show the friend list.
        if (type == TYPE_LEAGUE) {
            binding?.textView?.visibility = View.GONE

            // commitNow applies the replace synchronously, so the child is in the container before
            // onCreateView returns.
            childFragmentManager.beginTransaction()
                .replace(
                    ResourceIds.container,
                    FootMarkFragment.newInstance(mMember),
                    "fragment_league"
                )
                .commitNow()
        } else {
            binding?.textView?.visibility = View.VISIBLE

            childFragmentManager.beginTransaction()
                .replace(
                    ResourceIds.container, FootMarkFriendFragment.newInstance(
                        TYPE_NORMAL, -1, mMember?.list
                    ),
                    "fragment_friend"
                )
                .commitNow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once; later calls return the same root without re-reading arguments
        // or committing children again.
        if (binding == null) {
            binding = MomentPublicLiveDialogMemberBinding.inflate(inflater, container, false)
            // The safe cast leaves mMember null when the argument is missing or of another class.
            mMember = arguments?.getSerializable(BUNDLE_KEY_MEMBER) as? MomentPartnerListFriends
            type = arguments?.getString(BUNDLE_KEY_TYPE)

            initView()
            binding?.root?.visibility = View.VISIBLE

            return binding?.root
        }
        return binding?.root
    }
}
