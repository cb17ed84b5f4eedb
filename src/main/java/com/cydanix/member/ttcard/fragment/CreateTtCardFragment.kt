/*
 * A screen for creating or editing a card of one tag type. The user picks first-level tags, or a
 * birthday when the type is 70, then second-level subset tags and a saying of up to 20 characters,
 * and submits. The card arrives through the argument bundle, initData reads it, and initView fills
 * both selection lists and their row adapters from it. Later, dialogs loaded from MemberCardApi
 * replace those lists and adapters. The second row depends on the first: it cannot be opened while
 * the first row is empty, and it is cleared whenever the first row changes. Submission sends only
 * the ids in mSubSelectedTags.
 */
package com.cydanix.member.ttcard.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.api2.MemberCardApi
import com.google.android.material.internal.TextWatcherAdapter
import com.cydanix.core.common.data.member.TtCardBean
import com.cydanix.core.common.data.member.TtFirstTag
import com.cydanix.core.common.data.member.TtSubTag
import com.cydanix.member.ttcard.adapter.TtCardSingleLineTagAdapter
import com.cydanix.member.ttcard.bean.TtCardRequestBody
import com.cydanix.member.ttcard.databinding.TtcardLayoutFragmentCreateBinding
import com.cydanix.member.ttcard.dialog.TtCardTagsDialog
import com.cydanix.member.ttcard.dialog.TtCardTagsGroupDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.dialog.UikitBaseInputDialog
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import birthday.BirthdayUtils
import res.TtCardDrawables
import app.scheduling.MainDispatcher
import session.UserSession
import utils.RequestUtils as RequestBodyUtils
import app.track2.TrackerFacade
import zodiac.ZodiacTable

/**
 * The page keeps its selection state in two lists, mFirstSelectedTags and mSubSelectedTags. The
 * two adapters hold the display names shown for those selections, so every change to a list is
 * followed by an updateItems call on the matching adapter.
 */
class CreateTtCardFragment : BaseFragment() {

