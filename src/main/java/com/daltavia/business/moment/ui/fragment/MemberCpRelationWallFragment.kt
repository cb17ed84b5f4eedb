/*
 * Shows a couple's relation wall for the member whose id arrives in the arguments: a header with
 * the pair's data, a level badge with a blessing value, and a three-column grid of backgrounds.
 * onCreateView inflates the view once, initView wires the static views, and requestData fetches
 * the wall, whose result reaches initViewByData through CpDataCallback. Picking a background opens
 * a preview dialog; its BgSelectCallback refreshes the header background and stores the pick in
 * mCurrentBg, which the next preview receives as the current background.
 */
package com.daltavia.business.moment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import api.MomentApi
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.daltavia.business.moment.bean.CpRelationWallData
import com.daltavia.business.moment.databinding.FragmentMemberCpRelationWallBinding
import com.daltavia.business.moment.ui.adapter.CpRelationBgListAdapter
import com.daltavia.business.moment.ui.dialog.CpRelationWallPreviewDialog
import com.daltavia.business.moment.utils.MomentLevelColors
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import config.ConfigUrlProvider
import retrofit2.Call as ApiCall
import app.live.cpgift.NavManager as Navigator
import app.network.ApiClient
import app.net.request.enqueueResponse
import app.router.Router2
import session.UserSession
import app.text.isNullish

class MemberCpRelationWallFragment : BaseFragment() {

    private var mTargetId: String? = null
    private var mCpHeaderData: RalrirelFriendBean? = null
    private lateinit var mBinding: FragmentMemberCpRelationWallBinding
    /**
     * Background the wall uses now; the server's cur_bg sets it first, and it changes each time
     * the preview dialog calls back.
     */
    private var mCurrentBg: CpRelationWallData.RelationBg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = arguments?.getString("target_id")
        mCpHeaderData = arguments?.getSerializable("cp_data") as? RalrirelFriendBean
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so when the view is recreated the same root is returned
        // and initView and requestData are not run again for this fragment instance.
        if (!this::mBinding.isInitialized) {
            mBinding =
                FragmentMemberCpRelationWallBinding.inflate(inflater, container, false)
            initView()
            requestData()
        }
        return mBinding.root
    }

    private fun initView() {
        mBinding.headerView.bindData(mCpHeaderData)
        mBinding.titleBar.setMiddleTitle("CP限定关系墙")?.leftImg?.setOnClickListener {
            Navigator.popBackStack()
        }
        mBinding.imageView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.navigate(
                    "/webview",
                    "url" to if (AppContext.isTestMode())
                        "https://h5-test.social.example/webview/page/social/view/just_img/single_img/index.html?img=wedding_rule_new&title=规则说明"
                    else "https://h5.social.example/webview/page/social/view/just_img/single_img/index.html?img=wedding_rule_new&title=规则说明"
                )
            }
        })
        // A null config or a null wedding_hall_cfg gives null, not false; the second let is not
        // null-safe, so it still runs, and null fails the == true check and hides the text. Only a
        // switch value of exactly 1 shows it.
        ConfigManager.getModuleConfigPref().get()
            ?.let { config ->
                if (config.wedding_hall_cfg != null) config.wedding_hall_cfg!!.wedding_hall_feature_switch_v2 == 1 else false
            }.let {
                mBinding.firstTextView.visibility =
                    if (it == true) View.VISIBLE else View.GONE
            }
        mBinding.firstTextView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.build("/webview")
                    .withString("url", ConfigUrlProvider.getWeddingHelpUrl())
                    .execute()
            }
        })
    }

    /**
     * Receives the wall response and passes its data, which may be null, to initViewByData.
     */
    private class CpDataCallback(val fragment: MemberCpRelationWallFragment) :
        Function2<ApiCall<ResponseBaseBean<CpRelationWallData>>, CpRelationWallData?, Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpRelationWallData>>,
            data: CpRelationWallData?
        ) {
            fragment.initViewByData(data)
        }

    }

    /**
     * Given to the preview dialog: it changes only the header background, and it records the
     * chosen background so later previews treat it as current.
     */
    private class BgSelectCallback(val fragment: MemberCpRelationWallFragment) :
        Function1<CpRelationWallData.RelationBg?, Unit> {
        override fun invoke(bg: CpRelationWallData.RelationBg?) {
            fragment.mBinding.headerView.onlyRefreshBg(bg?.detail_url)
            fragment.mCurrentBg = bg
        }
    }

    internal fun initViewByData(data: CpRelationWallData?) {
        mCurrentBg = data?.cur_bg
        // A null grade counts as 0, so no data, grade 0 or a negative grade all hide the level
        // area. For example, grade 3 shows "Lv.3" on that level's colour, and a missing loves_val
        // shows as 0.
        if ((data?.grade ?: 0) > 0) {
            mBinding.frameLayout.visibility = View.VISIBLE
            data?.grade.let { grade ->
                mBinding.stateTextView.text = "Lv.${data?.grade}"
                mBinding.stateTextView.setNormalBackgroundColor(MomentLevelColors.getLevelColor(grade!!))
                mBinding.stateTextView.setPressedBackgroundColor(
                    MomentLevelColors.getLevelColor(
                        grade
                    )
                )
            }
            mBinding.secondTextView.text = "祝福值 ${data?.loves_val ?: 0}"
        } else {
            mBinding.frameLayout.visibility = View.GONE
        }
        // With no context, for example once the fragment is detached, adapter stays null, so the
        // grid is left empty and no selection listener is set.
        val adapter = context?.let { CpRelationBgListAdapter(it, data?.unlock_bg) }
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mBinding.recyclerView.adapter = adapter
        adapter?.setOnBgSelectedListener {
            // only the owner of the wall may preview and switch backgrounds
            if (mTargetId == UserSession.getCurrentMemberId()) {
                // A null item, a locked item or an expired item only shows the toast; a preview
                // opens only for an unlocked item that has not expired.
                if (it != null && it.is_unlock && !it.is_expire) {
                    Navigator.showDialog(CpRelationWallPreviewDialog().apply {
                        bindData(
                            data,
                            it,
                            mCurrentBg
                        )
                        // The dialog gets the wall data, the tapped background and the current
                        // one, so it can compare the tapped background with the one in use.
                        setCallback(BgSelectCallback(this@MemberCpRelationWallFragment))
                    })
                } else {
                    ToastUtils.showToast("尚未解锁")
                }
            }
        }
    }

    private fun requestData() {
        // Without a target id no request is made, so initViewByData never runs and the level area
        // and grid keep their layout defaults.
        if (mTargetId.isNullish()) return
        ApiClient
            .getDefaultService(MomentApi::class.java)
            .getCpRelationWallData(mTargetId)
            .enqueueResponse {
                onResponse(CpDataCallback(this@MemberCpRelationWallFragment))
            }
    }
}
