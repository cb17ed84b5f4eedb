/*
 * Shows a dialog of up to three recommended anchors supplied by AiFViewModel, where the user can
 * say hi to one or ask for another set. onViewCreated creates the view model, observes its
 * recommend list and say-hi target, wires the buttons and fetches with sceneId. Each list emission
 * fills three fixed slots through bindItem1 to bindItem3. Tapping a slot's select button calls
 * sayHi, and when the say-hi target emits, the dialog dismisses itself. Each dismissal posts
 * AnchorRecommendCloseEvent carrying sceneId, and exposure and clicks are reported to the
 * analytics service.
 */
package com.fennevik.ai.friend.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.image2.ImageLoader
import app.scheduling.MainDispatcher as TaskUtils
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsProvider
import app.base2.EventBus as EventBusManager
import router.Router
import lib.ai.friend.common.event.AnchorRecommendFinishedEvent as AnchorRecommendCloseEvent
import com.cydanix.hide as setGone
import com.cydanix.show as setVisible
import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.bean.AiRecommendAnchor
import com.fennevik.ai.friend.databinding.AifDialogAnchorRecommendBinding
import com.fennevik.ai.friend.viewmodel.AiFViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class AiFAnchorRecommendDialog : BaseDialogFragment() {
    /**
     * Inflated once in onCreateView and reused on later calls; every binder does nothing while it
     * is null.
     */
    private var binding: AifDialogAnchorRecommendBinding? = null
    /**
     * Created in initViewModelObserver and scoped to this fragment; initView and loadData skip
     * their work while it is null.
     */
    private var aifViewModel: AiFViewModel? = null
    /**
     * Sent with fetchRecommendAnchors and the close event, and used as popup_type in the exposure
     * and change-click events; it may stay null.
     */
    var sceneId: String? = null

    /**
     * Fills slot 1, and bindItem2 and bindItem3 do the same for slots 2 and 3. A null anchor only
     * clears the avatar, shows the placeholder nickname and hides the sex/age row, so views made
     * visible by an earlier bind stay as they were.
     */
    private fun bindItem1(recommendInfo: AiRecommendAnchor?) {
        binding?.let {
            if (recommendInfo == null) {
                it.ivAvtar1.setImageResource(0)
                it.tvNickname1.text = "努力寻找小姐姐中..."
                it.llSexAge1.setGone()
            } else {
                it.ivRecommend1Bg.setVisible()
                it.ivRecommend1AvatarBg.setVisible()
                // Clears the previous avatar before ImageLoader starts, so the slot does not keep
                // the former anchor's picture while the new one loads.
                it.ivAvtar1.setImageResource(0)
                it.ivAvtar1.setVisible()
                it.tvNickname1.setVisible()
                it.llSexAge1.setVisible()
                it.ivSelectHer1.setVisible()
                ImageLoader.load(it.ivAvtar1, recommendInfo.avatarUrl, isCircle = true)
                it.tvNickname1.text = recommendInfo.nickname
                // Only sex 0 gets the male icon; any other value, for example 1 or 2, gets the
                // female one.
                if (recommendInfo.sex == 0) {
                    it.imgSex1.setImageResource(R.drawable.aif_male)
                } else {
                    it.imgSex1.setImageResource(R.drawable.aif_female)
                }
                it.tvAgeStr1.text = recommendInfo.ageStr
                it.ivSelectHer1.setImageResource(R.drawable.aif_recommend_select_her_bg)
                // Each bind replaces the listener, so a tap acts on the anchor the slot currently
                // shows.
                it.ivSelectHer1.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // An anchor with a null id ignores the tap, with no sayHi call and no
                        // tracking.
                        recommendInfo.id?.let { id ->
                            aifViewModel?.sayHi(id)
                            sensorClick(id)
                        }
                    }
                })
            }
        }
    }

    private fun bindItem2(recommendInfo: AiRecommendAnchor?) {
        binding?.let {
            if (recommendInfo == null) {
                it.ivAvtar2.setImageResource(0)
                it.tvNickname2.text = "努力寻找小姐姐中..."
                it.llSexAge2.setGone()
            } else {
                it.ivRecommend2Bg.setVisible()
                it.ivRecommend2AvatarBg.setVisible()
                it.ivAvtar2.setImageResource(0)
                it.ivAvtar2.setVisible()
                it.tvNickname2.setVisible()
                it.llSexAge2.setVisible()
                it.ivSelectHer2.setVisible()
                ImageLoader.load(it.ivAvtar2, recommendInfo.avatarUrl, isCircle = true)
                it.tvNickname2.text = recommendInfo.nickname
                if (recommendInfo.sex == 0) {
                    it.imgSex2.setImageResource(R.drawable.aif_male)
                } else {
                    it.imgSex2.setImageResource(R.drawable.aif_female)
                }
                it.tvAgeStr2.text = recommendInfo.ageStr
                it.ivSelectHer2.setImageResource(R.drawable.aif_recommend_select_her_bg)
                it.ivSelectHer2.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        recommendInfo.id?.let { id ->
                            aifViewModel?.sayHi(id)
                            sensorClick(id)
                        }
                    }
                })
            }
        }
    }

    private fun bindItem3(recommendInfo: AiRecommendAnchor?) {
        binding?.let {
            if (recommendInfo == null) {
                it.ivAvtar3.setImageResource(0)
                it.tvNickname3.text = "努力寻找小姐姐中..."
                it.llSexAge3.setGone()
            } else {
                it.ivRecommend3Bg.setVisible()
                it.ivRecommend3AvatarBg.setVisible()
                it.ivAvtar3.setImageResource(0)
                it.ivAvtar3.setVisible()
                it.tvNickname3.setVisible()
                it.llSexAge3.setVisible()
                it.ivSelectHer3.setVisible()
                ImageLoader.load(it.ivAvtar3, recommendInfo.avatarUrl, isCircle = true)
                it.tvNickname3.text = recommendInfo.nickname
                if (recommendInfo.sex == 0) {
                    it.imgSex3.setImageResource(R.drawable.aif_male)
                } else {
                    it.imgSex3.setImageResource(R.drawable.aif_female)
                }
                it.tvAgeStr3.text = recommendInfo.ageStr
                it.ivSelectHer3.setImageResource(R.drawable.aif_recommend_select_her_bg)
                it.ivSelectHer3.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        recommendInfo.id?.let { id ->
                            aifViewModel?.sayHi(id)
                            sensorClick(id)
                        }
                    }
                })
            }
        }
    }

    /**
     * Dismisses only while attached and a fragment manager is present, so later calls from the
     * close button or the say-hi observer are ignored.
     */
    override fun dismissAllowingStateLoss() {
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, 0)
        // Runs before onViewCreated, where loadData and sensorExpose first read sceneId.
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With this guard, the binding and the window and cancel setup are applied only on the
        // first inflation.
        if (binding == null) {
            binding = AifDialogAnchorRecommendBinding.inflate(inflater, container, false)
            // Provisional size; onStart later replaces the height with the display height.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.setCancelable(true)
            dialog?.setOnCancelListener {
                EventBusManager.post(AnchorRecommendCloseEvent(sceneId))
            }
            dialog?.setCanceledOnTouchOutside(true)
        }
        return binding?.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, whether it comes from the close button, a say-hi success or a
        // cancel.
        EventBusManager.post(AnchorRecommendCloseEvent(sceneId))
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val windowManager = activity?.windowManager
        // With no activity the metrics keep their defaults, so heightPixels is 0.
        windowManager?.defaultDisplay?.getMetrics(dm)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewModelObserver creates aifViewModel, and without it initView
        // returns early and loadData does nothing.
        initViewModelObserver()
        initView()
        loadData()
    }

    /**
     * Wires the change button, its label and the close button, then reports one exposure for each
     * view creation.
     */
    private fun initView() {
        if (aifViewModel == null) {
            return
        }
        binding?.let {
            it.btnChange.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Change refetches with the same sceneId; the new list arrives through the
                    // observer and rebinds all three slots.
                    loadData()
                    sensorClick()
                }
            })
            it.tvChange.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    loadData()
                    sensorClick()
                }
            })
            it.close.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
        sensorExpose()
    }

    private fun initViewModelObserver() {
        if (aifViewModel == null) {
            aifViewModel = ViewModelProvider(this)[AiFViewModel::class.java]
        }
        // Both observers pass the value to TaskUtils.post instead of binding inside the callback,
        // and they stop with the view lifecycle.
        aifViewModel?.getRecommendAnchors()?.observeLiveData(false, viewLifecycleOwner, Observer { recomandAnchors ->
            TaskUtils.post { onBindRecommendListView(recomandAnchors) }
        })
        aifViewModel?.getSayHiTarget()?.observeLiveData(false, viewLifecycleOwner, Observer { id ->
            TaskUtils.post { onSayHiSuccess(id) }
        })
    }

    /**
     * Missing positions become null through getOrNull. For example, a two-item list fills slots 1
     * and 2 and shows the placeholder in slot 3, and a null list puts placeholders in all three.
     * Items past index 2 are not shown.
     */
    private fun onBindRecommendListView(recommendAnchors: List<AiRecommendAnchor>?) {
        binding?.let {
            val size: Int? = recommendAnchors?.size
            val anchor1: AiRecommendAnchor? = recommendAnchors?.getOrNull(0)
            val anchor2: AiRecommendAnchor? = recommendAnchors?.getOrNull(1)
            val anchor3: AiRecommendAnchor? = recommendAnchors?.getOrNull(2)
            // clRoot is made visible on every emission, including a null or empty list.
            it.clRoot.setVisible()
            bindItem1(anchor1)
            bindItem2(anchor2)
            bindItem3(anchor3)
        }
    }

    /**
     * Any emitted target closes the dialog; the id itself is not used.
     */
    private fun onSayHiSuccess(id: String) {
        dismissAllowingStateLoss()
    }

    private fun loadData() {
        aifViewModel?.fetchRecommendAnchors(sceneId)
    }

    private fun sensorExpose() {
        val eventProperties = EventProperties("popup_expose")
            .put("\$title", "aigf_real_anchor")
            .put("popup_type", sceneId)
        // Nothing is tracked when getService returns null.
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(eventProperties)
    }

    private fun sensorClick() {
        val eventProperties = EventProperties("popup_click")
            .put("\$title", "aigf_real_anchor")
            .put("popup_type", sceneId)
            .put("button_content", "change")
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(eventProperties)
    }

    /**
     * Unlike the other events, popup_type here comes from getRecommendKeyword, not from sceneId.
     */
    private fun sensorClick(id: String) {
        val eventProperties = EventProperties("popup_click")
            .put("\$title", "aigf_real_anchor")
            .put("popup_type", aifViewModel?.getRecommendKeyword())
            .put("button_content", "sayhi")
            .put("attachment_id", id)
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(eventProperties)
    }
}
