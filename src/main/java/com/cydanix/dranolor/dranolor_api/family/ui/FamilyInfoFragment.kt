/*
 * Shows a family's home page: header, background, name plate, ranks, assets, the upgrade and
 * summon buttons, the join-request list, a member list with local search, and the join button.
 * onCreateView builds the binding once, creates a FamilyMainPresenter with this fragment as its
 * callback and asks it for mRoomId's info. onFetchFamilyInfo stores the fetched FamilyInfoBean and
 * reruns initView, so every init step reads mFamilyInfoBean and must cope with it being null on
 * the first pass. Other presenter results arrive through the callback overrides at the end, which
 * update single views or refetch. Search state lives in mOriginMemberList and mSearchKeyword and
 * carries over a refetch.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberMentorState
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyInfoBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoApplyJoinAdapter
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoMemberListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyCallbackDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyUpgradeDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.config6.ConfigManager
import family.api.SelvoFenHolder
import app.family.callback.FamilyMainCallback
import app.family.callback.FamilyMentorCallback
import app.family.FamilyRoles
import app.image2.ImageLoader
import app.storage4.KvStoreManager
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.family3.FamilyMainPresenter
import app.router.Router2
import session.UserSession
import app.coroutine2.Globals.ToastUtils

/**
 * Acts as the presenter's FamilyMentorCallback; all view work goes through the nullable mBinding,
 * so calls made before a view exists do nothing.
 */
class FamilyInfoFragment : BaseImmersiveFragment() , FamilyMentorCallback {
    private val TAG = FamilyInfoFragment::class.java.simpleName;
    /**
     * Kept for the fragment's lifetime and not cleared when the view goes away, so onCreateView
     * reuses it and skips a second inflate and initView.
     */
    private var mBinding: FragmentFamilyInfoBinding? = null

    /**
     * Room id set from outside; it is sent to the presenter and to queryFamilyById.
     */
    var mRoomId: String? = null

    private var mPresenter: FamilyMainCallback? = null

    /**
     * Latest successful fetch result; it is null until onFetchFamilyInfo succeeds, and every init
     * method falls back to defaults while it is null.
     */
    private var mFamilyInfoBean: FamilyInfoBean? = null
    /**
     * Set by the queryFamilyById callback; it is null when that result is not a
     * FamilyUpgradeConditionBean.
     */
    private var mFamilyUpgradeCondition: FamilyUpgradeConditionBean? = null
    /**
     * Replaced on every initApplyList pass that shows the list, so onHandleApplyJoin removes rows
     * from whichever adapter is current.
     */
    private var mApplyJoinAdapter: FamilyInfoApplyJoinAdapter? = null
    private var mMemberListAdapter: FamilyInfoMemberListAdapter? = null
    
    /** 原始成员列表，用于搜索过滤时的源数据 */
    private var mOriginMemberList: List<Member>? = null
    
    /** 当前搜索关键词 */
    private var mSearchKeyword: String = ""

    /** 搜索输入框的文本监听 */
    private var mSearchWatcher: TextWatcher? = null

    /**
     * The binding, presenter and first initView run only on the first call; every call, including
     * later view recreations, asks the presenter again for this room's info.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router2.inject(this);
        if (mBinding == null) {
            mBinding = FragmentFamilyInfoBinding.inflate(inflater, container, false);
            mPresenter = FamilyMainPresenter(this);
            initView();
        }
        refreshInfo()
        return mBinding?.root;
    }

    override fun onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown and is not rebuilt, since it is only
        // created together with the binding.
        mPresenter?.onDestroy();
    }

    private fun refreshInfo() {
        // Asks the presenter for mRoomId's info; this class applies fetched info only in
        // onFetchFamilyInfo.
        mPresenter?.onTabSelected(mRoomId)
    }

    /**
     * Runs once with a null bean from onCreateView and again after each successful fetch, so each
     * step must be repeatable: click listeners are replaced, the search watcher is swapped out and
     * the member adapter is reused.
     */
    private fun initView() {
        initTitleBar()
        initBg()
        initFamilyInfo()
        initSearchView()
        initApplyList()
        initMemberList()
        initApplyJoin()
    }

