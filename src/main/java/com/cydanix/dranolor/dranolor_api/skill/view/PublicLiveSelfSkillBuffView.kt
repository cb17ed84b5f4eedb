/*
 * Shows the user's own skill buff as a countdown label and hides itself when the buff has expired
 * or is not one it displays. bindData picks visibility and background from effect_id and
 * deadline_timestamp, then startCountDown runs a one-second timer that writes the label via
 * parseDuration and, on finish, posts SkillBuffFinishEvent and hides the view. The last bound bean
 * is kept so that a timer cancelled on detach is rebuilt on the next attach.
 */
package com.cydanix.dranolor.dranolor_api.skill.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base2.EventBus
import app.log3.SkillLog
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.fennevik.skill.event.SkillBuffFinishEvent
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveSkillBuffSelfStateViewBinding
import com.cydanix.hide
import com.cydanix.show
import time.TimeUtils

/**
 * 自己的技能Buff状态
 */

class PublicLiveSelfSkillBuffView : FrameLayout {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child
     * when the view is constructed.
     */
    private var binding: PublicLiveSkillBuffSelfStateViewBinding? = PublicLiveSkillBuffSelfStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * At most one timer runs, because startCountDown cancels the old one; null means no countdown
     * is active.
     */
    private var timer: CountDownTimer? = null // 最新显示倒计时

    private var boundBean: SkillBuffBean? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinding instead of resuming recomputes the remaining time from the deadline, so
        // seconds spent detached are already subtracted; the null check keeps a running timer from
        // being replaced.
        if (timer == null) boundBean?.let { bindData(it) }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops ticks and onFinish after detach, and clearing the field is what lets
        // onAttachedToWindow restart it.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Pads to two digits, e.g. 7 gives "07" and 45 gives "45"; any value above 60 gives "00".
     */
    private fun getFormatStr(t: Long): String {
        return if (t <= 60) {
            if (t < 10) "0$t" else "$t"
        } else {
            "00"
        }
    }

    private fun startCountDown(bean: SkillBuffBean, duration: Long) {
        timer?.let {
            it.cancel()
            timer = null
        }
        // duration is in seconds, so e.g. 90 becomes a 90,000 ms timer ticking every 1,000 ms.
        timer = object : CountDownTimer(duration * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // 每1秒调一次
                MainDispatcher.postDelayed(0) {
                    binding?.let {
                        when(bean.effect_id) {
                            3-> {
                                binding?.stateText?.text = "禁言 (${parseDuration(millisUntilFinished / 1000)})"
                            }
                            2-> {
                                binding?.stateText?.text = "胡言乱语 (${parseDuration(millisUntilFinished / 1000)})"
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            override fun onFinish() {
                // 倒计时完成后，发送结束事件并隐藏
                when(bean.effect_id) {
                    3-> {
                        EventBus.post(SkillBuffFinishEvent(bean))
                    }
                    2-> {
                        EventBus.post(SkillBuffFinishEvent(bean))
                    }
                    else -> {
                    }
                }

                MainDispatcher.postDelayed(0) {
                    this@PublicLiveSelfSkillBuffView.hide()
                }
            }
        }
        timer?.start()
    }

    /**
     * 绑定数据
     */
    fun bindData(data: SkillBuffBean) {
        boundBean = data
        // 界面刚刚收到buff消息存在着的时候, 就要启动时钟

        // 判断当前的时间是否已经过了，deadline_timestamp 如果过了，则直接不显示，gone 掉
        // 如果没到，则显示，且启动定时器
        val curTs = TimeUtils.now()  //毫秒戳
        // deadline_timestamp is in seconds; scaling it keeps the comparison in milliseconds
        // against TimeUtils.now().
        val deadlineTs = data.deadline_timestamp * 1000  //毫秒戳

        // effect_id 5 skips this expiry check, though the when below hides it and the rest check
        // still decides whether a timer starts.
        if (curTs >= deadlineTs && data.effect_id != 5) {
            SkillLog.logDebug("SelfSkillBuffView bind, already arrive at deadline, gone  " + SkillLog.describeBuff(data) )
            this.hide()
        } else {
            SkillLog.logDebug("SelfSkillBuffView bind, show " + SkillLog.describeBuff(data) )
            binding?.let {
                when(data.effect_id) {
                    3-> {
                        it.stateText.setBackgroundResource(R.mipmap.live_skill_disable_voice_bg)
                        this.show()
                    }
                    2-> {
                        it.stateText.setBackgroundResource(R.mipmap.live_skill_ramble_speech_bg)
                        this.show()
                    }
                    else -> {
                        this.hide()
                    }
                }
            }

            // Remaining whole seconds, e.g. a deadline of 5090 with now at 5,000,000 ms gives 90,
            // shown as "01:30".
            val rest = data.deadline_timestamp - TimeUtils.now() / 1000
            if (rest > 0) {
                startCountDown(data, rest)
            } else {
                this.hide()
            }
        }
    }

    fun parseDuration(secs: Long): String {
        val hd = 60 * 60L
        val md = 60L

        // Example: 3725 gives h 1, m 2, s 5 and "01:02:05"; 125 gives "02:05".
        val h = secs / hd
        val mt = secs - (h * hd)

        val m = mt / md
        val s = mt - (m * md)

        // Zero parts keep "00", hour stays empty unless h is positive, and isNullish on hour picks
        // the three-part or two-part form.
        var minute = "00"
        var second = "00"
        var hour = ""
        if (s > 0) second = getFormatStr(s)
        if (m > 0) minute = getFormatStr(m)
        if (h > 0) hour = getFormatStr(h)

        return if (!hour.isNullish()) "$hour:$minute:$second" else "$minute:$second"
    }
}
