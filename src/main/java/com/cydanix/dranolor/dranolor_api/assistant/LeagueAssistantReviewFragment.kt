/*
 * Shows one league form for review and lets a pending one be approved or rejected. On first view
 * creation it inflates and caches the binding, gets LeagueAssistantViewModel and asks it to load
 * the detail for rowId. Observers store each loaded detail in mLeagueFormDetail and rebuild the
 * screen through initView. The pass and reject buttons call submit, which asks the view model for
 * a status update; the result either closes the screen or reports failure. rowId must be set
 * before the first onCreateView, since the load is requested then.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.assistant.adapter.LeagueAssistantImageListAdapter
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormDetail
import com.cydanix.dranolor.dranolor_api.assistant.viewmodel.LeagueAssistantViewModel
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueAssistantReviewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.router.Router2
import app.coroutine2.Globals.ToastUtils

class LeagueAssistantReviewFragment : BaseFragment(false) {

    private val TAG: String = LeagueAssistantReviewFragment::class.java.simpleName

    /**
     * Created on first use with deletion turned off; the same instance is reattached to the list
     * every time initView runs.
     */
    private val mPicAdapter by lazy { LeagueAssistantImageListAdapter<String>(enableDelete = false) }
    /**
     * Kept across view recreation; onCreateView only inflates a new layout while this is null.
     */
    private var mBinding: FragmentLeagueAssistantReviewBinding? = null
    private lateinit var mViewModel: LeagueAssistantViewModel

    /**
     * Latest detail from the view model; it is null until the first load arrives, so initView
     * reads it null-safely throughout.
     */
    private var mLeagueFormDetail: LeagueFormDetail? = null
    /**
     * 请求参数
     */
    var rowId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.initialize5(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, view model lookup and the detail request happen once per fragment instance; a
        // returning view reuses the cached binding without reloading.
        if (mBinding == null) {

            mBinding = FragmentLeagueAssistantReviewBinding.inflate(inflater, container, false)
            mViewModel =
                ViewModelProvider(this).get(LeagueAssistantViewModel::class.java)
            //加载数据
            mViewModel.loadDetail(rowId)
        }
        // Observers are registered on every onCreateView call, including when the cached binding
        // is reused; they are tied to the view's lifecycle, so those of a destroyed view are
        // removed.
        observeData()
        return mBinding?.root
    }

    /**
     * Runs after each detail emission, so it must be safe to repeat: it rewrites texts, reattaches
     * the adapter and replaces click listeners rather than adding more.
     */
    private fun initView() {
        mBinding?.run {
            titleBar.run {
                setMiddleTitle(mLeagueFormDetail?.msg?.title.toString()).leftImg.setOnClickListener {
                    NavManager.instance.popBackStack()
                }
            }
            tvLeagueInfo.run {
                text = """
                联盟名称:${mLeagueFormDetail?.league?.league_name}
                联盟长昵称:${mLeagueFormDetail?.league?.league_master_nickname}
            """.trimIndent()
            }
            tvTitle.run {
                text = mLeagueFormDetail?.msg?.title
            }
            tvContent.run {
                text = mLeagueFormDetail?.msg?.content
            }

            rvImages.run {
                layoutManager = LinearLayoutManager(this@LeagueAssistantReviewFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mPicAdapter
            }
            mPicAdapter.setData(mLeagueFormDetail?.msg?.images)
            // A tap opens the preview route with a one-element list holding only the tapped URL.
            mPicAdapter.itemClickListener = { url ->
                Router2.build3("/media/preview")
                        .addParameter("imgList", listOf(url))
                        .execute()
            }
            tvNotifyUsers.run {
                text = mLeagueFormDetail?.msg?.getNotifyUsersStr()
            }
            // 1:待处理 2:已发送 3:已驳回
            when (mLeagueFormDetail?.msg?.status) {
                1 -> {
                    btnPass.visibility = View.VISIBLE
                    btnReject.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                    //通过
                    btnPass.setOnClickListener(object  :NoDoubleClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            submit(true)
                        }
                    })
                    //驳回
                    btnReject.setOnClickListener(object  :NoDoubleClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            submit(false)
                        }
                    })
                }
                2 -> {
                    btnPass.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "已发送"
                }
                3 -> {
                    btnPass.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "已驳回"
                }
            }
        }
    }

    private fun observeData() {
        mViewModel.run {
            this.detail.observeLiveData(
                false,
                viewLifecycleOwner,
                    Observer { form: LeagueFormDetail? ->
                        this@LeagueAssistantReviewFragment.mLeagueFormDetail = form
                        initView()
                    })
            statusResult.observeLiveData(
                false,
                viewLifecycleOwner,
                    Observer { result: Boolean? ->
                        if (result == true) {
                            NavManager.instance.popBackStack()
                            ToastUtils.showToast("操作成功")
                        } else {
                            ToastUtils.showToast("操作失败")
                        }
                    })

        }
    }

    /**
     * Maps the choice onto the status codes handled above: true sends 2 and false sends 3, for the
     * same rowId that was loaded.
     */
    private fun submit(isSuccess: Boolean) {
        // 2:通过 3:驳回
        mViewModel.updateStatus(
            rowId,
            if (isSuccess)
                2
            else
                3
            )
    }

}
