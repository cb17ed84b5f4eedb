/*
 * Shows a member's profile card with a greeting line, a family section and a grid of items fetched
 * from the asset API. bindUiWithData stores the member and fills the views. onCreateView inflates
 * the binding only once and replays bindUiWithData with any stored member, so data can arrive
 * before or after the view exists. The family section is hidden when the member has no family, and
 * the item grid fills asynchronously once the request answers.
 */
package com.cydanix.member.info.frament

import app.net.request.request

class MemberOtherInfoCardFragment : com.daltavia.core.uikit.containers.BaseFragment() {

    /**
     * Holds the last member given to bindUiWithData, so onCreateView can bind it once views exist.
     */
    private var mMember: com.cydanix.core.common.data.member.Member? = null
    var mBinding: com.cydanix.member.info.databinding.FragmentInfoCardOtherBinding? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // The binding outlives view recreation, so inflation and the replayed binding run only the
        // first time; later calls return the same root.
        if (mBinding == null) {
            mBinding = com.cydanix.member.info.databinding.FragmentInfoCardOtherBinding.inflate(inflater, container, false)
            // If bindUiWithData ran before inflation, its null-safe view calls did nothing; this
            // call binds the views and starts a second item request.
            mMember?.let { bindUiWithData(it) }
        }
        return mBinding?.root
    }

    private fun bindFamilyInfo(member: com.cydanix.core.common.data.member.Member) {
        if (member.family == null) {
            mBinding?.tagText?.visibility = android.view.View.GONE
            mBinding?.constraintLayout?.visibility = android.view.View.GONE
        } else {
            mBinding?.tagText?.visibility = android.view.View.VISIBLE
            mBinding?.constraintLayout?.visibility = android.view.View.VISIBLE

            app.image2.ImageLoader.loadImage(mBinding?.shapeableImage, member.family?.family_avatar_url)
            mBinding?.contentText?.setText(member.family?.title_theme)
            // A null family_role is sent as 0; a null or non-String result falls back to the
            // default label below.
            val role = router.Router.build("/friend/live/get/family_role")
                .addParameter("role", member.family_role ?: 0).execute() as? String
            mBinding?.timeText?.setText(role ?: "成员")
            mBinding?.titleText?.setText((member.family?.ext?.family_grade?.cur_member_count ?: 0).toString())
            mBinding?.priceText?.setText((member.family?.ext?.family_rank_week ?: 0).toString())
            mBinding?.stateTextView?.visibility = android.view.View.GONE

            mBinding?.stateTextView?.setOnClickListener(object : com.cydanix.member.common.utils.NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    // Reads member.family when clicked, not when bound, so the room id and type
                    // come from the member captured in this bind.
                    router.Router.build("/friend/live").addParameter("live_params", com.cydanix.core.common.data.live.LiveParamsBean().apply {
                        room_id = member.family?.id
                        n_type = 1
                        room_type = member.family?.room_type
                        enter_type = "member_mine"
                    }).execute()
                }
            })

            mBinding?.footerText?.visibility = android.view.View.GONE
        }
    }

    private fun loadTitle() {
        app.network.ApiClient.instance.getDefaultService<member.asset.api.MemberAssetApi>(member.asset.api.MemberAssetApi::class.java)
            .getFrameList(3).request {
                setOnResponse { call, response ->
                    if (app.util.AppInfo.isContextValid(context)) {
                        // Four columns; for example, a 1080px screen at density 3 gives (1080 - 96
                        // - 36) / 4 = 237px per item.
                        mBinding?.recyclerView?.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 4)
                        // Item width: screen width minus two 16dp margins and three 4dp gaps, split over four columns
                        val dressUpTitleIconAdapter = com.cydanix.dress_up_mall.adapter.DressUpTitleIconAdapter(((app.common.ScreenUtils2.getScreenWidth(context) - app.util.dpToPx(16) * 2 - app.util.dpToPx(4) * 3) / 4f).toInt())
                        mBinding?.recyclerView?.adapter = dressUpTitleIconAdapter
                        dressUpTitleIconAdapter.updateItems(response?.item_list, true)
                        // A null or empty list shows the empty-state layout; otherwise infoText
                        // shows the item count.
                        if (response?.item_list.isNullOrEmpty()) {
                            mBinding?.linearLayout?.visibility = android.view.View.VISIBLE
                            mBinding?.infoText?.visibility = android.view.View.GONE
                        } else {
                            mBinding?.linearLayout?.visibility = android.view.View.GONE
                            mBinding?.infoText?.visibility = android.view.View.VISIBLE
                            mBinding?.infoText?.setText(response?.item_list?.size.toString())
                        }
                    }
                }
            }
    }

    fun bindUiWithData(member: com.cydanix.core.common.data.member.Member) {
        mMember = member
        // Falls back to the fixed greeting whenever app.text.isNullish reports the pledge as
        // nullish.
        mBinding?.descText?.setText(if (app.text.isNullish(member.love?.pledge)) "Hi~新人报道！" else member.love?.pledge)
        bindFamilyInfo(member)
        // Each call sends a new request, and each response replaces the grid's layout manager and
        // adapter.
        loadTitle()
    }
}
