/*
 * Shows a paged list of families, with a header card for the user's own family, and lets the user
 * create a family, apply to one or enter one. The fragment is the FamilyRoomCallback for a
 * FamilyPresenter: refreshData or the load-more listener asks the presenter for a page, and the
 * presenter answers through showFamilyList or onApplyJoin. mCurrentPage is the shared paging
 * cursor. It is reset to 1 on every resume and pull-to-refresh and advanced after each delivered
 * page, so the first page rebinds the header and replaces the list while later pages append.
 * Entering a room from the header, a list item or a join result goes through the router with live
 * parameters.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyListBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyListAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.family.callback.FamilyRoomCallback
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.family.FamilyRoles
import app.family3.FamilyPresenter
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.track.LiveEventReporter
import app.router.Router2

/** 家族列表 */
class FamilyListFragment : BaseImmersiveFragment(), FamilyRoomCallback {

    /**
     * Inflated once and kept across view recreation, so initView and initListeners run only on the
     * first onCreateView.
     */
    private var mBinding: FragmentFamilyListBinding? = null
    private var mAdapter: FamilyListAdapter? = null
    private var mPresenter: FamilyPresenter? = null
    /**
     * Next page to request; starts at 1 and is bumped by showFamilyList after every delivered
     * page.
     */
    private var mCurrentPage = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A new presenter is made on every onCreateView, and the listeners set up earlier reach it
        // through this field, so they call the latest one.
        mPresenter = FamilyPresenter(this)
        if (mBinding == null) {
            mBinding = FragmentFamilyListBinding.inflate(inflater, container, false)
            initView()
            initListeners()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads from the first page, discarding any appended pages.
        refreshData()
    }

    private fun refreshData() {
        mCurrentPage = 1
        mPresenter?.fetchFamilyList(1)
    }

    private fun initView() {
        mBinding?.titleBar
            ?.setMiddleTitle("家族")
            ?.leftImg
            ?.setOnClickListener { NavManager.popBackStack() }

        mBinding?.titleBar?.setBarBackgroundColor(android.R.color.transparent)
        mBinding?.titleBar?.middleTxt?.setTypeface(Typeface.DEFAULT_BOLD)
        mBinding?.titleBar?.setBottomDivideWithVisibility(View.GONE)

        val screenWidth = ScreenUtils2.getScreenWidth(this.context)
        val margin = 10.dp2pxInt() * 2
        val width = screenWidth - margin
        // The banner keeps a 340:158 ratio across the screen width minus 10dp on each side; for a
        // 1080px screen where 10dp is 30px, width is 1020 and height is 1020 / 340 * 158 = 474.
        val height = (width / 340f * 158).toInt()
        val layoutParams = mBinding?.firstIcon?.layoutParams
        layoutParams?.width = width
        layoutParams?.height = height

        // If the route returns no Int, resource id 0 is passed.
        mBinding?.thirdIcon?.setImageResource(Router2.build3("/cydanix/top/bg").execute() as? Int ?: 0)

        mBinding?.refreshLayout?.setRefreshEnable(true)
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
    }

