/*
 * Shows a reward guide overlay beside the first free "add" seat in the live room's three-mic
 * container, but only while the ADD_PLAYMATE red-packet task is still to do and the current user
 * has not yet seen the guide. onCreateView makes one attempt and also subscribes to
 * ROOM_INFO_CHANGE messages, and each of those messages triggers another attempt. An attempt waits
 * one second, then checks the conditions and either shows or hides the guide. Showing positions
 * the guide, picks its background, fills in its text and starts its scale animation. The companion
 * map shownGuides is shared by every instance, and tryShowJob keeps attempts from overlapping.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.garden.anim.LoopAnimController
import com.cydanix.MoneyFormatter as AmountFormatter
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.invisible
import com.cydanix.show
import com.alrivio.base.component.MVVMComponent
import app.common.ViewLocationHelper
import app.common.convertRectToView
import app.coroutine2.launchCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.redpacket2.RedPacketTaskModel
import app.net.request.launchHttp
import session.UserSession
import app.wss.WssMessageManager

class LivePririLixComponent : MVVMComponent<PublicLiveFragment, Any, LivePririLixComponent.MyViewModel>() {

   private val taskRepository by lazy { RedPacketTaskModel() }
    private val viewExposureTracker by lazy { LoopAnimController() }



    /**
     * While this job is active, new attempts are dropped rather than queued, so a burst of
     * room-change messages leads to a single check.
     */
    private var tryShowJob: Job? = null
    class MyViewModel : ViewModel() {

    }

    private fun tryShowPririLix() {
        if (this.tryShowJob?.isActive == true){
            return
        }
        this.tryShowJob = getScope().launchHttp {
            // Seat views laid out during this second can still pass the nonzero width and height
            // test in findAvailableAddSeat.
            delay(1000)
            val item = canShowPririLix()
            if (item.first) {
                showPririLix(item.second)
            } else {
                hidePririLix()
            }
        }
    }

    companion object {
        // 按用户记录引导是否还可以展示，展示后置为 false
        val shownGuides = mutableMapOf<String?, Boolean>()
    }



    private suspend fun canShowPririLix(): Pair<Boolean, GameRedPackageTaskBean?> {
        val task = taskRepository.getTask(GameRedPackageTaskBean.TaskType.ADD_PLAYMATE.task)
        // A user with no entry yet counts as able to see the guide; showPririLix stores false, so
        // it shows at most once per user while the process lives.
        val taskShowed = shownGuides[UserSession.getUserId()] ?: true

        // All three conditions must hold, for example a null task fails the isTodoTask check and
        // the guide is hidden. The task is returned either way, but only showPririLix uses it.
        return (taskShowed && findAvailableAddSeat() != null && (task?.isTodoTask == true)) to task
    }


    private fun showPririLix(bean: GameRedPackageTaskBean?) {
        getFragment()?.mBinding?.includePririLix?.root?.let {
            // 计算并设置引导层位置
            positionGuideView(it)
            // The user is marked as shown only when the guide's root view exists.
            shownGuides[UserSession.getUserId()] = false
            show(it)
            viewExposureTracker.startScaleAnim(this, it)
        }

        getFragment()?.mBinding?.includePririLix?.let {
            it.titleTextView.text = bean?.reward_msg
            // A null bean leaves the title null and formats a reward of 0.
            it.subtitleTextView.text = AmountFormatter.format(bean?.reward ?: 0L)
        }


    }

    private fun updateBackground(guideView: View, targetView: View) {
        if (isAnchorOverlappingBg(targetView)) {
            guideView.setBackgroundResource(R.drawable.ic_live_guide_b)
        } else {
            guideView.setBackgroundResource(R.drawable.ic_live_guide)
        }
    }



    internal fun hidePririLix() {
        getFragment()?.mBinding?.includePririLix?.root?.let {
            it.invisible()
            // Stops the animation that showPririLix started on the same view.
            viewExposureTracker.stopScaleAnim(it)
        }
    }

    override fun onCreateView() {
        super.onCreateView()
        tryShowPririLix()

        "onCreateView: $this"

        subscribeData()
    }


    override fun notifyUpdate() {
        super.notifyUpdate()
        "onResume: $this"
    }

    /**
     * Candidates are checked in a fixed order: left relation, right relation, left room6
     * background, then right room6 background. The first one that is visible and has a positive
     * size wins. Returns null if the container binding is missing or no candidate qualifies.
     */
    private fun findAvailableAddSeat(): View? {
        val container =
            getFragment()?.mPublicLiveThreeMicContainer?.mBinding ?: return null

        val bInfo = container
        val target = when {
            bInfo.leftAddRelation.isVisibleAndSized() -> bInfo.leftAddRelation
            bInfo.rightAddRelation.isVisibleAndSized() -> bInfo.rightAddRelation
            bInfo.ivAddLeftBgRoom6.isVisibleAndSized() -> bInfo.ivAddLeftBgRoom6
            bInfo.ivAddRightBgRoom6.isVisibleAndSized() -> bInfo.ivAddRightBgRoom6
            else -> null
        }
        return target
    }

    private fun View.isVisibleAndSized(): Boolean {
        return visibility == View.VISIBLE && width > 0 && height > 0
    }

    /**
     * If no seat is found, the guide keeps its previous margins. The seat's rectangle is converted
     * into the coordinates of the guide's parent, because the margins are measured from that
     * parent.
     */
    private fun positionGuideView(guideView: View) {
        val targetView = findAvailableAddSeat()
        targetView?.let { target ->
            val targetRect = ViewLocationHelper.getViewLocation(target)
            val rootView = guideView.parent as View
            val convertedRect = targetRect.convertRectToView(rootView)
            val layoutParams =
                guideView.layoutParams as ViewGroup.MarginLayoutParams

            // For example, a converted x of 300 becomes 300 minus 80dp for the right room6
            // background, and 300 plus 10dp for any other seat.
            layoutParams.leftMargin = convertedRect.x + computeGuideLeftOffset(targetView)
            layoutParams.topMargin = convertedRect.y
            guideView.layoutParams = layoutParams

            // 动态设置背景
            updateBackground(guideView, targetView)
        }
    }


    private fun subscribeData(){
        getScope().launchCoroutine {
            // Every ROOM_INFO_CHANGE message re-runs the check, so the guide can appear or hide as
            // seats change.
            WssMessageManager.subscribe<DranoLorRoomMsg>("ROOM_INFO_CHANGE").collect {
                tryShowPririLix()
            }
        }
    }

    private fun computeGuideLeftOffset(targetView: View): Int {
        // 锚点为右侧房间背景图时向左偏移
        return if (isAnchorOverlappingBg(targetView)) {
            (-80).dpToPx()
        } else {
            10.dpToPx()
        }
    }

    /**
     * Only the right room6 background counts here; it selects both the alternate background in
     * updateBackground and the negative left offset.
     */
    private fun isAnchorOverlappingBg(targetView: View): Boolean{

        val container =
            getFragment()?.mPublicLiveThreeMicContainer


        return  container?.mBinding?.ivAddRightBgRoom6 == targetView
    }


}