    companion object {

        const val BUNDLE_KEY_TT_CARD = "tt_card"

        /**
         * The card may be null. The screen then falls back to the styling for type 68, and
         * submission sends tag_type_id 0.
         */
        fun newInstance(ttCard: TtCardBean?): CreateTtCardFragment {
            val fragment = CreateTtCardFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_TT_CARD, ttCard)
            }
            return fragment
        }
    }

    // key 为标签类型 id：68 兴趣、69 游戏、70 星座、71 生活
    private val mBgResMap = hashMapOf(
        68 to TtCardDrawables.ttcard_bg_interest,
        69 to TtCardDrawables.ttcard_bg_game,
        70 to TtCardDrawables.ttcard_bg_constellation,
        71 to TtCardDrawables.ttcard_bg_life
    )
    /**
     * These are background colours keyed by the same tag type ids as mBgResMap. initView uses a
     * separate fallback colour for any id not listed here.
     */
    private val mBgColorMap = hashMapOf(
        68 to Color.parseColor("#FF5499"),
        69 to Color.parseColor("#007AFF"),
        70 to Color.parseColor("#420D85"),
        71 to Color.parseColor("#FA9600")
    )
    private val mTypeResMap = hashMapOf(
        68 to TtCardDrawables.ttcard_type_interest,
        69 to TtCardDrawables.ttcard_type_game,
        70 to TtCardDrawables.ttcard_type_constellation,
        71 to TtCardDrawables.ttcard_type_life
    )
    /**
     * Title text keyed by tag type. Type 70 asks for a birthday instead of a tag choice, which
     * matches the birthday picker path in isConstellation.
     */
    private val mLikeMap = hashMapOf(
        68 to "喜欢的兴趣是",
        69 to "喜欢玩的游戏是",
        70 to "确认你的生日吧",
        71 to "喜欢的生活方式是"
    )
    /**
     * This list mirrors the first-row adapter. It is seeded from the card's tags and replaced by
     * each confirm in TtCardTagsDialog. Its tag_ids are used to pre-check tags in that dialog and,
     * outside type 70, to request second-level subsets.
     */
    val mFirstSelectedTags = mutableListOf<TtFirstTag>()
    /**
     * This list mirrors the second-row adapter. Its ids are the subset_ids sent on submit, and it
     * is emptied whenever the first-row selection changes.
     */
    val mSubSelectedTags = mutableListOf<TtSubTag>()

    private var mBinding: TtcardLayoutFragmentCreateBinding? = null
    internal var mTtCard: TtCardBean? = null
    internal var mFirstAdapter: TtCardSingleLineTagAdapter? = null
    internal var mSubAdapter: TtCardSingleLineTagAdapter? = null

    /**
     * 获取埋点标题
     */
    private fun getSenorTitle() = when (mTtCard?.tag_type_id) {
        // The tracking page name comes from the card's tag type. Any other type, including a null
        // card, gives an empty string.
        68 -> "creat_card_page_interest"
        69 -> "creat_card_page_game"
        70 -> "creat_card_page_constellation"
        71 -> "creat_card_page_life"
        else -> ""
    }

    private fun initData() {
        mTtCard = arguments?.getSerializable(BUNDLE_KEY_TT_CARD) as? TtCardBean
    }

    /**
     * 初始化第一行标签
     */
    private fun initFirstTags() {
        // The list is cleared before it is copied from the card, so calling this again does not
        // duplicate entries.
        mFirstSelectedTags.clear()
        mTtCard?.tags?.let {
            mFirstSelectedTags.addAll(it)
        }
        mBinding?.tagRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val tagList = mTtCard?.tags?.map { tag -> tag.tag_name } ?: ArrayList()
        mFirstAdapter = TtCardSingleLineTagAdapter(requireContext(), tagList as? MutableList<String>)
        mBinding?.tagRecyclerView?.adapter = mFirstAdapter
        // Tapping the row opens the same chooser as contentLayout: the birthday picker for type
        // 70, otherwise the first-level tag dialog.
        mFirstAdapter?.clickListener = {
            TrackerFacade.trackClick(getSenorTitle(), "first_line_btn")
            if (isConstellation()) showBirthDayDialog()
            else showTagsDialog()
        }
    }

    /**
     * 点击事件
     */
    private fun initListeners() {
        // Every listener captures this binding. When there is no binding, none of them is
        // attached.
        val binding = mBinding ?: return
        binding.titleBar.leftImage?.setOnClickListener {
            NavManager.popBackStack()
        }
        binding.hintText.addTextChangedListener(object : TextWatcherAdapter() {
            @SuppressLint("RestrictedApi")
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // The counter always shows the current length over 20. For example, typing "hello"
                // displays "5 / 20".
                binding.countText.text = "${s.length} / 20"
            }
        })
        binding.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                TrackerFacade.trackClick(getSenorTitle(), "first_line_btn")
                if (isConstellation()) showBirthDayDialog()
                else showTagsDialog()
            }
        })
        binding.bottomLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                TrackerFacade.trackClick(getSenorTitle(), "second_line_btn")
                // The second row requires a first-row choice, because its options are requested by
                // the first-level ids or by the zodiac id.
                if (mFirstAdapter?.itemCount == 0) {
                    ToastUtils.showToast("请按顺序先完成第一项哦")
                } else {
                    showTagsGroupDialog()
                }
            }
        })
        binding.submitText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                TrackerFacade.trackClick(getSenorTitle(), "done_btn")
                updateTtCard()
            }
        })
        // Edits go through an input dialog limited to 20 characters. The dialog is seeded with the
        // current text and writes the result back to hintText, which then triggers the counter
        // watcher.
        binding.hintText.setOnClickListener {
            UikitBaseInputDialog(
                binding.hintText.text.toString(),
                20
            ) { content -> binding.hintText.setText(content) }
                .show(childFragmentManager, "UikitBaseInputDialog")
        }
    }

    /**
     * 初始化第二行标签
     */
    private fun initSubTags() {
        mSubSelectedTags.clear()
        // The second row is flattened from every first tag's subsets. A tag with null subsets
        // contributes nothing. For example, tags with subsets [a,b] and [c] give a, b, c.
        mTtCard?.tags?.forEach { tag ->
            mSubSelectedTags.addAll(tag.subsets ?: emptyList())
        }
        mBinding?.subTagRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val tagList = mTtCard?.tags?.flatMap { tag ->
            tag.subsets?.map { subs -> subs.name } ?: emptyList()
        } ?: ArrayList()
        mSubAdapter = TtCardSingleLineTagAdapter(requireContext(), tagList as? MutableList<String>)
        mBinding?.subTagRecyclerView?.adapter = mSubAdapter
        mSubAdapter?.clickListener = {
            TrackerFacade.trackClick(getSenorTitle(), "second_line_btn")
            showTagsGroupDialog()
        }
    }

    /**
     * 初始化页面样式
     */
    private fun initView() {
        val binding = mBinding ?: return
        val ttCard = mTtCard
        // When the card or its type is missing, the screen uses type 68. Each map lookup also
        // falls back to interest art if the id is not one of the four known types.
        val tagTypeId = ttCard?.tag_type_id ?: 68
        binding.backIcon.setImageResource(
            mBgResMap[tagTypeId] ?: TtCardDrawables.ttcard_bg_interest
        )
        binding.root.setBackgroundColor(
            mBgColorMap[tagTypeId] ?: Color.parseColor("#008AFF")
        )
        binding.titleBar.middleTitle?.text = "创建${AppContext.computeAppName()}卡"
        binding.leftIcon.setImageResource(
            mTypeResMap[tagTypeId] ?: TtCardDrawables.ttcard_type_interest
        )
        binding.titleText.text = mLikeMap[tagTypeId] ?: ""
        binding.tipText.text =
            if (ttCard?.tag_type_id == 69) "打游戏的风格是" else "详细描述下吧"
        initFirstTags()
        initSubTags()
        binding.hintText.text = mTtCard?.saying ?: ""
        // The counter starts from the saying's length, with 0 when there is no saying, so it
        // matches the text set just above.
        binding.countText.text = "${mTtCard?.saying?.length ?: 0} / 20"
    }

    /**
     * 是否星座
     */
    private fun isConstellation() = mTtCard?.tag_type_id == 70

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The binding is kept across view recreation. As a result, initData and initView run only
        // once per fragment instance, and a returning view keeps its current selections instead of
        // being reset from the arguments. initListeners runs on every call.
        if (mBinding == null) {
            mBinding = TtcardLayoutFragmentCreateBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        initListeners()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        TrackerFacade.trackPageView(getSenorTitle(), UserSession.isLoggedIn())
    }

    /**
     * 弹出生日选择弹窗
     */
    private fun showBirthDayDialog() {
        val member = UserSession.instance.member
        // The picker is seeded with the stored member birthday, and may receive null when there is
        // no member. The chosen birthday and constellation name are passed to updateBirthday.
        BirthdayUtils.showBirthdayPicker(
            context,
            member?.birthday
        ) { birthday, constellation ->
            updateBirthday(birthday, constellation)
        }
    }

    /**
     * 一级标签弹窗
     */
    private fun showTagsDialog() {
        // Tags are requested by the member's sex. Only the group whose tag_type_id matches this
        // card's type is kept for the dialog.
        val api = ApiClient.instance.getDefaultService(MemberCardApi::class.java)
        api
            .getTagsByType(UserSession.instance.getMember().sex)
            .async {
                onResponse { success, response ->
                    if (success) {
                        val tagList = response.data
                        val firstTags = tagList
                            ?.firstOrNull { tag -> tag.tag_type_id == mTtCard?.tag_type_id }
                            ?.tags as? MutableList<TtFirstTag>
                        // Tags already chosen are matched by tag_id and flagged as selected on the
                        // fresh server objects before the dialog opens. For example, chosen ids
                        // {5} against a server list [5, 9] pre-checks only tag 5.
                        val selectedTagIds = mFirstSelectedTags.mapTo(HashSet()) { it.tag_id }
                        if (selectedTagIds.isNotEmpty() && firstTags != null) {
                            for (tag in firstTags) {
                                if (selectedTagIds.contains(tag.tag_id)) {
                                    tag.selected = true
                                }
                            }
                        }
                        TtCardTagsDialog
                            .newInstance(mTtCard?.tag_type_id ?: 68, firstTags) { selectedTags ->
                                mFirstSelectedTags.clear()
                                selectedTags?.let {
                                    mFirstSelectedTags.addAll(selectedTags)
                                }
                                mFirstAdapter?.updateItems(mFirstSelectedTags.map { it.tag_name ?: "" })
                                // A new first-row choice invalidates the subsets that were chosen
                                // for the old one. Both the list and the second row are therefore
                                // emptied, and the user must choose subsets again.
                                mSubSelectedTags.clear()
                                mSubAdapter?.updateItems(ArrayList())
                            }
                            .show(childFragmentManager, "FirstLevelTagsDialog")
                    } else ToastUtils.showToast(response.error)
                }
                onFailure { throwable ->
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), throwable)
                }
            }
    }

    /**
     * 二级标签弹窗
     */
    private fun showTagsGroupDialog() {
        val idsBuilder = StringBuilder()
        // For type 70, the subset request uses the zodiac id looked up from the name shown in the
        // first row. Other types send their selected first-level tag ids.
        if (isConstellation()) {
            // 获取星座 id
            idsBuilder.append(
                ZodiacTable.zodiacIds[mFirstAdapter?.items?.firstOrNull()]
            )
        } else {
            // 获取一级标签 id
            idsBuilder.append(mFirstSelectedTags.joinToString(separator = ",") {
                // The ids are joined with commas. For example, selected tags 3 and 7 produce
                // "3,7".
                it.tag_id.toString()
            })
        }
        val api = ApiClient.instance.getDefaultService(MemberCardApi::class.java)
        api
            .getTagSubsets(idsBuilder.toString())
            .async {
                onResponse { success, response ->
                    if (success) {
                        val firstLevelTags = response.data?.list as? MutableList<TtFirstTag>
                        // Chosen subsets are matched by id against every group's subsets, so a
                        // subset stays checked in whichever group the server returns it.
                        val selectedTagIds = mSubSelectedTags.mapTo(HashSet()) { it.id }
                        if (selectedTagIds.isNotEmpty() && firstLevelTags != null) {
                            for (tag in firstLevelTags) {
                                tag.subsets?.forEach {
                                    if (selectedTagIds.contains(it.id)) {
                                        it.selected = true
                                    }
                                }
                            }
                        }
                        TtCardTagsGroupDialog
                            .newInstance(mTtCard?.tag_type_id ?: 68, firstLevelTags) { selectedTags ->
                                mSubSelectedTags.clear()
                                selectedTags?.let {
                                    mSubSelectedTags.addAll(selectedTags)
                                }
                                // Confirming replaces the whole second-row selection. Entries with
                                // a null name appear as empty strings.
                                mSubAdapter?.updateItems(mSubSelectedTags.map { it.name ?: "" })
                            }
                            .show(childFragmentManager, "TtCardTagsGroupDialog")
                    } else ToastUtils.showToast(response.error)
                }
                onFailure { throwable ->
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), throwable)
                }
            }
    }

    /**
     * 更新生日
     */
    private fun updateBirthday(birthday: String?, constellationName: String?) {
        // Only the birthday field is sent. The constellation name is stored locally in the member
        // record once the server accepts the birthday.
        val params = RequestBodyUtils.convertRequest2Json(mapOf("birthday" to birthday))
        ApiClient
            .instance
            .getDefaultService(MemberCardApi::class.java)
            .updateInfo(params)
            .async {
                onResponse { success, response ->
                    if (success) {
                        ToastUtils.showToast("生日保存成功")
                        // The cached member is updated only after a successful response, so a
                        // failed save leaves the stored birthday unchanged.
                        UserSession.memberStore.saveMember2(UserSession.getMember().apply {
                            this.birthday = birthday
                            this.constellation = constellationName
                        })
                        MainDispatcher.postDelayed {
                            // The second row is cleared only when the constellation differs from
                            // the one already shown. For example, re-picking a date that is still
                            // in the same sign keeps the chosen subsets. The first row is then set
                            // to the single constellation name.
                            if (mFirstAdapter?.items?.firstOrNull() != (constellationName ?: "")) {
                                mSubSelectedTags.clear()
                                mSubAdapter?.updateItems(ArrayList())
                            }
                            mFirstAdapter?.updateItems(listOf(constellationName ?: ""))
                        }
                    } else {
                        ToastUtils.showToast(response.error)
                    }
                }
                onFailure { throwable ->
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), throwable)
                }
            }
    }

    /**
     * 提交卡片信息
     */
    private fun updateTtCard() {
        // Submission needs at least one item in each row. Otherwise a toast is shown and no
        // request is sent.
        if (mFirstAdapter?.itemCount == 0 || mSubAdapter?.itemCount == 0) {
            ToastUtils.showToast("填写完后再提交哦")
            return
        }
        val params = TtCardRequestBody().apply {
            tag_type_id = mTtCard?.tag_type_id ?: 0
            saying = mBinding?.hintText?.text.toString()
            // Only second-level subset ids are submitted. The first-level choice is sent only
            // through the card's tag type, not as ids.
            subset_ids = mSubSelectedTags.map { it.id }
        }
        ApiClient
            .instance
            .getDefaultService(MemberCardApi::class.java)
            .updateIntimacyCard(params)
            .async {
                onResponse { success, response ->
                    if (success) {
                        ToastUtils.showToast("创建${AppContext.computeAppName()}卡成功")
                        // A successful save closes the screen. After an error response or a
                        // failure the page stays open with its selections intact.
                        NavManager.popBackStack()
                    } else {
                        ToastUtils.showToast(response.error)
                    }
                }
                onFailure { throwable ->
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), throwable)
                }
            }
    }
}
