/*
 * Shows one message waiting for replies, with its name, content, type, up to three tags, a seconds
 * countdown and a list of replies, and reacts to the outcome. initView runs Router.inject before
 * the init steps, because initText, initType, initCountDown, initTags and initObserver all read
 * `data`. Replies come from two places: the service's reply list replaces the adapter list, and
 * EventBus reply events append single items, skipped when the id is already listed. The countdown
 * lowers `data.remaining_time` on each tick, and once it drops below zero the timer stops and the
 * missed dialog opens. Selected and not-selected events also stop the timer and set `finish`.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import com.cydanix.feature.echo.echo_api.view.YoungUserChooseDialog
import com.cydanix.feature.echo.echo_api.view.YoungUserMissedDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.base2.EventBus as EventBusHelper
import app.coroutine2.SceneManager
import app.live.cpgift.NavManager as AppHelper
import router.Router
import app.log4.Logger2 as Logger
import android.text.TextUtils as StringUtils
import lib.echo.feature.api.impl.adapter.ReplyItemProvider
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import lib.biz.feature.echo.api.util.TagItem
import lib.echo.feature.base.module.track.EchoTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class YoungUserBeenMatchingUI :
    BaseCommonFragment() {
    /**
     * The message being matched. Every init step reads it and the countdown changes its
     * remaining_time; when it is null the texts stay blank, no tags are built and no reply list is
     * loaded.
     */
    var data: YoungUserMatchMainBean.Data? = null
    /**
     * Set to true once the outcome is known: missed, selected or not selected.
     */
    var finish: Boolean = false

    val adapter = BaseAdapter()

    val service = EchoMatchService()
    private val countDownLifeCycleTimer: CountDownLifeCycleTimer = CountDownLifeCycleTimer()
    /**
     * The pending 3-second delay before the conversation opens; the old one is disposed before a
     * new one starts, and it is disposed again in onDestroy.
     */
    private var chooseDisposable: Disposable? = null
    @SuppressLint("NotifyDataSetChanged")
    private fun addData(data: IMBean.EchoBean.Data) {
        // Copies the reply fields into the same bean type the service list uses, so items from
        // both sources share one type in the adapter.
        val data2 = YoungUserMatchMainBean.Data()
        data2.nickname = data.reply_nickname
        data2.content = data.reply_content
        data2.tag_list = data.reply_tag_list
        data2.reply_id = data.reply_msg_id
        data2.sign_name = data.reply_sign_name
        data2.sign_picture = data.reply_sign_picture

        // Only add a reply that is not shown yet
        val item = (adapter.dataList as? MutableList<*>)?.find {
            // Matches on reply id, so an event carrying reply_msg_id 42 is dropped when an item
            // with reply_id 42 is already in the list.
            data.reply_msg_id == (it as YoungUserMatchMainBean.Data).reply_id
        }
        if (item == null) {
            adapter.dataList.add(data2)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initCountDown() {
        setCountDown()
        // On each tick one is subtracted and the label is redrawn; the timer is tied to the view
        // lifecycle. Starting at 2, the label shows 2s, 1s and 0s, and the tick that reaches -1
        // opens the missed dialog.
        countDownLifeCycleTimer.startCountDown(viewLifecycleOwner) {
            // With null data nothing is subtracted, so setCountDown reads 0 on every tick and
            // keeps showing "0s" without ever firing the dialog.
            data?.let {
                it.remaining_time = (data?.remaining_time ?: 0) - 1
            }
            setCountDown()
        }
    }

    private fun initData() {
        initText()
        initType()
        // The first setCountDown call in here can already show the missed dialog when
        // remaining_time starts out negative.
        initCountDown()
        initTags()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        // Each emission replaces the whole list, which drops event-added replies the loaded list
        // lacks; a null reply_list leaves the current list as it is.
        service.getReplyList().observe(this) {
            Logger.d("mydata", "收到数据:${it.reply_list}")
            it.reply_list?.let {
                // The cast keeps the list mutable so addData can append to it later.
                adapter.dataList = it as MutableList<Any>
                adapter.notifyDataSetChanged()
            }
        }
        Logger.d("mydata", "加载数据:${data?.msg_id}")
        // Without a msg_id nothing is loaded, and the list fills only from reply events.
        data?.msg_id?.let { service.loadReplyList(it) }
    }

    private fun initRv() {
        requireView().findViewById<RecyclerView>(R.id.recycler)
            .layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        // The item provider is registered before the adapter is attached to the RecyclerView.
        adapter.strategyList.add(ReplyItemProvider())
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter =
            adapter
    }

    private fun initTags() {
        data?.let { data ->
            data.let { data ->
                var str = ""
                // The sign tag comes first, then each tag_list entry, and only the first three are
                // joined. For example, sign "A" with tags x, y and z gives "A · x · y".
                mutableListOf<TagItem.Builder>().apply {
                    if (!StringUtils.isEmpty(data.sign_name)) {
                        add(
                            TagItem.Builder().apply {
                                setText(
                                    data.sign_name
                                )
                                setIcon(data.sign_picture)
                                setTextSize(12)
                                setTextColor(
                                    Color.parseColor("#9494FF")
                                )
                            }
                        )
                    }
                    data.tag_list?.forEach { tag ->
                        add(
                            TagItem.Builder().also {
                                it.setText(tag)
                                it.setTextSize(12)
                                it.setTextColor(Color.parseColor("#E2A46E"))
                            }
                        )
                    }

                }.take(3)
                    .forEachIndexed { index, any ->
                        if (any is TagItem.Builder) {
                            str += if (index == 0) any.getText()
                            else " · ${any.getText()}"
                        }
                        // The label is reset on each pass, so it ends with the full joined text;
                        // with no tags it keeps the layout's text.
                        requireView().findViewById<TextView>(R.id.tv_tags)
                            .text = str
                    }

            }
        }
    }
    private fun initText() {
        requireView().findViewById<TextView>(R.id.tv_name).text = data?.nickname ?: ""
        requireView().findViewById<TextView>(R.id.tv_content).text = data?.content ?: ""
    }
    private fun initType() {
        // A null tag type is treated as 0, and a null color leaves the layout's text color.
        val color = TagItem.getTypeColor(data?.msg_tag_type?:0)
        color?.let {
            requireView().findViewById<TextView>(R.id.tv_type).setTextColor(it)
        }
        requireView().findViewById<TextView>(R.id.tv_type).text = data?.msg_tag
    }
    private fun setCountDown() {
        val remaining = data?.remaining_time ?: 0
        // Time is up: stop counting and show the missed dialog
        if (remaining < 0) {
            countDownLifeCycleTimer.dispose()
            showDialog()
            return
        }
        // For example, 15 remaining shows "15s".
        val time = "${remaining}s"
        requireView().findViewById<TextView>(R.id.tv_count_down)?.text = time
    }

    private fun showDialog() {
        requireActivity().let {
            YoungUserMissedDialog(it)
        }.apply {
            // The dialog can't be cancelled, so the user has to press a button. Both buttons leave
            // this page, and the positive one also routes to /young_user_send.
            setCancelable(false)
            show()
            findViewById<View>(R.id.bt_negative)?.setOnClickListener {
                dismiss()
                AppHelper.goBack()
            }
            findViewById<View>(R.id.bt_positive)?.setOnClickListener {
                dismiss()
                AppHelper.goBack()
                Router.build("/young_user_send").navigate()
            }
        }
        finish = true
    }

   /**
    * Asks before leaving. onCancelClick tracks the choice and goes back, while onConfirmClick
    * takes no action here.
    */
   private fun showTip() {
        requireActivity().let {
            CustomTextHintDialog(it)
                .setTitleText("确定离开吗？")
                .setNegativeText("确定")
                .setPositiveText("取消")
                .setOnClickListener(object : CustomTextHintDialog.OnDialogClickListener {
                    override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {
                        sensorDialogSure()
                        AppHelper.goBack()
                    }

                    override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {

                    }
                })
                .show()
        }
        sensorDialogExpose()
    }

    override fun layoutId() = R.layout.echo_activity_young_user_been_matching

    override fun initView() {
        // This registration is paired with unregister in onDestroy.
        EventBusHelper.register(this)
        Router.inject(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            showTip()
        }
        initRv()
        initData()
        initObserver()

        // Tapping anywhere on the root layout brings up the missed dialog only once the time is up,
        // as setCountDown does; while time remains a tap does nothing.
        requireView().findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
            if ((data?.remaining_time ?: 0) < 0) showDialog()
        }
        // The system back press shows the same leave prompt as the back icon.
        setOnBackListener {
            showTip()
        }
    }
    override fun onVisible() {
        super.onVisible()
        setTranslucentStatus(true)
        setLightStatus(true)
        EchoTracker.trackPageView("bullet_wait_choose")
        // The scene flag is true while the page is visible and is set back to false in
        // onInvisible.
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", true)
    }

    override fun onInvisible() {
        super.onInvisible()
        SceneManager.setSceneStatus("ECHO_SCENE_MODULE", false)
    }

    /**
     * Events are delivered on the main thread, so views are touched directly. Only three echo_type
     * values are handled, and any other is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onSubscribe(data: IMBean.EchoBean){
        if (data.echo_type == "ECHO_VIEW_AFTER_REPLY") {
            data.data?.let {
                addData(it)
            }
        }else if (data.echo_type == "ECHO_REPLY_SELECTED") {
            // The timer is stopped first so the countdown can't open the missed dialog over the
            // choose dialog.
            countDownLifeCycleTimer.dispose()
            finish = true
            requireActivity().let {
                YoungUserChooseDialog(it)
            }.apply {
                setCancelable(false)
                show()
                chooseDisposable?.dispose()
                // The choose dialog stays up for 3 seconds, then it closes and the conversation
                // opens with the chat_id. If data.data or chat_id is null, the dialog stays open.
                chooseDisposable = Observable.just(data.data)
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        it?.chat_id?.let {
                            dismiss()
                            AppHelper.goBack()
                            val builder = Router.build("/msg/conversation_detail")
                            builder.withParam("conversation_id", it)
                            builder.withParam("conversation_sync", true)
                            builder.navigate()
                        }
                    }
            }
        } else if (data.echo_type == "ECHO_REPLY_NOT_SELECTED") {
            countDownLifeCycleTimer.dispose()
            showDialog()
            finish = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a pending delay from navigating after the fragment is destroyed.
        chooseDisposable?.dispose()
        EventBusHelper.unregister(this)
    }

    private fun sensorDialogExpose() {

    }

    private fun sensorDialogSure() {

    }
}
