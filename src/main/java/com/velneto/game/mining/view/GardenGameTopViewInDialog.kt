/*
 * A FrameLayout header inflates its own layout and fills it from two sources: a repository flow of
 * game info sets the subtitle, and a wallet network call sets the title. Nothing loads until
 * initView registers the view as a lifecycle observer, which triggers onCreate. The owner of the
 * view supplies the instruction-dialog callback from outside.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.garden.api.GardenService
import com.velneto.game.mining.databinding.GardenGameTopLayoutInDialogBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import app.garden.anim.NumberFormatter
import app.guide.GardenGameDataRepository
import app.net.request.launchHttp
import router.Router
import session.UserSession

class GardenGameTopViewInDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {
    val binding = GardenGameTopLayoutInDialogBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The callback is read at click time, so it can be assigned after construction; while it
        // is null a tap does nothing.
        binding.leftImage.setOnNoDoubleClickListener {
            showGoldInstructionDialog?.invoke()
        }
        binding.subtitleText.setOnNoDoubleClickListener {
            showGoldInstructionDialog?.invoke()
        }
    }

    fun initView(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The collection runs in the owner's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed. A null game info leaves the subtitle as it was.
        owner.lifecycle.coroutineScope.launchSafe {
            GardenGameDataRepository.gameInfo
                .collect { gameInfo ->
                    gameInfo?.let {
                        binding.subtitleText.text = NumberFormatter.formatCount(it.currentTotalGoldCount())
                    }
                }
        }
        owner.lifecycle.coroutineScope.launchHttp {
            val walletInfo = GardenService.createService().getWalletInfo(UserSession.getUserId())
            if (walletInfo != null) {
                // A missing gold value is shown as the formatted count of 0.
                binding.titleText.text = NumberFormatter.formatCount(walletInfo.gold ?: 0L)
            }
        }
        // Tapping the coin area opens the recharge page
        binding.rightLayout.setOnNoDoubleClickListener {
            Router.build("/pay/recharge").navigate()
        }
    }

    var showGoldInstructionDialog: (() -> Unit)? = null
    var showUpgradeInstructionDialog: (() -> Unit)? = null
}
