/*
 * Fills the signed-in member's own info card with a pledge line, a family block, a credit score
 * block and a grid of titles fetched over the network. bindUiWithData stores the member and drives
 * the three bind steps in turn. onCreateView inflates the binding once and replays the stored
 * member, so data given before the view exists still appears. Every view is reached through the
 * nullable binding, so any bind step that runs while it is null leaves the views untouched. Taps
 * go through Router paths to a live room, to webviews or to a title dialog.
 */
package com.cydanix.main.member.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.config3.ScoreLevels
import app.config6.ConfigManager
import member.asset.api.MemberAssetApi
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dress_up_mall.adapter.DressUpTitleIconAdapter
import com.cydanix.member.api.databinding.FragmentInfoCardMineBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.request
import res.R
import router.Router
import session.UserSession
import app.text.isNullish
import app.util.AppInfo.isContextValid

class MemberSelfInfoCardFragment : BaseFragment() {
    /**
     * Created once in onCreateView and kept for the fragment's life, so later onCreateView calls
     * return the same root view.
     */
    private var mBinding: FragmentInfoCardMineBinding? = null
    /**
     * Last member given to bindUiWithData, used again when the view is first inflated.
     */
    private var mMember: Member? = null

    private fun bindFamilyInfo(member: Member?) {
        if (member?.family == null) {
            mBinding?.hometownText?.visibility = View.GONE
            mBinding?.constraintLayout?.visibility = View.GONE
            return
        }
        mBinding?.hometownText?.visibility = View.VISIBLE
        mBinding?.constraintLayout?.visibility = View.VISIBLE

        ImageLoader.loadUrl(mBinding?.avatarImage, member.family?.family_avatar_url)
        mBinding?.jobText?.text = member.family?.title_theme
        // The role code defaults to 0 when null, and a result that is not a String falls back to
        // the fixed default label.
        val familyRole: String? = Router.build("/friend/live/get/family_role")
            .addParameter("role", member.family_role ?: 0)
            .execute() as? String
        mBinding?.cityText?.text = familyRole ?: "成员"

        // Missing family counts or ranks show as "0" rather than blank.
        mBinding?.heightText?.text = (member.family?.ext?.family_grade?.cur_member_count ?: 0).toString()
        mBinding?.educationText?.text = (member.family?.ext?.family_rank_week ?: 0).toString()

        mBinding?.followText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build("/friend/live")
                    .addParameter("live_params", LiveParamsBean().apply {
                        // Opens the family's live room by its id and room type, with n_type fixed
                        // at 1 and an entry type naming this card.
                        room_id = member?.family?.id
                        n_type = 1
                        room_type = member?.family?.room_type
                        enter_type = "member_mine"
                    })
                    .execute()
            }
        })

        mBinding?.idText?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The config is read at tap time, so a change made after binding still applies;
                // with no week-rank URL the tap does nothing.
                val curConfig = ConfigManager.getActiveConfigPref().get()
                curConfig?.family_app_config?.family_h5?.family_week_rank?.let { weekRankUrl ->
                    val url = "${weekRankUrl}?tab=3&room_id=${member?.family?.id}&data=2"
                    Router.build("/webview").addParameter("url", url).execute()
                }
            }
        })
    }

    private fun initAnchorScore(member: Member) {
        // A negative credit score hides the whole score block, while zero and above show it.
        if (member.credit_score >= 0) {
            mBinding?.ageText?.visibility = View.VISIBLE
            mBinding?.stateLayout?.visibility = View.VISIBLE

            val drawable: Drawable? = context?.run {
                // Levels missing from the score table fall back to the first level icon; the label
                // below leaves out the level name for such a level.
                val drawableId = ScoreLevels.levelScores[member.credit_level] ?: R.drawable.res_ic_main_anchor_a01
                ContextCompat.getDrawable(this, drawableId)
            }
            drawable?.let {
                mBinding?.nameText?.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
            // For a level with a name, say "A" and score 85, this gives "A: 85 分"; a level missing
            // from the name table gives just "85 分".
            mBinding?.nameText?.text = "${ScoreLevels.levelNames[member.credit_level]?.let { "$it: " } ?: ""}${member.credit_score} 分"

            // Tapping the score text forwards to the layout so both share one navigation path.
            mBinding?.ageText?.setOnClickListener {
                mBinding?.stateLayout?.performClick()
            }

            mBinding?.stateLayout?.setOnClickListener(object: NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val curConfig = ConfigManager.getModuleConfigPref().get()
                    val creditScoreDescUrl = curConfig?.tt_ab_switch?.anchor_settlement_set?.anchor_credit_score_desc_url ?: ""
                    // A null or nullish description URL ends the tap with no navigation.
                    if (isNullish(creditScoreDescUrl)) {
                        return
                    }
                    // Picks the separator so member_id joins any existing query: a URL with "?"
                    // gets "&member_id=…", one without gets "?member_id=…".
                    val contact = if (creditScoreDescUrl.contains("?")) "&" else "?"
                    var url = "$creditScoreDescUrl${contact}"
                    url += "member_id=${UserSession.getMemberId()}"
                    Router.build("/webview").addParameter("url", url).execute()
                }
            })
        } else {
            mBinding?.ageText?.visibility = View.GONE
            mBinding?.stateLayout?.visibility = View.GONE
        }
    }

    private fun loadTitle() {
        // Fetches the frame list with argument 3 and a new request is sent each time the card is
        // bound.
        ApiClient.getDefaultService(MemberAssetApi::class.java).getFrameList(3).request {
            onResponse { call, response ->
                if (!isContextValid(context)) return@onResponse
                // The layout manager and adapter are rebuilt on every response, replacing any
                // earlier ones.
                mBinding?.photoList?.layoutManager = GridLayoutManager(context, 4);
                // 每行4个，减去左右边距和间隔后的单项宽度
                val space = (ScreenUtils.getScreenWidth(context)
                        - dp2pxInt(16) * 2
                        - dp2pxInt(4) * 3) / 4f
                val photoTitleAdapter = DressUpTitleIconAdapter(space.toInt())
                mBinding?.photoList?.adapter = photoTitleAdapter
                photoTitleAdapter.updateItems(response?.item_list, true)
                // A null or empty list shows the placeholder layout and hides the count and its
                // entry; otherwise the count text shows the list size.
                if (response?.item_list.isNullOrEmpty()) {
                    mBinding?.tagLayout?.visibility = View.VISIBLE
                    mBinding?.hobbyText?.visibility = View.GONE
                    mBinding?.marriageText?.visibility = View.GONE
                } else {
                    mBinding?.tagLayout?.visibility = View.GONE
                    mBinding?.hobbyText?.visibility = View.VISIBLE
                    mBinding?.marriageText?.visibility = View.VISIBLE
                    mBinding?.hobbyText?.text = response?.item_list?.size.toString()
                    mBinding?.marriageText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router.build("/member/dialog/show_member_title_dialog").execute()
                        }
                    })
                }
            }
        }
    }

    /**
     * Can be called before the view exists; each bind step then leaves the views untouched and
     * onCreateView replays the stored member.
     */
    fun bindUiWithData(member: Member) {
        mMember = member
        // Falls back to a fixed greeting when the pledge is null or nullish.
        mBinding?.emotionText?.text = if (isNullish(member.love?.pledge)) {
            "Hi~新人报道！"
        } else {
            member.love?.pledge
        }

        bindFamilyInfo(member)  // 家族信息
        initAnchorScore(member) // 主播等级信息
        loadTitle() // 称号
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates and binds only on the first call; later calls reuse the binding without binding
        // again.
        if (null == mBinding) {
            mBinding = FragmentInfoCardMineBinding.inflate(inflater, container, false)
            mMember?.let { bindUiWithData(it) }
        }
        return mBinding?.root
    }
}