    /**
     * 初始化头部导航栏
     */
    private fun initTitleBar() {
        val titleBar = mBinding?.titleBar
        
        titleBar?.setMiddleTitle("家族主页")
        titleBar?.leftImg?.setImageResource(ResourceIds.ic_back)
        titleBar?.setBarBackgroundColor(android.R.color.transparent)
        titleBar?.middleTxt?.setTypeface(Typeface.DEFAULT_BOLD)
        titleBar?.setBottomDivideWithVisibility(View.GONE)
        titleBar?.leftImg?.setOnClickListener { 
            NavManager.popBackStack()
        }
        
        // 自己是家族成员时显示右侧管理按钮
        val selfMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() }
        // Membership means finding the current member id in member_list; with no bean yet, or when
        // the user is absent, the right-hand action is cleared.
        if (selfMember == null) {
            titleBar?.setRightText(null)
        } else {
            titleBar?.setRightText(" 管理")
            val drawable = resources.getDrawable(ResourceIds.ic_family_manage);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its own minimum
            // size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleBar?.rightTxt?.setCompoundDrawables(drawable, null, null, null);
            titleBar?.rightTxt?.setTextColor(Color.parseColor("#333333"))
            titleBar?.rightTxt?.setOnClickListener { 
                // The family id is read at click time, so it follows the latest fetch.
                Router2.build3("/public/live/family/manage")
                    .addParameter("family_id", mFamilyInfoBean?.room?.id)
                    .execute()
            }
        }
    }
    
    /**
     * 初始化背景图
     */
    private fun initBg() {
        // Level 1 is used when the bean or its grade is missing; the config map is keyed by the
        // level as a string, so level 3 looks up "3".
        val familyLevel = mFamilyInfoBean?.room?.ext?.family_grade?.fighting_level ?: 1
        val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val familyAppConfig = config?.family_app_config
        
        // 从配置中获取各等级背景图
        val levelBgMap = familyAppConfig?.family_fighting_level_res
        // A level with no entry, or no config at all, falls back to the fixed background image.
        val bgUrl = levelBgMap?.get(familyLevel.toString())?.family_bg 
            ?: "https://img.cdn.example/upload/files/202305/2023050516012138299679.png"
        
        // The placeholder resource comes from a router call and is 0 when that call does not
        // return an Int.
        ImageLoader.load(mBinding?.imageViewOne, bgUrl, (Router2.build3("/cydanix/top/bg").execute() as? Int) ?: 0)
    }
    
    /**
     * 初始化家族头像和信息
     */
    private fun initFamilyInfo() {
        // 家族头像
        ImageLoader.load(mBinding?.avatarImage, mFamilyInfoBean?.room?.family_avatar_url)
        
        // 家族名称
        mBinding?.textView9?.setText(mFamilyInfoBean?.room?.title_theme)
        
        // 家族 ID（显示 "ID:xxx"）
        mBinding?.textView7?.setText("ID:${mFamilyInfoBean?.room?.id}")
        
        // 所属联盟
        mBinding?.textView4?.setText("所属联盟：${mFamilyInfoBean?.room?.ext?.league?.name}")
        
        // 标题称号
        mBinding?.textView10?.setText(mFamilyInfoBean?.room?.ext?.family_nameplates)
        
        // 家族名牌图标
        val familyLevel = mFamilyInfoBean?.room?.ext?.family_grade?.fighting_level ?: 1
        // Same level-keyed lookup as initBg, here for the name plate; a null or empty value shows
        // the bundled default plate.
        val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val namePlate = config?.family_app_config?.family_fighting_level_res
            ?.get(familyLevel.toString())?.name_plate
        
        if (!namePlate.isNullOrEmpty()) {
            ImageLoader.load(mBinding?.imageViewFive, namePlate)
        } else {
            mBinding?.imageViewFive?.setImageResource(ResourceIds.ic_family_name_plate_default)
        }
        
        // 等级称号图标
        mBinding?.imageViewSix?.setImageResource(
            FamilyRoles.levelToResId(mFamilyInfoBean?.room?.ext?.family_grade?.grade ?: 0))
        
        // 日榜和周榜排名
        val rankDay = mFamilyInfoBean?.room?.ext?.family_rank_day ?: 0
        // This holds the weekly rank; for both ranks 0 shows the unranked label, any other value
        // shows the number itself, e.g. 7 shows "7".
        val rawScore = mFamilyInfoBean?.room?.ext?.family_rank_week ?: 0
        mBinding?.textView11?.setText( if (rankDay == 0) "未排名" else rankDay.toString())
        mBinding?.textView13?.setText( if (rawScore == 0) "未排名" else rawScore.toString())
        
        // 家族总资产
        mBinding?.textView2?.setText((mFamilyInfoBean?.room?.ext?.family_assets ?: 0L).toString())
        
        // 点击日榜标签，等同于点击日榜排名
        mBinding?.textView12?.setOnClickListener {
            // Each caption forwards its click to the value view beside it, so both share one
            // NoDoubleClickListener and one navigation path.
            mBinding?.textView11?.performClick()
        }
        
        // 日榜排名
        mBinding?.textView11?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                val dayRank = config?.family_app_config?.family_h5?.family_day_rank ?: return
                // The room id and data=1 are appended as a query, e.g. base B and room 88 give
                // B?tab=3&room_id=88&data=1; the week rank below differs only in data=2.
                val url = dayRank + "?tab=3&room_id=${mFamilyInfoBean?.room?.id}&data=1"
                Router2.build3("/webview").addParameter("url", url).execute()
            }
        })
        
        // 点击周榜标签，等同于点击周榜排名
        mBinding?.textView14?.setOnClickListener {
            mBinding?.textView13?.performClick()
        }
        // 周榜排名
        mBinding?.textView13?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                val weekRank = config?.family_app_config?.family_h5?.family_week_rank ?: return
                val url = weekRank + "?tab=3&room_id=${mFamilyInfoBean?.room?.id}&data=2"
                Router2.build3("/webview").addParameter("url", url).execute()
            }
        })
        
        // 自己是家族成员时「家族资产」带箭头
        val currentMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() }
        // Only a member sees the arrow suffix, matching the click rule on the asset value below.
        if (currentMember != null) {
            mBinding?.textView3?.setText("家族资产 >")
        } else {
            mBinding?.textView3?.setText("家族资产")
        }
        
        mBinding?.textView3?.setOnClickListener { 
            mBinding?.textView2?.performClick() // 点击家族资产文本，等于点击家族资产
        }
        
        // 家族资产（仅家族成员可跳转）
        mBinding?.textView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Membership is checked again at click time against the current bean; a non-member
                // click or a missing asset page does nothing.
                val currentMember2 = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() } ?: return
                val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                val familyAsset = config?.family_app_config?.family_h5?.family_asset ?: return
                // The current asset total is passed as value, 0 when absent.
                val url = "$familyAsset?value=${mFamilyInfoBean?.room?.ext?.family_assets ?: 0L}"
                Router2.build3("/webview").addParameter("url", url).execute()
            }
        })
        
        // 家族升级图标
        mBinding?.imageViewEight?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Checked with code 11 against selfFamilyRole, a separate field from the
                // member_list role used for the search and apply views; without it a toast shows
                // and nothing opens.
                if (!FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 11)) {
                    ToastUtils.showToast("只有家族长可以操作升级")
                    return
                }
                val familyUpgradeDialog = FamilyUpgradeDialog()
                // The dialog receives the bean and the upgrade condition as they stand at click
                // time; the condition may still be null if the query below has not answered.
                familyUpgradeDialog.bindData(mFamilyInfoBean, mFamilyUpgradeCondition)
                NavManager.showDialog(familyUpgradeDialog)
            }
        })
        
        // Rerun on each initView pass, so the summon cooldown is reassessed whenever new info
        // arrives.
        checkCallbackCanClick()
        
        // 获取升级条件，可升级时显示升级图标
        SelvoFenHolder.selvoFen.queryFamilyById(mRoomId) { success, baseBean ->
            mFamilyUpgradeCondition = baseBean as? FamilyUpgradeConditionBean
            
            // The query runs on every pass, even the first one with no bean, and its success flag
            // is ignored; only is_can_click == true shows the upgrade icon, and any other result,
            // including a failed cast, hides it.
            if (mFamilyUpgradeCondition?.is_can_click == true) {
                mBinding?.imageViewEight?.visibility = View.VISIBLE
            } else {
                mBinding?.imageViewEight?.visibility = View.GONE
            }
        }
    }
    
    /**
     * 检查是否可以点击召回
     */
    private fun checkCallbackCanClick() {
        val selfMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() }
        mBinding?.imageViewTwo?.visibility = View.GONE
        
        // 检查召回次数限制
        val lastClickTime = KvStoreManager.getNotClearStore().getLong(
            "last_click_family_callback_at", 0L)
        val currentTime = System.currentTimeMillis()
        
        // The last summon time comes from a store that is not cleared, under the key the click
        // handler below writes; 0 means never. The limit is 300,000 ms, five minutes: a click at t
        // checked at t + 120,000 gives 120,000 < 300,000, so the button is dimmed to 0.6 and only
        // toasts. The choice is fixed when this method runs and is made again only on the next
        // initView pass or a successful summon.
        if (currentTime - lastClickTime < 300_000) {
            // 5分钟内不可点击
            mBinding?.imageViewTwo?.alpha = 0.6f
            mBinding?.imageViewTwo?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    ToastUtils.showToast("5分钟内仅可召回一次")
                }
            })
        } else {
            mBinding?.imageViewTwo?.alpha = 1f
            mBinding?.imageViewTwo?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // 记录召回时间
                    KvStoreManager.getNotClearStore().putLong(
                        "last_click_family_callback_at", System.currentTimeMillis())
                    
                    // The timestamp is written before the dialog is shown, so the cooldown starts
                    // even if the dialog is closed without sending.
                    val familyCallbackDialog = FamilyCallbackDialog()
                    familyCallbackDialog.defaultText = "赶快回家族打欧尼啦～赶快回家族打欧尼啦～"
                    familyCallbackDialog.maxEditNum = 20
                    // The text confirmed in the dialog is sent with mRoomId through the presenter;
                    // this class handles the summon outcome in onSummonMembers.
                    familyCallbackDialog.setPositiveAction {  text ->
                        mPresenter?.onFamilyDetailLoaded(mRoomId, text)
                    }
                    NavManager.showDialog(familyCallbackDialog)
                }
            })
        }
    }
    
    /**
     * 初始化申请列表
     */
    private fun initApplyList() {
        val selfMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() }
        // Role comes from the user's own row in member_list and is 0 for non-members, so the list
        // stays hidden for them.
        val role = selfMember?.family_role ?: 0
        val applyCount = mFamilyInfoBean?.apply_list?.size ?: 0
        
        // 只有 role=4 或 6 且有申请时才显示申请列表
        if ((role == 4 || role == 6) && applyCount > 0) {
            // The header shows the request count, e.g. 3 requests give 申请加入（3）.
            mBinding?.linearLayoutOne?.visibility = View.VISIBLE
            mBinding?.textView1?.setText("申请加入（$applyCount）")
            
            // A fresh adapter on every pass that shows the list, filled with the current
            // apply_list.
            mApplyJoinAdapter = FamilyInfoApplyJoinAdapter()
            mBinding?.recyclerViewOne?.layoutManager = LinearLayoutManager(context)
            mBinding?.recyclerViewOne?.adapter = mApplyJoinAdapter
            mApplyJoinAdapter?.setData(mFamilyInfoBean?.apply_list)
            mApplyJoinAdapter?.setListener(object : FamilyInfoApplyJoinAdapter.OnApplyJoinActionListener {
                override fun onItemClick(member: Member) {
                    // 查看成员信息
                    Router2.build3("/member/info")
                        .addParameter("id", member.id)
                        .execute()
                }
                
                // Accept and reject repeat a permission check with code 4 on selfFamilyRole,
                // separate from the role that made the list visible, and pass the request id as a
                // string; true accepts, false rejects. This class handles the outcome in
                // onHandleApplyJoin.
                override fun onAcceptClick(member: Member) {
                    // 同意申请
                    if (!FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 4)) {
                        ToastUtils.showToast("无权限操作")
                        return
                    }
                    mPresenter?.onMemberActionResult(mRoomId, member.id, member.request_id.toString(), true)
                }
                
                override fun onRejectClick(member: Member) {
                    // 拒绝申请
                    if (!FamilyRoles.hasPermission(mFamilyInfoBean?.selfFamilyRole, 4)) {
                        ToastUtils.showToast("无权限操作")
                        return
                    }
                    mPresenter?.onMemberActionResult(mRoomId, member.id, member.request_id.toString(), false)
                }
            })
        } else {
            // Also hides a list left by an earlier pass once the role or the requests are gone.
            mBinding?.linearLayoutOne?.visibility = View.GONE
        }
    }
    
    /**
     * 初始化家族成员列表
     */
    private fun initMemberList() {
        // 保存原始数据
        mOriginMemberList = mFamilyInfoBean?.member_list
        
        // 更新成员数量标题
        val curCount = mFamilyInfoBean?.room?.ext?.family_grade?.cur_member_count ?: 0
        // The header shows current over maximum members, each 0 when missing, e.g. 12 and 50 give
        // 家族成员：12/50.
        val upCount = mFamilyInfoBean?.room?.ext?.family_grade?.up_member_count ?: 0
        mBinding?.textView8?.setText("家族成员：$curCount/$upCount")
        
        // 周贡献总计
        val weekContribution = mFamilyInfoBean?.member_list?.sumOf { it.week_contribution }
        // Weekly contribution is summed over the whole member list, not the filtered view.
        mBinding?.textView6?.setText("$weekContribution")
        
        // The adapter and layout manager are attached once and reused by later passes.
        if (mMemberListAdapter == null) {
            mMemberListAdapter = FamilyInfoMemberListAdapter()
            mBinding?.recyclerViewTwo?.layoutManager = LinearLayoutManager(context)
            mBinding?.recyclerViewTwo?.adapter = mMemberListAdapter
        }
        
        // 如果有搜索关键词，过滤显示
        if (mSearchKeyword.isNotEmpty()) {
            // A keyword left from an earlier search is applied to the freshly fetched list, so a
            // refetch keeps the filtered view and its empty state.
            val filteredList = filterMemberList(mOriginMemberList, mSearchKeyword)
            mMemberListAdapter?.setData(filteredList)
            updateEmptyState(filteredList)
        } else {
            mMemberListAdapter?.setData(mFamilyInfoBean?.member_list)
        }
        
        // 设置点击监听（仅家族成员可查看成员信息）
        mMemberListAdapter?.setMemberClickListener(object : FamilyInfoMemberListAdapter.MemberClickListener {
            override fun onMemberClick(member: Member) {
                // Profiles open only for users found in the current member list; for anyone else
                // the click does nothing.
                val selfMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() } ?: return
                Router2.build3("/member/info").addParameter("id", member.id).execute()
            }
        })
    }
    
    /**
     * 初始化搜索功能
     */
    private fun initSearchView() {
        // 仅 role=4 或 6 时显示搜索框
        val selfMember = mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() }
        val role = selfMember?.family_role ?: 0
        // Same role rule as initApplyList: only roles 4 and 6 see the search bar, and for others
        // no search listeners are attached.
        val isAdmin = role == 4 || role == 6
        
        mBinding?.stateLinearLayout?.visibility = if (isAdmin) View.VISIBLE else View.GONE
        
        if (isAdmin) {
            // 搜索按钮点击
            mBinding?.textView15?.setOnClickListener {
                performSearch()
            }
            
            // 输入框文本变化监听
            mSearchWatcher?.let { mBinding?.editText?.removeTextChangedListener(it) }
            // initView reruns after each fetch, so the old watcher is removed before a new one is
            // made; otherwise every refresh would stack one more watcher on the field.
            mSearchWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                
                // Typing never filters; it only toggles the clear button and search icon, and
                // filtering happens in performSearch.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 有文本时显示清除按钮
                    val hasText = !s.isNullOrEmpty()
                    mBinding?.imageViewThree?.visibility = if (hasText) View.VISIBLE else View.GONE
                    
                    // 更新搜索按钮图标
                    mBinding?.imageViewSeven?.setImageResource(
                        if (hasText) ResourceIds.ic_family_center_search_highlight
                        else ResourceIds.ic_family_center_search)
                    
                    // 文本为空时恢复显示原始列表
                    if (!hasText && mSearchKeyword.isNotEmpty()) {
                        // Emptying the field resets the list only while a search is active, which
                        // keeps this from running again when clearSearch has already cleared the
                        // keyword.
                        mSearchKeyword = ""
                        mMemberListAdapter?.setData(mOriginMemberList)
                        mBinding?.linearLayoutThree?.visibility = View.GONE
                        mBinding?.recyclerViewTwo?.visibility = View.VISIBLE
                    }
                }
                
                override fun afterTextChanged(s: Editable?) {
                }
            }
            mBinding?.editText?.addTextChangedListener(mSearchWatcher)
            
            // 清除按钮点击
            mBinding?.imageViewThree?.setOnClickListener {
                // setText("") fires the watcher first, which may already restore the list;
                // clearSearch then resets the rest, and repeating those steps changes nothing.
                mBinding?.editText?.setText("")
                clearSearch()
            }
            
            // 键盘搜索按钮
            mBinding?.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the search action; other IME actions return false
                    // and get default handling.
                    performSearch()
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
        }
    }
    
    /**
     * 执行搜索
     */
    private fun performSearch() {
        // The keyword is trimmed and stored before filtering so initMemberList can reapply it
        // after a refetch; a blank keyword clears the search instead.
        val keyword = mBinding?.editText?.text?.toString()?.trim() ?: ""
        mSearchKeyword = keyword
        
        if (keyword.isEmpty()) {
            clearSearch()
            return
        }
        
        // 本地过滤
        val filteredList = filterMemberList(mOriginMemberList, keyword)
        mMemberListAdapter?.setData(filteredList)
        updateEmptyState(filteredList)
        hideKeyboard()
    }
    
    /**
     * 过滤成员列表
     */
    private fun filterMemberList(list: List<Member>?, keyword: String): List<Member>? {
        // With nothing to filter the input comes back unchanged, null included.
        if (list.isNullOrEmpty() || keyword.isEmpty()) return list
        
        // A member matches when the keyword equals id, member_id or pretty_id exactly, or appears
        // in the nickname ignoring case: "ann" matches nickname "Joanna" but not id "ann1". A null
        // nickname can match only through an id.
        return list.filter { member ->
            // 按ID搜索（精确匹配）
            val idMatch = member.id == keyword || member.member_id == keyword || member.pretty_id == keyword
            // 按昵称搜索（模糊匹配，忽略大小写）
            val nickNameMatch = member.nickname?.contains(keyword, ignoreCase = true) == true
            idMatch || nickNameMatch
        }
    }
    
    /**
     * 清除搜索 - 恢复原始列表
     */
    private fun clearSearch() {
        // The keyword is cleared before the field is emptied, so the watcher fired by this setText
        // skips its own reset.
        mSearchKeyword = ""
        mBinding?.editText?.setText("")
        mBinding?.imageViewSeven?.setImageResource(ResourceIds.ic_family_center_search)
        mMemberListAdapter?.setData(mOriginMemberList)
        // Restores the unfiltered snapshot and hides the empty-state view.
        mBinding?.linearLayoutThree?.visibility = View.GONE
        mBinding?.recyclerViewTwo?.visibility = View.VISIBLE
        hideKeyboard()
    }
    
    /**
     * 更新空状态显示
     */
    private fun updateEmptyState(list: List<Member>?) {
        // A null or empty result shows the empty-state view in place of the member list.
        if (list.isNullOrEmpty()) {
            mBinding?.linearLayoutThree?.visibility = View.VISIBLE
            mBinding?.recyclerViewTwo?.visibility = View.GONE
        } else {
            mBinding?.linearLayoutThree?.visibility = View.GONE
            mBinding?.recyclerViewTwo?.visibility = View.VISIBLE
        }
    }
    
    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Nothing happens when the fragment has no context or the service is not an
        // InputMethodManager.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(mBinding?.editText?.windowToken, 0)
    }

    /**
     * 初始化申请加入
     */
    private fun initApplyJoin() {
        // Uses the logged-in account's family, not the page bean; users who already belong to a
        // family get no join setup here.
        val familyId = UserSession.accountManager().getCurrentMember().family
        
        if (familyId == null) {
            // 用户没有家族
            val requestJoinId = mFamilyInfoBean?.room?.ext?.request_join_id
            // Any non-null request_join_id counts as already applied and disables the button.
            if (requestJoinId != null) {
                // 已申请
                mBinding?.stateTextView?.isEnabled = false
                mBinding?.stateTextView?.setText("已申请")
            } else {
                mBinding?.stateTextView?.isEnabled = true
                mBinding?.stateTextView?.setText("申请加入")
            }
            
            mBinding?.stateTextView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Sends this page's room id to the presenter; this class handles the outcome
                    // in onApplyJoin.
                    mPresenter?.onItemClicked(mFamilyInfoBean?.room?.id)
                }
            })
        }
        // 申请加入区域不显示
        mBinding?.frameContainer?.visibility = View.GONE
    }

    override fun onFetchFamilyInfo(bean: FamilyInfoBean?, isSuccess: Boolean) {
        // A failed fetch keeps the previous bean and views; a success replaces the bean and reruns
        // every init step.
        if (isSuccess) {
            mFamilyInfoBean = bean
            initView()
        }
    }

    override fun onHandleApplyJoin(familyId: String?, userId: String?, isAccept: Boolean, success: Boolean) {
        // A failed action leaves the list as it is. Success updates the adapter at once, then
        // refetches the info. familyId carries the applicant's member id here (the presenter
        // passes member.id first), which is what the rows are keyed by.
        if (success) {
            // 申请处理成功，刷新列表
            mApplyJoinAdapter?.removeMember(isAccept, familyId)
            // 重新获取家族信息以刷新申请列表
            refreshInfo()
        }
    }

    override fun onSummonMembers(success: Boolean) {
        // Only success reacts: it toasts and reruns the cooldown check, which reads the timestamp
        // stored when the summon button was clicked.
        if (success) {
            ToastUtils.showToast("召回成功")
            // 召回成功后重新检查召回限制
            checkCallbackCanClick()
        }
    }

    override fun onApplyJoin(isSuccess: Boolean, step: Int) {
        if (isSuccess) {
            // On success the button is disabled and relabelled at once; step is not used.
            mBinding?.stateTextView?.isEnabled = false
            mBinding?.stateTextView?.setText("已申请")
            
            // 标记当前房间已申请，并刷新当前用户信息
            DranoLorState.getLiveRoom()?.ext?.request_join_id = 1
            // The live room held by DranoLorState, if any, is marked applied with request_join_id
            // 1, and the member info refetch ignores its result.
            UserSession.memberStore.fetchMemberInfo { }
        } else {
            ToastUtils.showToast("申请失败")
        }
    }

    /**
     * Forwards to FamilyMentorCallback's own implementation; the qualified super picks that
     * interface's body.
     */
    override fun showWelcomeDialog(familyRole: MemberMentorState?) {
        super<FamilyMentorCallback>.showWelcomeDialog(familyRole)
    }
}
