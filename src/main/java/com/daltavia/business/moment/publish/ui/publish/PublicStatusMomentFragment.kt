/*
 * Lets the signed-in user pick a status tag, optionally add text, and publish it as a moment.
 * onCreateView builds the view. initData then loads the member and the status list through the
 * view model, whose LiveData observers feed updateStatus and sorting. Both paths write the shared
 * flat listStatus, which the adapter displays, and the selected id state_id, which setSubmit
 * sends; the adapter's listener replaces the selection on a tap. On success the publish callback
 * reports, broadcasts and navigates away; on error or failure it hides the loading view when the
 * fragment is still valid.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventTracker
import app.moment.api2.MomentApi
import app.base2.EventBus
import app.classlist.ClassNameList
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils.showToast
import app.moment.event.MomentActionEvent as MomentEvent
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import app.generated.AppResourceIds
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.event.TabIndexEvent
import app.util.AppInfo
import app.util.JsonUtils
import app.util.dpToPx
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.core.common.data.member.CurrentState
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.databinding.MomentPublicStateFragmentItemBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.PublicStatusAdapter
import com.daltavia.business.moment.publish.ui.publish.bean.StatusBean
import com.daltavia.business.moment.publish.ui.publish.viewmodel.PublicStatusMomentModel
import com.daltavia.business.moment.publish.util.SoftInputUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.Moment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections

class PublicStatusMomentFragment : BaseFragment(true) {

    /**
     * Reported as the referring page with the page-view event in initData.
     */
    var commonReferPage: String? = null
    private var mAdapter: PublicStatusAdapter? = null
    /**
     * Starts as the session's current member and is replaced whenever the view model delivers a
     * member; its current_state decides which tag is pre-checked and what the preview shows.
     */
    private var mCurrentMember // 当前登录用户
            : Member? = null
    @JvmField
    var mBinding: MomentPublicStateFragmentItemBinding? = null
    private var mViewModel: PublicStatusMomentModel? = null
    /**
     * Id of the checked tag, sent with the publish request; null or empty blocks submission in
     * setSubmit.
     */
    private var state_id: String? = null
    /**
     * Flat list shown by the adapter: each level-1 heading followed by its children. The adapter
     * holds this same instance, so it is cleared and refilled in place rather than reassigned.
     */
    private var listStatus = ArrayList<StatusBean>()
    private var mLocation: String = ""
    private var longitude: String = ""
    private var latitude: String = ""
    private var attrs: String = ""
    private val mRecommendMemberIdList =
        ArrayList<String?>()
    /**
     * Scratch list of level-1 headings, rebuilt and sorted by rank on each sorting call.
     */
    private var mStatusType = ArrayList<StatusBean>()
    @JvmField
    var softInput: SoftInputUtil = SoftInputUtil()
    /**
     * Runs the delayed refresh after a member update; cancelling it in onDestroy also drops a
     * refresh that is still waiting.
     */
    var mainScope: CoroutineScope = MainScope()
    /**
     * Stays null until initView first records the window's mode, so a second view creation does
     * not overwrite the saved value with the mode this fragment set itself.
     */
    private var previousSoftInputMode: Int? = null


    /**
     * Called by the adapter when a tag is tapped. Every item is unchecked first, then only a
     * level-2 item with the tapped id is checked, so tapping a level-1 heading or a bean with a
     * null id leaves state_id null and the submit button disabled. For a match, the preview icon,
     * colour circle and divider follow the bean's colour; a malformed colour string throws from
     * parseColor and is only logged.
     */
    private var statusLister: PublicStatusAdapter.StatusListener =
        object : PublicStatusAdapter.StatusListener {
            override fun onStatusSelected(bean: StatusBean?) {
                state_id = null
                mBinding?.titleText?.isEnabled = false
                for (item in listStatus) {
                    item.isCheck = false
                    if (bean?.id != null) {
                        if (item.level == 2) {
                            if (item.id == bean.id) {
                                item.isCheck = true
                            }
                        }
                    }
                    // The UI updates run for the one checked item only, so the submit button stays
                    // disabled when nothing matches.
                    if (item.isCheck) {
                        state_id = bean?.id
                        mBinding?.titleText?.isEnabled = true
                        mBinding?.titleText?.setBackgroundResource(AppResourceIds.bgSubmitEnabled)
                        ImageLoader.loadUrl(mBinding?.closeImage, bean?.icon)
                        if (!TextUtils.isEmpty(bean?.color)) {
                            mBinding?.circleView?.visibility = View.VISIBLE
                            try {
                                mBinding?.topDivider?.background = drawableBg(bean?.color)
                                mBinding?.circleView?.setColor(Color.parseColor(bean?.color))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            mBinding?.circleView?.visibility = View.GONE
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
                EventTracker.reportAppClick(
                    "status",
                    "status_tag"
                )
            }
        }

    /**
     * Handlers for the publish request made in setSubmit. Each handler first checks that the
     * fragment is still valid, as the request can finish after the user has left the screen.
     */
    private val mCallback = fun(callbackbuilder: CallbackBuilder<Moment>) {
        callbackbuilder.setOnResponse { call, Result ->
            if (AppInfo.isFragmentValid(this@PublicStatusMomentFragment) && Result != null) {
                mBinding?.loadingView?.hide()
                softInput.hideSoftInput(mBinding?.scrollEditText)
                val shareMomentTag = Result.share_moment_tag
                // A missing tag or one with id 0 counts as a plain status moment: it is stored
                // under a fixed key, reported as status_text or status_normal depending on whether
                // text was entered, and broadcast as a JSON event before the shared success steps.
                if (shareMomentTag == null || shareMomentTag.id == 0) {
                    Result.type = "moment"
                    KvStoreManager.getStore()
                        .putString("my_temporary_comment", Result.toString())
                    val text = mBinding?.scrollEditText?.text
                    EventTracker.reportCreateMoment(
                        "status",
                        "status",
                        if (TextUtils.isEmpty(text.toString())) "status_normal" else "status_text",
                        "friends"
                    )
                    Router2.navigateUrl("/moment/publish/from_tab")
                    val momentEvent = MomentEvent("createCloseFriendMoment")
                    momentEvent.data = JsonUtils.toJson(Result)
                    EventBus.post(momentEvent)
                }
                showToast("状态发布成功")
                // Increments the cached member's moment count by one.
                UserSession.getMemberStore()
                    .updateMember { moment_count++ }

                if (AppContext.isInitialized()) {
                    NavManager.popBackStack()
                }
                val list = mutableListOf(PublicStatusMomentFragment::class.java.simpleName)
                EventBus.post(ClassNameList(list))
                // A false or null result from navigateUrl both fall back to posting the tab switch
                // event.
                if (Router2.navigateUrl("/in/live_page") != true) {
                    EventBus.post(TabIndexEvent(0, 1))
                }
            }
        }
        // Server-side error: a toast appears only when the error text is non-empty.
        callbackbuilder.setOnError { call, Result ->
            if (!AppInfo.isFragmentValid(this@PublicStatusMomentFragment)) return@setOnError
            mBinding?.loadingView?.hide()
            if (!TextUtils.isEmpty(Result?.error)) {
                showToast(Result?.error)
            }
        }
        // Network failure only clears the loading view, without any message.
        callbackbuilder.setOnFailure { call, t ->
            if (!AppInfo.isFragmentValid(this@PublicStatusMomentFragment)) return@setOnFailure
            mBinding?.loadingView?.hide()
        }
    }


    /**
     * 动态背景圆角设置
     */
    private fun drawableBg(color: String?): Drawable {
        // Builds an oval filled with the given colour string, e.g. "#FF8800" gives an orange oval.
        // A null or malformed string makes parseColor throw, and the catch rebuilds the same oval
        // filled white, so callers always get a drawable.
        var gdBg: GradientDrawable? = null
        try {
            gdBg = GradientDrawable()
            gdBg.shape = GradientDrawable.OVAL
            gdBg.cornerRadius = dpToPx(16).toFloat()
            gdBg.setColor(Color.parseColor(color))
        } catch (e: Exception) {
            gdBg = GradientDrawable()
            gdBg.shape = GradientDrawable.OVAL
            gdBg.cornerRadius = dpToPx(16).toFloat()
            gdBg.setColor(Color.WHITE)
        }
        return gdBg
    }


    /***
     * 初始化数据
     */
    private fun initData() {
        // The observers are attached before loadMember and loadStatusMoments are called. Member
        // and list results can arrive in either order, so both sorting and the member observer's
        // updateStatus check the item matching current_state.
        EventTracker.reportPageViewWithRefer(
            "status",
            UserSession.isLogin(),
            commonReferPage
        )
        mCurrentMember = UserSession.getInstance().currentMember
        ImageLoader.loadUrl(mBinding?.attachImage, mCurrentMember?.avatar, 0, true)

        // Runs once with the session member so the preview shows the current state before network
        // results arrive; listStatus may still be empty here, so no item gets checked yet.
        initBaseInfo()
        mViewModel?.memberLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            Observer { bean ->
                mCurrentMember = bean
                mainScope.launch {
                    // The 50 ms delay moves the refresh to a later pass on the main thread.
                    delay(50L)
                    initBaseInfo()
                }
            })
        mViewModel?.statusListLiveData?.observeLiveData(
            false,
            viewLifecycleOwner,
            Observer { list ->
                mBinding?.loadingView?.hide()
                sorting(list)
            })
        mViewModel?.errorLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            mBinding?.loadingView?.hide()
            if (!isNullish(it)) {
                showToast(it)
            }
        })

        mBinding?.loadingView?.show()
        mViewModel?.loadMember()
        mViewModel?.loadStatusMoments()
    }

    /**
     * Wires the clear button, the keyboard-dismiss tap on the divider, back navigation and the
     * submit button. The watcher and keyboard listener are attached again each time onCreateView
     * runs.
     */
    private fun initListener() {
        mBinding?.scrollEditText?.addTextChangedListener(watcher)
        mBinding?.rightImage?.setOnClickListener {
            mBinding?.scrollEditText?.setText("")
        }

        mBinding?.divider?.setOnClickListener {
            softInput.hideSoftInput(mBinding?.scrollEditText)
        }
        mBinding?.titleText?.setOnClickListener {
            EventTracker.reportAppClick(
                "status",
                "release"
            )
            setSubmit()
        }
        mBinding?.leftImage?.setOnClickListener {
            softInput.hideSoftInput(mBinding?.scrollEditText)
            NavManager.popBackStack()
        }
        // 状态改变监听
        softInput.attachSoftInput(mBinding?.scrollEditText, listener)
    }

    private fun initView() {
        // The previous input mode is saved here and restored in onDestroy so the host activity
        // gets it back.
        if (previousSoftInputMode == null) {
            previousSoftInputMode = activity?.window?.attributes?.softInputMode
        }
        // Keeps the keyboard hidden when the screen opens and resizes the window when it does
        // appear.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        mBinding?.circleView?.visibility = View.GONE
        // The adapter gets listStatus itself, so later changes to the list only need
        // notifyDataSetChanged.
        mAdapter = PublicStatusAdapter(requireContext(), listStatus, statusLister)
        val manager = FlexboxLayoutManager(context)
        // In the flexbox library 0 is row direction and 1 is wrap, so tags flow in rows and
        // continue on new lines.
        manager.flexDirection = 0
        manager.flexWrap = 1
        mBinding?.recyclerView?.layoutManager = manager
        mBinding?.recyclerView?.adapter = mAdapter
    }

    private var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The clear button shows only while the field holds at least one character.
            val i = s?.length ?: 0
            if (i > 0) {
                mBinding?.rightImage?.visibility = View.VISIBLE
            } else {
                mBinding?.rightImage?.visibility = View.GONE
            }
        }
    }

    /**
     * The divider shows only while the keyboard is up, and a click event is reported each time it
     * appears.
     */
    private var listener: SoftInputUtil.SoftInputListener = object : SoftInputUtil.SoftInputListener {
        override fun onSoftInputChanged(softInputVisible: Boolean, height: Int, maxHeight: Int) {
            if (softInputVisible) {
                mBinding?.divider?.visibility = View.VISIBLE
                EventTracker.reportAppClick(
                    "status",
                    "text"
                )
            } else {
                mBinding?.divider?.visibility = View.GONE
            }
        }
    }

    /***
     * 提交
     */
    private fun setSubmit() {
        // state_id is refreshed from the checked item. A cleared selection has already set it to
        // null, so nothing checked fails the empty check.
        for (item in listStatus) {
            if (item.isCheck) {
                state_id = item.id
            }
        }
        if (TextUtils.isEmpty(state_id)) {
            showToast("请选择状态")
            return
        }

        mBinding?.loadingView?.show()
        softInput.hideSoftInput(mBinding?.scrollEditText)

        // The loading view shown above is hidden again by the mCallback handlers once the request
        // completes and the fragment is still valid.
        enqueueResponse(
            ApiClient.getDefaultService(MomentApi::class.java).createMomentWithState(
                "" + mBinding?.scrollEditText?.text,
                attrs,
                mRecommendMemberIdList,
                mLocation,
                "",
                0,
                longitude,
                latitude,
                "0",
                "0",
                "",
                state_id, "", "1", null
            ), true, mCallback
        )
    }

    fun initBaseInfo() {
        // Applies mCurrentMember's current state to the preview and to the checked item.
        updateStatus(mCurrentMember?.current_state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        // The binding is inflated only once and reused if the view is created again, so the same
        // root view and its contents come back.
        mBinding = mBinding ?: MomentPublicStateFragmentItemBinding.inflate(inflater, container, false)
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(PublicStatusMomentModel::class.java)
        }
        // initView runs first so the adapter already wraps listStatus when data arrives;
        // initListener comes last, once the views are set up.
        initView()
        initData()
        initListener()

        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the input mode saved in initView.
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        mainScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
    }

    /**
     * 对列表里的数据进行排序
     */
    fun sorting(list: ArrayList<StatusBean>?) {
        // Rebuilds listStatus from the loaded tags. Headings (level 1) are sorted by rank
        // ascending, a null rank counting as 0, and each is followed by the items whose parent_id
        // equals its id, in input order. For example headings A (rank 2) and B (rank 1) with
        // children a1 under A and b1 under B give B, b1, A, a1. A child whose parent matches no
        // heading is left out, and a heading with a null id gets no children.
        listStatus.clear()
        mStatusType.clear()
        list?.forEach {
            if (it?.level == 1) {
                mStatusType.add(it)
            }
        }
        Collections.sort(mStatusType) { o1, o2 ->
            (o1?.rank ?: 0) - (o2?.rank ?: 0)
        }

        for (item in mStatusType) {
            listStatus.add(item)
            list?.forEach {
                if (item.id != null) {
                    if (it.parent_id == item.id) {
                        // Inside run, it still means the child from forEach, so a child with a
                        // null id is listed but never checked.
                        it.id?.run {
                            val id = mCurrentMember?.current_state?.id
                            // The child matching the member's current state is checked and enables
                            // submit, which covers a list that arrives after the member.
                            if (id == it.id) {
                                it.isCheck = true
                                state_id = it.id
                                mBinding?.titleText?.isEnabled = true
                                mBinding?.titleText?.setBackgroundResource(AppResourceIds.bgSubmitEnabled)
                            }
                        }
                        listStatus.add(it)
                    }
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    /***
     * 数据更新
     */
    fun updateStatus(state: CurrentState?) {
        // With a state, its icon is shown; only when it has a colour are the circle, divider and
        // text field (from moment_content) filled. Without a state the default icon is shown. Then
        // every item is unchecked and the one with the same id is checked at any level, unlike
        // onStatusSelected, which checks only level 2.
        if (state != null) {
            ImageLoader.loadUrl(mBinding?.closeImage, state.icon)
            val color: String? = state.color
            if (!TextUtils.isEmpty(color)) {
                mBinding?.circleView?.visibility = View.VISIBLE
                mBinding?.scrollEditText?.setText(state.moment_content ?: "")
                try {
                    mBinding?.topDivider?.background = drawableBg(color)
                    mBinding?.circleView?.setColor(Color.parseColor(color))?.refresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mBinding?.circleView?.visibility = View.GONE
            }
        } else {
            mBinding?.circleView?.visibility = View.GONE
            mBinding?.closeImage?.setImageResource(AppResourceIds.iconStatusDefault)
        }
        for (item in listStatus) {
            item.isCheck = false
            state?.id?.run {
                if (state.id == item.id) {
                    item.isCheck = true
                    state_id = item.id
                    mBinding?.titleText?.isEnabled = true
                    mBinding?.titleText?.setBackgroundResource(AppResourceIds.bgSubmitEnabled)
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }
}
