/*
 * Shows a bottom sheet of four mode options for the current live room, each of which asks the
 * server to switch the room's show type. onCreateView inflates the layout and calls initView,
 * which sizes the four icons and wires each option to changeKtvType with its own fixed type code.
 * changeKtvType reads the room id and the current show type from the shared DranoLorState
 * singleton. It skips the call when there is nothing to change, and it dismisses the dialog once
 * the server responds.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.api.service.DranoLorApi
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.net.request.enqueueCall
import app.network.ApiClient
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomKtvModeBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveBottomKtvModeDialog: BaseBottomDialogFragment() {

    private var binding: DialogPublicLiveBottomKtvModeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is cached, so initView runs only on the first inflation and later calls
        // return the same root view.
        if (binding == null) {
            binding = DialogPublicLiveBottomKtvModeBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun changeKtvType(type: Int) {
        val liveId = DranoLorState.getInstance().liveRoom?.id
        val showType = DranoLorState.getInstance().liveRoom?.show_type
        // Closes without a request when isNullish flags the id or the requested type is already
        // active; a null show type never counts as a match.
        if (liveId.isNullish() || (showType != null && showType == type)) {
            dismissAllowingStateLoss()
            return
        }

        // liveId is non-null here because the check above returned otherwise.
        ApiClient.getDefaultService(DranoLorApi::class.java).switchShowType(liveId!!, type).request {
            // Dismissal happens only on a response, so the dialog stays open after a failure or an
            // error.
            this.setOnResponse { _, _ ->
                dismissAllowingStateLoss()
            }
            // Failures and errors are deliberately ignored
            this.setOnFailure { _, _ -> }
            this.setOnError { _, _ -> }
        }
    }

    private fun initView() {
        binding?.textView?.visibility = View.VISIBLE
        binding?.layout3?.visibility = View.VISIBLE
        setIconSize(binding?.imageView3)
        setIconSize(binding?.imageView4)
        setIconSize(binding?.imageView1)
        setIconSize(binding?.imageView2)

        // Each option passes its own fixed type code to changeKtvType.
        binding?.layout4?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                changeKtvType(24)
            }
        })

        binding?.layout5?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                changeKtvType(25)
            }
        })

        binding?.layout1?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                changeKtvType(26)
            }
        })

        binding?.layout2?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                changeKtvType(27)
            }
        })

    }

    private fun setIconSize(view: ImageView?) {
        // Splits the screen width, minus two 30dp side margins and three 20dp gaps, into four
        // equal squares; e.g. with width 1080 and conversions of 90 and 60 px, each icon is
        // (1080-180-180)/4 = 180 px.
        val itemWidth = (ScreenUtils.getScreenWidth(context) - dp2pxInt(30) * 2 - dp2pxInt(20) * 3) / 4
        view?.layoutParams?.width = itemWidth
        view?.layoutParams?.height = itemWidth
    }

    companion object {
        fun newInstance(): PublicLiveBottomKtvModeDialog {
            return PublicLiveBottomKtvModeDialog()
        }
    }

}
