/*
 * Shows the user's own message while replies to it arrive, and counts its remaining time down.
 * `Router.inject` fills `data` first, then the list, texts, tags, countdown, result observers and
 * first-time tip are built from it. Reply events of type "ECHO_REPLY_AFTER_SENT` reach
 * `onSubscribe` on the main thread and are added to the list without duplicates. List rows are
 * drawn by `YoungUserMatchingStrategy`, which shares `service`. A match result carrying a
 * `chat_id` returns to the main page and opens that conversation. The "ECHO_SCENE_MODULE" scene
 * stays on only while the fragment is visible.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.adapter.YoungUserMatchingStrategy
import com.cydanix.feature.echo.echo_api.base.BaseAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.CommonBean
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import kotlinx.android.synthetic.main.echo_activity_young_user_matching.*
import com.cydanix.feature.echo.echo_api.bean.EventMessage
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.biz.feature.echo.api.util.TagItem
import app.log4.Logger2
import app.storage4.KvStoreManager as PreferenceUtil
import android.text.TextUtils as StringUtils
import app.net.request.ApiErrorHandler as ErrorHandler
import app.base2.EventBus
import app.coroutine2.SceneManager
import app.live.cpgift.NavManager as PageManager
import router.Router
import app.coroutine2.Globals.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YoungUserMatchingUI : BaseCommonFragment() {
    /**
     * Holds the message itself, added first in `initRv`, and then each distinct reply; `addData`
     * casts every element to `IMBean.EchoBean.Data`.
     */
    val adapter = BaseAdapter()

    /**
     * Filled by `YoungUserMatchingUIInjection`; its `remaining_time` is decreased in place by the
     * countdown.
     */
    var data: IMBean.EchoBean.Data? = null

    /**
     * The same instance is given to the list strategy and observed in `initObserver`, so actions
     * from rows feed the result observers here.
     */
    val service = EchoMatchService()

    private val countDownLifeCycleTimer = CountDownLifeCycleTimer()

    override fun layoutId(): Int {
        return R.layout.echo_activity_young_user_matching
    }

    /**
     * Set to true when the countdown runs out or a chat is matched.
     */
    var finish: Boolean = false

    /**
     * Looks up duplicates by `reply_msg_id`. For example, a second event with id 7 is dropped, and
     * two items whose ids are both null count as the same. If `dataList` is not a `MutableList`,
     * no match is found and the item is always added.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addData(data: IMBean.EchoBean.Data) {
        val firstOrNull = (adapter.dataList as? MutableList<*>)?.firstOrNull {
            data.reply_msg_id == (it as IMBean.EchoBean.Data).reply_msg_id
        }
        if (firstOrNull == null) {
            adapter.dataList.add(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        // Must run before the init calls below, since they all read `data`.
        Router.inject(this)
        Logger2.d("mydata", "initView:$data")
        iv_back.setOnClickListener {
            showExitTip()
        }
        initRv()
        initData()
        initObserver()
        initLayoutMatching()
        // Registered only after the list exists, because events go straight to `addData`.
        EventBus.register(this)
        // Back presses show the same leave dialog as the back icon instead of closing the page.
        setOnBackListener {
            showExitTip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `initView`.
        EventBus.unregister(this)
    }

    override fun onVisible() {
        super.onVisible()
        setImmersive(true)
        setLightStatus(true)
        // This is the flag that `YoungUserMatchReplayUI` checks before starting another match.
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
    }

    override fun onInvisible() {
        super.onInvisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(data: IMBean.EchoBean) {
        // Any other `echo_type` is ignored.
        if (data.echo_type == "ECHO_REPLY_AFTER_SENT") {
            data.data?.let {
                addData(it)
            }
        }
    }

    private fun initLayoutMatching() {
        // The matching tip shows until it has been shown once ("FIRST_TIP_MATCHING").
        layout_tip_matching.visibility = if (PreferenceUtil.getStore().getBoolean("FIRST_TIP_MATCHING", true)) {
            //需要显示
            PreferenceUtil.getStore().putBoolean("FIRST_TIP_MATCHING", false)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initData() {
        initText()
        initType()
        initCountDown()
        initTags()
    }

    private fun initTags() {
        data?.let { data ->
            val tagList = ArrayList<Any>()
            // The signature, when present, goes first, so it always takes one of the three visible
            // slots.
            if (!StringUtils.isEmpty(data.sign_name)) {
                tagList.add(
                    TagItem.Item().apply {
                        setText(data.sign_name)
                        setPicture(data.sign_picture)
                        setTextSize(12)
                        setTextColor(Color.parseColor("#9494FF"))
                    }
                )
            }
            data.tag_list?.forEach {
                tagList.add(
                    TagItem.Item().apply {
                        setText(it)
                        setTextSize(12)
                        setTextColor(Color.parseColor("#E2A46E"))
                    }
                )
            }
            // Only the first three items are shown and only their text is used. For example,
            // signature "A" with tags b, c, d gives "A · b · c".
            val firstTags = tagList.take(3)
            var tags = ""
            firstTags.forEachIndexed { index, item ->
                if (item is TagItem.Item) {
                    tags += if (index != 0) {
                        " · ${item.getText()}"
                    } else {
                        item.getText()
                    }
                }
                tv_tags.text = tags
            }
        }
    }

    private fun initCountDown() {
        // Shows the starting value before the first tick arrives.
        setCountDown()
        countDownLifeCycleTimer.startCountDown(this, object : Observer<Long> {
            override fun onChanged(t: Long) {
                data?.run {
                    // For example, a `remaining_time` of 2 shows 1, 0 and then reaches -1, which
                    // opens the finish dialog.
                    remaining_time = (this@YoungUserMatchingUI.data?.remaining_time ?: 0) - 1
                }
                if (data?.remaining_time ?: 0 < 0) {
                    showFinishTip()
                    // Disposing stops further ticks, so the dialog opens only once.
                    countDownLifeCycleTimer.dispose()
                } else {
                    setCountDown()
                }
            }
        })
    }

    private fun showFinishTip() {
        CustomTextHintDialog(requireActivity()).apply {
            // Not cancelable, so the only way out is its button, which returns to the main page.
            setCancelable(false)
            this.setTitleText("由于未在倒计时结束前选择回复内容已被撕毁")
                .setSingleBtText("我知道了")
                .setOnClickListener(FinishTipListener())
                .show()
        }
        finish = true
        ToastUtils.showToastCentered("内容已被撕毁")
    }

    private fun setCountDown() {
        val time = data?.remaining_time ?: 0
        // A negative value is not drawn, leaving the last shown number.
        if (time < 0) return
        val text = "${time}s"
        // When the view is not available, `tv_count_down` is null and the text is skipped.
        tv_count_down?.text = text
    }

    private fun initType() {
        // A null `msg_tag_type` is looked up as 0; if no colour comes back, the label keeps its
        // layout colour.
        TagItem.getTagColor(data?.msg_tag_type ?: 0)?.let {
            tv_type.setTextColor(it.toInt())
        }
        tv_type.text = data?.msg_tag
    }

    private fun initText() {
        tv_name.text = data?.nickname
        tv_content.text = data?.content
    }

    private fun initObserver() {
        service.getMatchResult().observe(this, Observer<CommonBean> { t ->
            t.chat_id?.let {
                finish = true
                PageManager.backToMain {}
                EventBus.post(EventMessage())
                Router.build("/msg/conversation_detail")
                    .apply {
                        withParam("conversation_id", it)
                        withParam("conversation_sync", true)
                    }
                    .navigate()
            }
        })
        // `getErrorResult` may return null, in which case errors are not observed.
        service.getErrorResult()?.observe(this, Observer {
            ErrorHandler.handleApiError(context, it)
        })
    }

    private fun initRv() {
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The strategy is registered before the adapter is attached and before the first item is
        // added.
        adapter.strategyList.add(YoungUserMatchingStrategy(service))
        recycler.adapter = adapter
        data?.let {
            addData(it)
        }
    }

    private fun showExitTip() {
        CustomTextHintDialog(requireActivity())
            .setTitleText("现在离开不能和任何人达成匹配")
            .setNegativeText("离开")
            .setPositiveText("等待")
            .setOnClickListener(ExitTipListener())
            .show()
    }

    /**
     * `onConfirmClick` does nothing, so the user stays; `onCancelClick` leaves for the main page.
     */
    class ExitTipListener : CustomTextHintDialog.OnDialogClickListener {
        override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {

        }

        override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {
            PageManager.backToMain {}
        }

    }

    /**
     * Used by the single-button finish dialog; its confirm returns to the main page.
     */
    class FinishTipListener : CustomTextHintDialog.OnDialogClickListener {
        override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {
            PageManager.backToMain {}
        }

        override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {

        }

    }
}
