/*
 * Shows the CP ring box as a four-column grid. Config rows are built once from cp_space_cfg in
 * initView, and owned rings arrive later through the KeepsakeViewModel's LiveData into
 * RingBoxAdapter.updateRings. memberId and targetId, filled by route injection, choose which query
 * loadData runs. A successful exchange in RingExchangeDialog calls loadData again.
 */
package com.cydanix.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.keepsake.bean.RingBoxItemViewData
import com.cydanix.keepsake.databinding.FragmentRingBoxBinding
import com.cydanix.keepsake.viewmodel.KeepsakeViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import router.Router

/**
 * The CP ring box ("/space/cp/ring/box"): the rings configured in cp_space_cfg, in rows under
 * their titles, with the exchange rows last; the rings the pair owns come from the CP space
 * query and light up in place (RingBoxAdapter.updateRings).
 */
open class RingBoxFragment : BaseImmersiveFragment() {

    /**
     * Filled by Router.inject from "member_id"; while it is null, loadData queries nothing.
     */
    var memberId: String? = null

    /**
     * Filled from "target_id"; null or empty picks the member-only query.
     */
    var targetId: String? = null

    var binding: FragmentRingBoxBinding? = null
    private var keepsakeViewModel: KeepsakeViewModel? = null
    private var ringBoxAdapter: RingBoxAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so both ids are set before onViewCreated calls loadData.
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so the same views and adapter are reused.
        if (binding == null) {
            binding = FragmentRingBoxBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is set up first so that keepsakeViewModel exists before loadData uses it.
        // initView then sets ringBoxAdapter before any query starts; a result that arrived while
        // the adapter was still null would not be shown.
        initViewModelObserver()
        initView()
        loadData()
    }

    private fun initView() {
        val binding = binding ?: return
        // Four columns per row; attachSpanSizeLookup lets the adapter decide how many columns each
        // row type spans.
        val layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        val adapter = RingBoxAdapter()
        adapter.attachSpanSizeLookup(layoutManager)
        adapter.setExchangeClickListener { item ->
            val exchange = item.exchange_info ?: return@setExchangeClickListener
            val dialog = RingExchangeDialog.newInstance(exchange)
            // A successful exchange uses up rings, so the owned rings are queried again.
            dialog.setOnExchangeSuccessListener { loadData() }
            dialog.show(childFragmentManager, "RingExchangeDialog")
        }
        binding.rvRingList.layoutManager = layoutManager
        binding.rvRingList.adapter = adapter
        ringBoxAdapter = adapter
        // Only config rows are set here; ownership is filled in later by bindRings.
        adapter.setData(buildItems())
    }

    /** Rows from cp_space_cfg: each ring list under its title, then the exchange rows. */
    private fun buildItems(): List<RingBoxItemViewData> {
        // Missing config or a missing cp_space_cfg gives an empty grid.
        val cfg = ConfigManager.getModuleConfigPref().get()?.cp_space_cfg ?: return emptyList()
        val items = ArrayList<RingBoxItemViewData>()
        fun addRings(title: String, rings: List<Gift>?) {
            // An empty or null list adds neither its title nor its rings. For example, 2
            // affirmation rings, no check-in rings and 1 exchange give 5 rows: title, ring, ring,
            // exchange title, exchange.
            if (rings.isNullOrEmpty()) return
            items.add(RingBoxItemViewData().apply {
                viewType = RingBoxItemViewData.VIEW_TYPE_TITLE
                this.title = title
            })
            rings.forEach { ring ->
                items.add(RingBoxItemViewData().apply {
                    viewType = RingBoxItemViewData.VIEW_TYPE_RING
                    this.ring = ring
                })
            }
        }
        addRings("今日免费解锁誓言", cfg.affirmation_rings)
        addRings("挚爱永恒入住", cfg.check_in_limit_rings)
        val exchanges = cfg.exchange_info
        if (!exchanges.isNullOrEmpty()) {
            items.add(RingBoxItemViewData().apply {
                viewType = RingBoxItemViewData.VIEW_TYPE_EXCHANGE_TITLE
                title = "礼物兑换"
            })
            exchanges.forEach { exchange ->
                items.add(RingBoxItemViewData().apply {
                    viewType = RingBoxItemViewData.VIEW_TYPE_EXCHANGE
                    exchange_info = exchange
                })
            }
        }
        return items
    }

    private fun initViewModelObserver() {
        // The ViewModel and its observer are created once per fragment instance.
        if (keepsakeViewModel == null) {
            keepsakeViewModel = ViewModelProvider(this).get(KeepsakeViewModel::class.java)
            keepsakeViewModel?.resultLiveData?.observeLiveData(false, viewLifecycleOwner) {
                bindRings(it)
            }
        }
    }

    private fun bindRings(result: KeepsakeResultBean?) {
        // A null result, or null fields, clears the owned rings to an empty list with a count of
        // 0.
        ringBoxAdapter?.updateRings(result?.rings ?: ArrayList(), result?.ringCount ?: 0L)
    }

    private fun loadData() {
        val member = memberId ?: return
        val target = targetId
        // Without a target the member's own keepsakes are fetched; with one, the status for that
        // pair is queried.
        if (target.isNullOrEmpty()) {
            keepsakeViewModel?.fetchKeepsakeByMember(member)
        } else {
            keepsakeViewModel?.queryKeepsakeStatus(member, target)
        }
    }
}
