/*
 * Shows one entry of a ring gift on a detail page. newInstance builds the fragment from a gift and
 * an index. onCreate reads both back from the arguments, along with the current member's partner
 * nickname. initView then fills the inflated binding once. The index picks which creation
 * timestamp of the gift is shown and also drives the counter text.
 */
package com.cydanix.space

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.keepsake.databinding.DialogItemRingDetailBinding
import com.daltavia.business.moment.ui.adapter.PeopleRecommendAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.image2.ImageLoader
import app.log4.Logger2
import session.UserSession
import app.util.TimeFormatter as DateUtils2
import java.util.Date

class RingDetailDialogItemFragment : BaseFragment() {
    companion object {
        const val KEY_RING_DATA = "key_ring_data"
        const val KEY_POSITION = "key_position"
        /**
         * The position is boxed into the bundle as a Serializable; onCreate reads it back with
         * getInt and falls back to -1 when it is absent.
         */
        fun newInstance(ring: Gift?, position: Int): RingDetailDialogItemFragment {
            return RingDetailDialogItemFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_RING_DATA, ring)
                bundle.putSerializable(KEY_POSITION, position)
                arguments = bundle
            }
        }
    }

    /**
     * Kept across onCreateView calls, so the layout is inflated and filled only once per fragment
     * instance.
     */
    private var mBinding: DialogItemRingDetailBinding? = null
    private var ring: Gift? = null
    private var position: Int = -1
    private var myCpName = ""
    private var mAdapter: PeopleRecommendAdapter? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setImmersive(true)
        mBinding?.let { binding ->
            binding.tvRingName.text = ring?.name
            ImageLoader.loadUrl(binding.ivRing, ring?.icon_url)
            // A missing gift or timestamp list gives 0, which leaves the time text as it is in the
            // layout.
            val createTime = ring?.created_timestamp?.get(this.position) ?: 0L
            binding.tvFrom.text = "来自 $myCpName"
            if (createTime > 0) {
                // Timestamps are stored in seconds
                binding.tvTime.text =
                    DateUtils2.formatDate(
                        Date(createTime * 1000),
                        "yyyy-MM-dd HH:mm:ss"
                    )
            }
            // The counter is one-based over the timestamp count: position 0 with three timestamps
            // shows 1/3, and a missing list shows 1/0 for position 0.
            binding.tvIndex.text =
                "${this.position + 1}/${ring?.created_timestamp?.size ?: 0}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ring = arguments?.getSerializable(KEY_RING_DATA) as? Gift
        position = arguments?.getInt(KEY_POSITION, -1) ?: -1
        myCpName = UserSession.getInstance().getCurrentMember().cp?.member?.nickname ?: ""
        Logger2.info("RDDebug", "curPos:" + this.position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogItemRingDetailBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

}
