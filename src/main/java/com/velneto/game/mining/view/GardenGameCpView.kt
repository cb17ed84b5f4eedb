/*
 * A frame view that shows either a locked or an unlocked panel for a game info bean, each inflated
 * from its own view stub the first time it is needed. Each update call hides both panels, reuses
 * or creates the cached binding for the chosen one, and rebinds its click callback and avatars.
 * The locked panel can run a repeating animation on a main-thread coroutine scope. The destroy
 * method cancels that scope, after which no new animation can run.
 */
package com.velneto.game.mining.view

import session.UserSession
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.garden.anim.ViewAnimations
import app.image2.ImageLoader
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameCpBinding
import com.velneto.game.mining.databinding.ViewMiningGameItemCpLockBinding
import com.velneto.game.mining.databinding.ViewMiningGameItemCpUnlockBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.view.UiKitSVGARecycledImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GardenGameCpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = ViewMiningGameCpBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until the first lock update; a stub can be inflated only once, so the binding is kept
     * for reuse.
     */
    private var vsCpLockBinding: ViewMiningGameItemCpLockBinding? = null
    private var vsCpUnlockBinding: ViewMiningGameItemCpUnlockBinding? = null

    /**
     * Uses the main dispatcher because the animation loop touches views.
     */
    private val viewScope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives the bean from the most recent update when either panel's click image is tapped.
     */
    var onClickCpView:((GardenGameInfoBean) -> Unit)? = null

    init {
        clipChildren = false
    }

    fun destroy(){
        viewScope.cancel()
    }
    /**
     * Hides both panels so only the one chosen by update is shown; a running lock animation is not
     * stopped here.
     */
    private fun release(){
        vsCpLockBinding?.root?.hide()
        vsCpUnlockBinding?.root?.hide()
    }

    private fun playLockAnimation(
        svgaRecyclerImageView: UiKitSVGARecycledImageView?,
        scaleView: View?
    ): Job? {
        // Returns null without launching when either view is missing.
        if (svgaRecyclerImageView == null || scaleView == null) return null
        return viewScope.launch {
            // Each pass plays the SVGA once and bounces scaleView, then waits 2000 ms, so a cycle
            // starts about every two seconds until the job or scope is cancelled.
            while (isActive) {
                svgaRecyclerImageView.loops = 1
                svgaRecyclerImageView.init("mining_game_lock.svga") {
                    svgaRecyclerImageView.startAnimation()
                }
                ViewAnimations.playBounce(scaleView).apply { start() }
                delay(2000) // 循环间隔，可调整
            }
        }
    }

    /**
     * Holds the current lock loop so that a new one replaces it instead of running alongside it.
     */
    private var cpLockJob: Job? = null

    interface UpdateType {
        object LockType : UpdateType
        object UnlockType : UpdateType
    }

    fun update(updateType: UpdateType, bean: GardenGameInfoBean, isNewSolution : Boolean = false) {
        release()
        // Any other UpdateType implementation matches neither branch and leaves both panels
        // hidden.
        if (updateType == UpdateType.LockType) {
            (vsCpLockBinding ?: ViewMiningGameItemCpLockBinding.bind(binding.stub.inflate()).apply {
                vsCpLockBinding = this
            }).apply {
                root?.show()
                clickImage.setOnNoDoubleClickListenerWithEffect {
                    this@GardenGameCpView.onClickCpView?.invoke(
                        bean
                    )
                }
                ImageLoader.loadUrl(
                    avatarImage,
                    UserSession.member.realAvatar,
                    circle = true
                )
                // Only a new solution restarts the loop; otherwise a loop started earlier keeps
                // running.
                if(isNewSolution){
                    cpLockJob?.cancel()
                    cpLockJob = playLockAnimation(svgaView, scaleView)
                }
            }
        } else if (updateType == UpdateType.UnlockType) {
            (vsCpUnlockBinding ?: ViewMiningGameItemCpUnlockBinding.bind(binding.secondStub.inflate()).apply {
                vsCpUnlockBinding = this
            }).apply {
                root?.show()
                clickImage.setOnNoDoubleClickListenerWithEffect {
                    this@GardenGameCpView.onClickCpView?.invoke(
                        bean
                    )
                }
                ImageLoader.loadUrl(
                    avatarImage, UserSession.member.realAvatar,
                    circle = true
                )
                ImageLoader.loadUrl(
                    partnerAvatar, bean.cpMember?.avatar,
                    circle = true
                )
            }
        }
    }
}
