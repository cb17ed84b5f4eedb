/*
 * Shows a full-screen dialog that lists steal records from a GardenGameStealListBean passed in
 * through the fragment arguments. newInstance stores the bean in a Bundle. onCreateView builds the
 * binding once, then initView installs the list adapter and click handlers before initData reads
 * the bean and fills that adapter. Every way out reports through onDialogDismiss: true when the
 * dialog is closed or cancelled, and false when it hands off to GameGardenHourseKeeperDialog.
 */
package com.velneto.game.mining.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararo.game.game_common.bean.GardenGameStealListBean
import com.quararo.game.game_common.databinding.DialogGameBeStolenListBinding
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.setVisibleOrGone
import com.velneto.game.mining.adapter.GameStolenListAdapter
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.live.cpgift.NavManager

class GameBeStolenListDialog : BaseDialogFragment() {

    /**
     * Called with true when the dialog is closed through countText or cancelled, and with false
     * when actionButton opens the keeper dialog.
     */
    var onDialogDismiss: ((isClose: Boolean) -> Unit)? = null

    /**
     * Kept between onCreateView calls, so the view is inflated once and the setup runs only once.
     */
    private var mBinding: DialogGameBeStolenListBinding? = null

    companion object {
        fun newInstance(stealListBean: GardenGameStealListBean) = GameBeStolenListDialog().apply {
            arguments = Bundle().apply {
                putSerializable("stealListBean", stealListBean)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogGameBeStolenListBinding.inflate(inflater, container, false)
            // Must run before initData, because initData gets the adapter from stolenList.adapter,
            // and that adapter is created here; in the other order the adapter would be null and
            // the list would stay empty.
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it stretches the window to
        // fill both dimensions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initData() {
        val stealListBean = arguments?.getSerializable("stealListBean") as? GardenGameStealListBean
        var adapter: GameStolenListAdapter? = null
        mBinding?.apply {
            nameText.text = stealListBean?.residue_amount.toString()
            adapter = stolenList.adapter as? GameStolenListAdapter
        }
        // When the bean or its list is absent, the adapter keeps no data and the list shows
        // nothing.
        stealListBean?.list?.let { adapter?.setData(it) }
    }

    private fun initView() {
        mBinding?.apply {
            // The content is shown only when isOpenButler returns true, and is gone otherwise.
            contentLayout.setVisibleOrGone(isOpenButler())
            stolenList.apply {
                layoutManager= LinearLayoutManager(this@GameBeStolenListDialog.context)
                adapter = GameStolenListAdapter()
            }

            countText.setOnNoDoubleClickListener {
                dismissAllowingStateLoss()
                onDialogDismiss?.invoke(true)
            }

            actionButton.setOnNoDoubleClickListener {
                dismissAllowingStateLoss()
                // The callback runs after this dialog is dismissed and the keeper dialog is
                // queued.
                NavManager.showDialog(GameGardenHourseKeeperDialog())
                onDialogDismiss?.invoke(false)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as back or an outside touch, reports the same as the close button.
        onDialogDismiss?.invoke(true)
    }

    fun isOpenButler(): Boolean {
        // Null-safe all the way down: a missing config, switch or flag gives false, and only an
        // explicit true opens it.
        return (ConfigManager.activeConfigPref.get() as AppConfiguration?)?.tt_ab_switch?.is_show_garden_bulter == true
    }
}
