/*
 * Shows a bottom sheet that lists either games or areas, chosen by a scene string, and returns the
 * user's selection through a callback. The list comes from the active config's car_queue, and
 * three built-in items are used when that list is missing. setScene must be called before the view
 * is created, because the scene is read only once, when the binding is first inflated. The confirm
 * button reads the adapter's selectedItems, invokes submitCallback and dismisses.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AreaItem
import com.cydanix.feature.config.bean.GameItem
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomFleetSelectGameBinding
import com.cydanix.dranolor.dranolor_api.fleet.adapter.PublicLiveFleetGameSelectAdapter
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.coroutine2.Globals.ToastUtils

class PublicLiveFleetSelectGameDialog : BaseBottomDialogFragment() {

    /**
     * Cached across onCreateView calls, so the view and its adapter are inflated and set up once
     * per instance.
     */
    private var binding: DialogPublicLiveBottomFleetSelectGameBinding? = null
    /**
     * Receives a non-empty selectedItems list on confirm; if it is null, the sheet still dismisses
     * without reporting.
     */
    var submitCallback: ((List<Any?>) -> Unit)? = null
    /**
     * Defaults to the area scene. Values other than "select_game" and "select_area" leave the list
     * without an adapter.
     */
    private var scene = "select_area"

    private fun initView() {
        binding?.apply {
            textView.text = when (scene) {
                "select_game" -> "请选择"
                "select_area" -> "分区"
                else -> "请选择"
            }
            imageView.run {
                setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
            stateTextView.run {
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        submitData()
                    }
                })
            }

            recyclerView.layoutManager = LinearLayoutManager(this@PublicLiveFleetSelectGameDialog.context)
            if (scene == "select_game") {
                recyclerView.adapter = PublicLiveFleetGameSelectAdapter<Any?>()
                val config = ConfigManager.getActiveConfigPref().get()

                // The fallback applies when config, tt_ab_switch, car_queue or game_list is null.
                // An empty list from config is used as is, which leaves nothing to select.
                val gameList = config?.tt_ab_switch?.car_queue?.game_list ?: mutableListOf(
                    GameItem().apply {
                        game_name = "王者荣耀"
                    },
                    GameItem().apply {
                        game_name = "和平精英"
                    },
                    GameItem().apply {
                        game_name = "金铲铲"
                    }
                )
                (recyclerView.adapter as? PublicLiveFleetGameSelectAdapter<Any?>)?.setData(gameList)
            } else if (scene == "select_area") {
                // The adapter is built with true here, unlike in the game scene; the area list
                // follows the same fallback rule.
                recyclerView.adapter = PublicLiveFleetGameSelectAdapter<Any?>(true)
                val config = ConfigManager.getActiveConfigPref().get()

                val areaList = config?.tt_ab_switch?.car_queue?.area_list ?: mutableListOf(
                    AreaItem().apply {
                        area_name = "微信"
                    },
                    AreaItem().apply {
                        area_name = "QQ"
                    },
                    AreaItem().apply {
                        area_name = "双区"
                    }
                )
                (recyclerView.adapter as? PublicLiveFleetGameSelectAdapter<Any?>)?.setData(areaList)
            }
        }
    }

    private fun submitData() {
        if (scene == "select_game") {
            val data = (binding?.recyclerView?.adapter as? PublicLiveFleetGameSelectAdapter<*>)?.selectedItems
            // The toast is shown and return skips the dismiss at the end, so the sheet stays open.
            if (data.isNullOrEmpty()) {
                ToastUtils.showToast("请先选择数据")
                return
            }
            submitCallback?.invoke(data)
        } else if (scene == "select_area") {
            val data = (binding?.recyclerView?.adapter as? PublicLiveFleetGameSelectAdapter<*>)?.selectedItems
            if (data.isNullOrEmpty()) {
                ToastUtils.showToast("请先选择数据")
                return
            }
            submitCallback?.invoke(data)
        }
        // Also reached when scene matches neither branch, which closes the sheet without invoking
        // submitCallback.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A cached binding skips initView, so a setScene call after the first creation does not
        // change the list.
        if (binding == null) {
            binding = DialogPublicLiveBottomFleetSelectGameBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    fun setScene(s: String) {
        scene = s
    }

}
