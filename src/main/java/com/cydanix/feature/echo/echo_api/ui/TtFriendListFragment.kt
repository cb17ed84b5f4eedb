/*
 * Shows a paged list of relations fetched from the echo service, with pull-to-refresh, load-more,
 * and per-row steal and accept actions. The shared mPage field drives paging: loadData requests
 * the current page and moves mPage forward only after a successful response with has_more set.
 * Each successful steal, accept or energy claim resets mPage to 1 and reloads, so the list and the
 * subtitle counters are rebuilt from the start. The binding is created once and reused, so
 * initView and initData run only on the first onCreateView.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.config6.ConfigManager as ConfigCenter
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.net.request.request
import app.network.ApiClient
import com.quararo.game.game_common.dialog.GameGetMorePowerDialog
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.cydanix.feature.common.bean.bean.TtFriendListResponse
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.adapter.TtFriendListAdapter
import com.cydanix.feature.echo.echo_api.adapter.TtFriendListListener
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTtFriendListBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import echo.EchoApi as GardenService

class TtFriendListFragment : BaseFragment() {

    private var mBinding: EchoFragmentTtFriendListBinding? = null
    /**
     * Next page to request; starts at 1 and is reset to 1 by every refresh path.
     */
    var mPage=1

    /**
     * Reports true with the parsed body only from onResponse; onError and onFailure both report
     * false with a null body, so callers cannot tell the two apart.
     */
    private fun apiGetData(callback: (Boolean, TtFriendListResponse?) -> Unit) {
        val call = ApiClient.getDefaultService(GardenService::class.java)
            .getRelationList(mPage)
        call.request {
            onResponse { call, response ->
                callback(true, response)
            }
            onError { call, response ->
                callback(false, null)
            }
            onFailure { call, t ->
                callback(false, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing a cached binding keeps the adapter, its items and the listeners across view
        // recreation instead of reloading.
        if (null == mBinding) {
            mBinding = EchoFragmentTtFriendListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    private fun initData() {
        loadData()
    }

    private fun initView() {
        val binding = mBinding ?: return
        binding.emptyText.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                NavManager
                    .navigate(RecommendFriendRoomsFragment())
            }


        })
        binding.moreIcon.setOnNoDoubleClickListenerWithEffect {
            NavManager
                .showDialog(GameGetMorePowerDialog().apply {
                    // Resetting to page 1 makes the reload refresh the subtitle counters as well
                    // as the list.
                    onGetEnergy = {
                        ToastUtils.showToast("领取成功")
                        mPage=1
                        loadData()
                    }
                })
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@TtFriendListFragment.context)
            adapter = TtFriendListAdapter().apply {
                setListener(object : TtFriendListListener {
                    override fun onSteal(bean: TtFriendListItemBean?) {
                        // A missing bean or user_info passes a null uid straight to pickGarden.
                        pickGarden(bean?.user_info?.id){
                            // Failures are ignored here with no message and no reload.
                            if(it==true){
                                ToastUtils.showToast("偷取成功")
                                mPage=1
                                loadData()
                            }
                        }
                    }


                    override fun onAccept(bean: TtFriendListItemBean?) {
                        paidRelation(bean){
                            if(it==true){
                                ToastUtils.showToast("已同意")
                                mPage=1
                                loadData()
                            }
                        }
                    }

                })
            }
        }
        // Pull to refresh restarts from the first page; load more continues with the current page
        binding.refreshLayout.setListener({
            mPage = 1
            loadData()
        }, {
            loadData()
        })
    }

    fun loadData() {
        // Captures the page this request is for, so the callback can compare it with mPage after
        // other loads have run.
        val page = mPage
        apiGetData { success, response ->
            // A response for a page other than the current one belongs to an older request.
            if (page != mPage) return@apiGetData
            // Stops the refresh and load-more indicators on failure as well as on success.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            val adapter = mBinding?.rvList?.adapter as? TtFriendListAdapter
            if(success){
                if(mPage==1){
                    // Missing counters show as 0, e.g. a null cur_vit with total_vit 10 shows
                    // "0/10".
                    mBinding?.subtitleText?.text="${response?.cur_vit?:0}/${response?.total_vit?:0}"
                }
                // The second argument is true only for the first page.
                adapter?.updateItems(response?.list?: emptyList(), mPage==1)
                // Example: page 1 returns has_more true, so mPage becomes 2 and the next load-more
                // asks for page 2; a false or null has_more disables load-more and leaves mPage
                // unchanged.
                if(true==response?.has_more){
                    mPage+=1
                    mBinding?.refreshLayout?.setLoadMoreEnable(true)
                }else{
                    mBinding?.refreshLayout?.setLoadMoreEnable(false)
                }
            }
            // Runs even after a failed request, so the title shows whenever the adapter is missing
            // or holds no items.
            mBinding?.titleText?.visibility= if(adapter?.getItemList()?.isNotEmpty()==true){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    /**
     * Missing relation fields fall back to 0 or an empty string, and the gift id comes from the
     * module config with a fixed fallback when the config or any field on the path is null.
     */
    private fun paidRelation(bean: TtFriendListItemBean?,callback: (Boolean) -> Unit) {
        val voiceSetting =
            ConfigCenter.getModuleConfigPref().get()

        val call = ApiClient.getDefaultService(GardenService::class.java)
            .paidRelation(
                bean?.relation?.target_uid,
                bean?.relation?.type?:0,
                bean?.relation?.scene_id?:0,
                bean?.relation?.scene_type ?:"",
            voiceSetting?.audio_tryst_triadic_config?.request_friends_gift_id?:947,
            )
        call.request {
            onResponse { call, response ->
                callback(true)
            }
            onError { call, response ->
                callback(false)
            }
            onFailure { call, t ->
                callback(false)
            }

        }
    }
    /**
     * Reports true only on a parsed response; onError and onFailure both report false.
     */
    private fun pickGarden(uid: String?,callback: (Boolean) -> Unit) {
        val call = ApiClient.getDefaultService(GardenService::class.java)
            .pickGarden(uid)
        call.request {
            onResponse { call, response ->
                callback(true)
            }
            onError { call, response ->
                callback(false)
            }
            onFailure { call, t ->
                callback(false)
            }

        }
    }


}
