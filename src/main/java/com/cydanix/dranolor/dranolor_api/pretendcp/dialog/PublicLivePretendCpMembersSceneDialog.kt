/*
 * Shows a centered dialog that pairs a pager of scenes, read from config, with a list of pairs
 * loaded from the network. The scene list comes from the module config, or from the app config if
 * the module one has none. The middle page is selected first, and every page selection rewrites
 * the two tab labels through bindScene. The pair request uses the current room's pk_id. Its
 * response installs an adapter whose pair click opens an announce dialog and whose publish click
 * closes this dialog and navigates to a preview. bindData should run before the response arrives,
 * since only then is mIsHost read.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import live.family.api.FamilyLiveApi
import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogPretendCpMembersSceneBinding
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpLoveSceneAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpLoveValueListAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.ui.PretendCpPreviewFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueResponse
import app.live.room.DranoLorState
import app.text.isNullish

class PublicLivePretendCpMembersSceneDialog : BaseDialogFragment() {

    /**
     * The binding is kept after the first inflation, so onCreateView reuses it and setup and the
     * request run once per instance.
     */
    private var mBinding: DialogPretendCpMembersSceneBinding? = null
    private var mIsHost = false

    /**
     * Only stored here; the list adapter reads it when the pair response arrives.
     */
    fun bindData(isHost: Boolean) {
        this.mIsHost = isHost
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {

        // Only the first call inflates, wires views and sends the request; later calls return the
        // existing root.
        if (mBinding == null) {
            mBinding = DialogPretendCpMembersSceneBinding.inflate(inflater, parent, false)
            initView()
            initListeners()
            requestBottomData()
        }

        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The window is a fixed 344 by 482 dp, converted to pixels, with no background and no
        // decor padding.
        dialog?.window?.setLayout(344.dp2pxInt(), 482.dp2pxInt())
    }

    private fun initListeners() {
        mBinding?.closeIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun initView() {
        // Leaves a 6 dp gap between adjacent scene pages.
        mBinding?.viewPager?.pageMargin = 6.dp2pxInt()

        // The app config is used only when the module config, its pretend-cp config or its scene
        // list is null; a null result gives the adapter a null list.
        val sceneList =
            ConfigManager.getModuleConfigPref().get()?.live_pretend_cp_config?.scene_list
                ?: ConfigManager.getConfigPref().get()?.live_pretend_cp_config?.scene_list

        mBinding?.viewPager?.adapter = PublicLivePretendCpLoveSceneAdapter(sceneList)

        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                sceneList?.getOrNull(position)?.let {
                    bindScene(it)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Opens on the middle scene: 5 scenes give index 2, 4 give index 2, and a null list gives
        // 0.
        mBinding?.viewPager?.setCurrentItem(sceneList?.size?.div(2) ?: 0)
        // Binds the labels directly for the starting page instead of relying on the page listener.
        sceneList?.getOrNull(sceneList.size.div(2))?.let {
            bindScene(it)
        }
    }

    fun bindScene(scene: PretendCpSceneBean) {

        // For example, lv 3 and name Gold show as "Lv3 Gold"; the second label adds a fixed suffix
        // after love_val.
        mBinding?.sceneTabText?.text = "Lv${scene.lv} ${scene.name}"
        mBinding?.membersTabText?.text = "${scene.love_val}爱恋值解锁"
    }

    private fun requestBottomData() {
        // Falls back to 0 when there is no room, no ext or no pk_id.
        val pkId = DranoLorState.instance.liveRoom?.ext?.pk_id ?: 0
        ApiClient.getDefaultService(FamilyLiveApi::class.java).fakeCpList(pkId)
            .enqueueResponse {
                onResponse { call, bean ->

                    if (!isAdded) return@onResponse

                    mBinding?.recyclerView?.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL, false
                    )

                    // With no context no adapter is built, and the callback and adapter setup
                    // below are skipped.
                    val adapter = context?.let { context ->
                        PublicLivePretendCpLoveValueListAdapter(
                            context,
                            bean?.list,
                            mIsHost
                        )
                    }

                    mBinding?.recyclerView?.adapter = adapter
                    // A missing pair passes null members and a love value of 0 to the announce
                    // dialog.
                    adapter?.onPairClick = { pairs ->
                        val dialog = PublicLivePretendCpAnnounceSceneDialog()
                        dialog.bindData(
                            pairs?.male_member,
                            pairs?.female_member,
                            pairs?.love_value ?: 0L
                        )
                        NavManager.showDialogWithDefaults(dialog)
                    }
                    adapter?.onPublishClick = {
                        if (!it?.pub_snapshot.isNullish) {

                            this@PublicLivePretendCpMembersSceneDialog.dismissAllowingStateLoss()

                            val fragment = PretendCpPreviewFragment()
                            fragment.bindData(it)
                            NavManager.navigateWithDefaults(fragment)
                        }
                    }

                    // The tip appears when the list is null or empty.
                    if (bean?.list.isNullOrEmpty()) {
                        mBinding?.tipsText?.visibility = View.VISIBLE
                    } else {
                        mBinding?.tipsText?.visibility = View.GONE
                    }
                }
            }
    }
}