    private fun initListeners() {
        // The first lambda handles pull-to-refresh and the second handles load-more, which
        // requests whatever page mCurrentPage points to.
        mBinding?.refreshLayout?.setListener(
            { refreshData() },
            { mPresenter?.fetchFamilyList(mCurrentPage) }
        )

        mBinding?.primaryButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveEventReporter.reportAppClick("family_list", "click_family_in_create")
                NavManager.showDialog(FamilyCreateConditionDialog())
            }
        })
    }

    /**
     * 显示加载的家族列表
     *
     * @param selfFamily  自己所在的家族（可能为 null）
     * @param familyList  家族列表
     */
    override fun showFamilyList(selfFamily: DranoLorRoom?, familyList: List<DranoLorRoom>?) {
        // Both indicators are stopped whichever kind of load produced the result.
        mBinding?.refreshLayout?.finishRefresh()
        mBinding?.refreshLayout?.finishLoadMore()
        mBinding?.firstText?.setVisibility(View.VISIBLE)

        // Only first-page results rebind the header; later pages leave it as it is.
        if (mCurrentPage == 1) {
            bindSelfFamily(selfFamily)
        }

        // The adapter is built on the first result and starts with that list; afterwards page 1
        // replaces its data and other pages append. Without a context no adapter is made.
        if (mAdapter == null) {
            mAdapter = context?.let {
                FamilyListAdapter(
                    it,
                    selfFamily != null,
                    familyList as? MutableList<DranoLorRoom>,
                ).also { adapter ->
                    adapter.setItemClickListener(object : FamilyListAdapter.FamilyRoomClickListener {
                        override fun onApplyJoin(dranoLorRoom: DranoLorRoom?) {
                            LiveEventReporter.reportAppClick("family_list", "click_family_in_apply")
                            mPresenter?.applyJoinFamily(dranoLorRoom)
                        }

                        override fun onEnterChat(dranoLorRoom: DranoLorRoom?) {
                            this@FamilyListFragment.enterFamilyRoom(dranoLorRoom)
                        }
                    })
                }
            }
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            mBinding?.recyclerView?.adapter = mAdapter
        } else {
            if (mCurrentPage == 1) {
                mAdapter?.setHasJoinFamily(selfFamily != null)
                mAdapter?.replaceData(familyList)
            } else {
                mAdapter?.addData(familyList)
            }
        }

        // After page 1 is shown this becomes 2, so the next load-more asks for page 2.
        mCurrentPage++
    }

    private fun bindSelfFamily(selfFamily: DranoLorRoom?) {
        // With no own family, the create banner and its container show instead of the family card.
        if (selfFamily == null) {
            mBinding?.firstIcon?.setVisibility(View.VISIBLE)
            mBinding?.frameContainer?.setVisibility(View.VISIBLE)
            mBinding?.contentLayout?.setVisibility(View.GONE)
            return
        }

        mBinding?.firstIcon?.setVisibility(View.GONE)
        mBinding?.frameContainer?.setVisibility(View.GONE)
        mBinding?.contentLayout?.setVisibility(View.VISIBLE)

        ImageLoader.loadUrl(mBinding?.avatarImage, selfFamily.family_avatar_url)

        // Missing grade data is treated as fighting level 1; the level is used as a string key
        // into the configured per-level resources.
        val fightingLevel = selfFamily.ext?.family_grade?.fighting_level ?: 1
        val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val familyResConfig = config?.family_app_config?.family_fighting_level_res?.get(fightingLevel.toString())
        // Falls back to a fixed remote image when no frame is configured for the level.
        val frameUrl = familyResConfig?.family_bg
            ?: "https://images.example/upload/files/202305/2023050516012138299679.png"

        ImageLoader.loadUrl(
            mBinding?.avatarFrame,
            frameUrl,
            Router2.build3("/cydanix/top/bg").execute() as? Int ?: 0
        )

        mBinding?.sixthText?.setText(selfFamily.ext?.family_nameplates)

        val namePlateConfig = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val namePlateUrl = namePlateConfig?.family_app_config?.family_fighting_level_res
            ?.get(fightingLevel.toString())?.name_plate
        // An empty or missing name plate URL uses the bundled default image.
        if (!namePlateUrl.isNullOrEmpty()) {
            ImageLoader.loadUrl(mBinding?.fifthIcon, namePlateUrl)
        } else {
            mBinding?.fifthIcon?.setImageResource(ResourceIds.defaultNamePlate)
        }

        val leagueName = selfFamily.ext?.league?.name ?: ""
        mBinding?.secondText?.setText("联盟：$leagueName")
        mBinding?.fifthText?.setText(selfFamily.title_theme)

        val familyLevel = selfFamily.ext?.family_grade?.grade ?: 0
        val levelResId = FamilyRoles.levelToResId(familyLevel)
        // A level with its own icon hides the text; otherwise a generic background with "Lv.N"
        // text is shown, for example "Lv.0" for a missing grade that has no icon.
        if (levelResId != 0) {
            mBinding?.thirdText?.setVisibility(View.GONE)
            mBinding?.fourthIcon?.setImageResource(levelResId)
        } else {
            mBinding?.thirdText?.setVisibility(View.VISIBLE)
            mBinding?.fourthIcon?.setImageResource(ResourceIds.levelBackground)
            mBinding?.thirdText?.setText("Lv." + familyLevel)
        }

        mBinding?.fourthText?.setText((selfFamily.ext?.family_grade?.cur_member_count ?: 0).toString())

        val sexMore = selfFamily.ext?.sex_more
        // The values 1 and 2 pick the male-majority and female-majority icons; any other value, or
        // null, hides the icon.
        if (sexMore == 1) {
            mBinding?.secondIcon?.setVisibility(View.VISIBLE)
            mBinding?.secondIcon?.setImageResource(ResourceIds.maleMajorityIcon)
        } else if (sexMore == 2) {
            mBinding?.secondIcon?.setVisibility(View.VISIBLE)
            mBinding?.secondIcon?.setImageResource(ResourceIds.femaleMajorityIcon)
        } else {
            mBinding?.secondIcon?.setVisibility(View.GONE)
        }

        // Set again on each first-page bind, so a click enters the family that was bound last.
        mBinding?.bottomContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                this@FamilyListFragment.enterFamilyRoom(selfFamily)
            }
        })
    }

    override fun onApplyJoin(success: Boolean, result: Int, joinRoom: DranoLorRoom?) {
        // Result 1 means the request is pending, and -1 lets the user enter the room at once;
        // other codes give no feedback here.
        when (result) {
            1 -> {
                // Marks the room as requested in the adapter; an id that is not numeric is
                // recorded as 0.
                mAdapter?.addRequestedId(joinRoom?.id?.toIntOrNull() ?: 0)
                ToastUtils.showText("申请发送成功，等待通过")
            }
            -1 -> {
                enterFamilyRoom(joinRoom)
            }
        }
    }

    private fun enterFamilyRoom(room: DranoLorRoom?) {
        if (room == null) return

        val id = room.id
        Router2.build3("/friend/live").addParameter(
            "live_params",
            LiveParamsBean().apply {
                // A missing or non-numeric id gives a null room_id.
                room_id = if (id != null) id.toIntOrNull() else null
                n_type = 1
                room_type = room.room_type
                enter_type = "family_list"
            }
        ).execute()
    }

}
