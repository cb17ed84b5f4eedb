/*
 * Shows a dialog that cannot be cancelled when a chat task is finished, with the opponent's icon,
 * a next-story button and a seconds countdown. onCreateView builds the binding and sets up the
 * window once. onViewCreated wires the button and starts a TaskCountDown that updates the label
 * and, at zero, calls gotoNextStory just as the button does. gotoNextStory posts a NextStoryEvent
 * carrying sceneId and then dismisses, and onDestroy cancels the timer.
 */
package com.fennevik.ai.friend.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.fennevik.ai.friend.databinding.AifDialogChatTaskFinishedBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

import app.base2.EventBus
import router.Router
import app.image2.ImageLoader
import lib.ai.friend.common.event.ChatTaskFinishedEvent as NextStoryEvent

@NBSInstrumented
class AiFTaskFinishedDialog : BaseDialogFragment() {
    private var binding: AifDialogChatTaskFinishedBinding? = null
    private var timer: CountDownTimer? = null
    var taskFinishUserUrl: String? = null //任务完成用户的图标
    var chapterId: String? = null
    var sceneId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, which runs before onViewCreated, so any field values it assigns are
        // already present when initView reads taskFinishUserUrl.
        Router.inject(this)
    }

    override fun dismissAllowingStateLoss() {
        // Dismisses only while attached with a fragment manager, so a repeat call from the button
        // or the timer after removal does nothing instead of failing.
        if (this.isAdded) {
            if (fragmentManager != null) {
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // The binding is kept across view recreation, so the window layout and the cancel flags
        // are applied only when it is first inflated.
        if (binding == null) {
            binding = AifDialogChatTaskFinishedBinding.inflate(inflater, container, false)
            dialog?.apply {
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // Back presses and outside taps cannot close it, so it normally leaves through
                // gotoNextStory, from the button or the timer.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        val root = binding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.apply { cancel() }//强制无论什么情况都结束计时器
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.apply {
            btnNextStory.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoNextStory()
                }
            })
            ImageLoader.load(iconOpponent, taskFinishUserUrl)
        }
        startShowCountDown(6)//6秒就自动推出
    }

    @SuppressLint("SetTextI18n")
    private fun startShowCountDown(time: Int) {
        binding?.apply {
            tvCountDown.visibility = View.VISIBLE
            tvCountDown.text = "${time}s"
            // With time 6 the timer runs 6000 ms and ticks every 1000 ms, and the label starts at
            // 6s until TaskCountDown rewrites it on each tick.
            timer = TaskCountDown(this, time * 1000L, 1000L, this@AiFTaskFinishedDialog, time)
                .apply { start() }//执行定时器
        }
    }

    fun gotoNextStory() {
        //切换到下一个章节
        EventBus.post(NextStoryEvent(sceneId))
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }


    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }
}
