/*
 * Shows the garden butler entry: an animated spine figure when the pet has slots, otherwise an
 * SVGA fallback, plus a countdown label. bindSpineData and update each take a switch flag and
 * install click handlers. Those handlers open the housekeeper dialog only when the flag was true.
 * update hides or shows the whole view based on the bean's grade and picks the label background.
 * releaseSpine hands cleanup to the spine view.
 */
package com.velneto.game.mining.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.core.common.data.live.Pet
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.databinding.ViewMiningGameButlerBinding
import com.velneto.game.mining.dialog.GameGardenHourseKeeperDialog
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect

import app.live.cpgift.NavManager
import resource.R
import app.util.TimeFormatter as DateUtils2

class GardenGameButlerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with this view as the parent, so the layout's views are added as children of this
     * ConstraintLayout.
     */
    var binding = ViewMiningGameButlerBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        private const val SWITCH_MINE = 0
    }

    /**
     * The flag is the value captured when the listener was set, so a false flag turns every later
     * click into a no-op.
     */
    private fun showGardenHourseKeeperDialog(switch:Boolean) {
        if (switch.not()) return
        val dialog =  GameGardenHourseKeeperDialog()
        NavManager.showDialog(dialog)
    }

    fun bindSpineData(data: Pet?, switch : Boolean) {
        // A null pet or a null slot list counts as zero slots. For example, data = null gives len
        // 0, which takes the SVGA branch.
        val len = data?.current_slots?.size ?: 0
        if (len <= 0) {
            binding.spineView.visibility = View.GONE
            binding.svgaButler.visibility = View.VISIBLE
            binding.svgaButler.setOnNoDoubleClickListenerWithEffect {
               showGardenHourseKeeperDialog(switch)
            }
        } else {
            binding.spineView.visibility = View.VISIBLE
            binding.svgaButler.visibility = View.GONE
            // Data is bound before sizing and the click action, and only here, so the spine view
            // never receives a pet without slots.
            binding.spineView.bindData(data)
            binding.spineView.setSize(100.dpToPx(), 64.dpToPx(), 100.dpToPx(), 90.dpToPx())
            binding.spineView.setOnClickAction {
                showGardenHourseKeeperDialog(switch)
            }
        }
    }

    fun releaseSpine() {
        binding.spineView.release()
    }

    fun setCountdownText(text: String) {
        binding.textView.text = text
    }

    fun update(data: GardenGameInfoBean?,switch : Boolean) {
        // A null bean yields grade 0 and the view stays visible; only a negative grade hides it.
        if ((data?.currentGrade() ?: 0) < 0){
            binding.root.hide()
        }else{
            binding.root.show()
        }
        val target = if (data?.hasButler == true) R.drawable.bg_countdown_butler else R.drawable.bg_countdown_no_butler
        binding.textView.setBackgroundResource(target)
        // The listener is replaced on every update, so the switch value from the latest call is
        // the one that counts.
        binding.root.setOnNoDoubleClickListenerWithEffect {
            showGardenHourseKeeperDialog(switch)
        }
    }

    fun updateCountdown(countdown: Long) {
        // The Long is narrowed to Int before formatting.
        binding.textView.text = DateUtils2.formatHms(countdown.toInt())
    }
}
