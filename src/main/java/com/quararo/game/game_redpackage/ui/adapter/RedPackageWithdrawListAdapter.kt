/*
 * Shows a list of withdrawal options in which one item is selected at a time, and picks the holder
 * class for each row from the item's stage_hint. setItems replaces the list, then passes the
 * default choice through setSelectedItem. That method stores the selection, redraws every row and
 * tells the registered callback. Clicks on default rows, and the lambda handed to the other
 * holders, also go through setSelectedItem. Register the callback before calling setItems if it
 * must hear the initial selection.
 */
package com.quararo.game.game_redpackage.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.dp
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.tracking3.TrackEvent
import com.quararo.game.game_redpackage.databinding.ItemRedPackageWithdrawListBinding
import com.quararo.game.game_redpackage.databinding.ItemRedPackageWithdrawSevenDayListBinding
import com.quararo.game.game_redpackage.ui.adapter.viewholder.GardenLevelExclusiveViewHolder
import com.quararo.game.game_redpackage.ui.adapter.viewholder.NewRegisterExclusiveViewHolder
import com.quararo.game.game_redpackage.ui.adapter.viewholder.RedPackageSevenDaySignViewHolder
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.services.ServiceLocator

class RedPackageWithdrawListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only this adapter writes it, through setSelectedItem; null means nothing is selected.
     */
    var selectedItem: GameRedPackageWithdrawBean? = null
        private set

    /**
     * Hears every selection change, including the one made inside setItems; while null, changes go
     * unreported.
     */
    private var selectionListener: WithdrawItemCallback? = null

    fun setOnItemSelectedListener(listener: WithdrawItemCallback) {
        selectionListener = listener
    }

    private val items = mutableListOf<GameRedPackageWithdrawBean>()

    /**
     * Copies data into the adapter's own list, so later edits to the caller's list show only after
     * another call.
     */
    fun setItems(data: List<GameRedPackageWithdrawBean>, defaultSelect: GameRedPackageWithdrawBean?) {
        items.clear()
        items.addAll(data)
        // No separate notify is needed because setSelectedItem already calls notifyDataSetChanged.
        setSelectedItem(defaultSelect)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull sends an out-of-range position to the default type instead of throwing. For
        // example, a hint of limit_first_03 gives type 4, limit_first_158 gives type 3, and any
        // other hint or null gives type 1.
        return when (items.getOrNull(position)?.stage_hint) {
            "limit_first_03" -> VIEW_TYPE_SEVEN_DAY
            "limit_first_158" -> VIEW_TYPE_GARDEN_LEVEL
            else -> VIEW_TYPE_DEFAULT
        }
    }

    fun setSelectedItem(item: GameRedPackageWithdrawBean?) {
        selectedItem = item
        // A full redraw is used because the old and the new selected rows both need their border
        // changed, and no positions are tracked.
        notifyDataSetChanged()
        // The callback runs after the redraw and may receive null.
        selectionListener?.onItemSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_GARDEN_LEVEL -> {
                // All three special view types inflate the same seven-day layout and differ only
                // in the holder class that binds it.
                val binding = ItemRedPackageWithdrawSevenDayListBinding.inflate(inflater, parent, false)
                GardenLevelExclusiveViewHolder(binding)
            }
            VIEW_TYPE_SEVEN_DAY -> {
                val binding = ItemRedPackageWithdrawSevenDayListBinding.inflate(inflater, parent, false)
                NewRegisterExclusiveViewHolder(binding)
            }
            VIEW_TYPE_SEVEN_DAY_SIGN -> {
                val binding = ItemRedPackageWithdrawSevenDayListBinding.inflate(inflater, parent, false)
                RedPackageSevenDaySignViewHolder(binding)
            }
            else -> {
                val binding = ItemRedPackageWithdrawListBinding.inflate(inflater, parent, false)
                RedPackageListViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is outside the list.
        val item = items.getOrNull(position) ?: return
        when (holder) {
            is RedPackageListViewHolder -> bindRedPackageItem(holder, item)
            is NewRegisterExclusiveViewHolder -> holder.update(holder, item, selectedItem) { setSelectedItem(it) }
            is GardenLevelExclusiveViewHolder -> holder.update(holder, item, selectedItem) { setSelectedItem(it) }
            is RedPackageSevenDaySignViewHolder -> holder.update(holder, item, selectedItem) { setSelectedItem(it) }
        }
    }

    private fun bindRedPackageItem(holder: RedPackageListViewHolder, item: GameRedPackageWithdrawBean) {
        holder.binding.run {
            amountText.text = item.money_name.toString()
            // Selection is matched by stage_id, not by object identity.
            val isChecked = item.stage_id == selectedItem?.stage_id

            container.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
            // A selected row gets a 1dp stroke in all three states and any other row gets none;
            // the stroke color is fixed, so only the width marks the selection.
            val borderWidth = if (isChecked) 1.dp() else 0
            container.setStateStrokeWidth(borderWidth, borderWidth, borderWidth)

            val normalBorderColor = Color.parseColor("#0095FF")
            container.setStateStrokeColor(normalBorderColor, normalBorderColor, normalBorderColor)

            // Title and action are hidden first because holders are recycled; only the invite_new
            // case shows them again.
            titleText.visibility = View.GONE
            actionText.visibility = View.GONE

            when (item.stage_hint) {
                "invite_new" -> {
                    dateText.visibility = View.VISIBLE
                    statusText.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                    actionText.visibility = View.VISIBLE

                    // A limit_times of 0 shows the invite prompt; a value of 3 shows the
                    // remaining-count text with 3.
                    titleText.text = if (item.limit_times == 0) "邀请拉新增加可提现次数" else "剩余可提现次数：${item.limit_times}"

                    actionText.setOnNoDoubleClickListenerWithEffect {
                        // The invite entry only opens when the AB switch enables it
                        val isActionType = ConfigManager.getModuleConfigPref()
                            .get()
                            ?.tt_ab_switch
                            ?.is_garden_invite_available == true

                        // If the switch is off or the config is absent, the == true check fails,
                        // so only a toast appears, with no navigation and no tracking.
                        if (!isActionType) {
                            ToastUtil2.show("邀请功能暂未开启，敬请期待")
                            return@setOnNoDoubleClickListenerWithEffect
                        }
                        Router2.to("/game/package/goto_invite").navigate()
                        // Tracking runs after navigation and is skipped when no tracker is
                        // registered.
                        ServiceLocator.get(MomentTracker::class.java)?.track(
                            TrackEvent("mutual_click_template")
                                .put("\$title", "redpackage_withdrawal")
                                .put("\$element_content", "invite")
                        )
                    }
                }
                "limit_first" -> {
                    dateText.visibility = View.GONE
                    statusText.visibility = View.VISIBLE
                }
                else -> {
                    dateText.visibility = View.GONE
                    statusText.visibility = View.GONE
                }
            }

            // NoDoubleClickListener filters rapid repeat clicks. Clicking the row that is already
            // selected still redraws the list and notifies the callback.
            container.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    setSelectedItem(item)
                }
            })
        }
    }

    fun setFirstPayActive(active: Boolean) {
        // Only the first item whose hint is limit_first_158 changes. That bean is edited in place,
        // and the list is redrawn even when no item matches.
        val gardenItem = items.find { it.stage_hint == "limit_first_158" }
        gardenItem?.first_pay_active = active
        notifyDataSetChanged()
    }

    class RedPackageListViewHolder(val binding: ItemRedPackageWithdrawListBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE_DEFAULT = 1
        const val VIEW_TYPE_SEVEN_DAY = 4
        const val VIEW_TYPE_GARDEN_LEVEL = 3
        const val VIEW_TYPE_SEVEN_DAY_SIGN = 2
    }
}
