/*
 * Shows a bottom sheet that lets a user on a mic seat send a random expression to the current live
 * room. initView reads the shared DranoLorState room and UserSession to decide whether the entries
 * are shown. For a seated user it sizes four icons and links four entries to expression types 1
 * through 4. sendRandomExpression picks a result for the chosen type and builds the body with
 * generateBodyJson. It posts that body through sendSelfDefinedMsg and closes the sheet once a
 * response arrives.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import session.UserSession
import app.api.service.DranoLorApi
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.request
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomInteractBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class PublicLiveBottomInteractDialog : BaseBottomDialogFragment() {
    companion object {
        fun newInstance(): PublicLiveBottomInteractDialog {
            return PublicLiveBottomInteractDialog()
        }
    }

    private var binding: DialogPublicLiveBottomInteractBinding? = null


    /**
     * The id is written as a quoted JSON string, while member_id, type and result are written as
     * bare numbers.
     */
    private fun generateBodyJson(expressionType: Int, expressionResult: Int): String {
        val id = UserSession.getUserId()
        val memberId = UserSession.getMember().member_id
        return """
        {
          "msgType": "RANDOM_EXPRESSION",
          "member": {
            "id": "${id}",
            "member_id": ${memberId}
          },
          "random_expression": {
            "expression_type": $expressionType,
            "expression_result": $expressionResult
          }
        }
    """.trimIndent()
    }

    private fun initView() {
        // Interaction entries are only shown to users who are on a mic seat
        val m = DranoLorState.instance.getLiveRoom()?.getMicMemberById(UserSession.getUserId())
        // Click listeners are attached only in the seated branch, so a user who is not on a seat
        // gets no handlers.
        if (m == null) {
            binding?.textView?.visibility = View.GONE
            binding?.layout2?.visibility = View.GONE
        } else {
            binding?.textView?.visibility = View.VISIBLE
            binding?.layout2?.visibility = View.VISIBLE

            setIconSize(binding?.imageView3)
            setIconSize(binding?.imageView2)
            setIconSize(binding?.imageView1)
            setIconSize(binding?.imageView4)

            // The layout order does not follow the type numbers: layout4 sends 1, layout3 sends 2,
            // layout1 sends 3 and layout5 sends 4.
            binding?.layout4?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(1)
                }
            })
            binding?.layout3?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(2)
                }
            })
            binding?.layout1?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(3)
                }
            })
            binding?.layout5?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendRandomExpression(4)
                }
            })
        }
    }

    private fun sendRandomExpression(type: Int) {
        // The ranges are inclusive. Type 1 picks from 1 to 8, type 2 from 1 to 6, type 3 is always
        // 1, and type 4 picks 1 or 2. Any other type sends 0.
        val expressionResult = when (type) {
            1 -> {
                (1..8).random()
            }

            2 -> {
                (1..6).random()
            }

            3 -> {
                1
            }

            4 -> {
                (1..2).random()
            }

            else -> {
                0
            }
        }

        // toIntOrNull passes null when there is no room or the room id is not numeric.
        val call = ApiClient.instance.getDefaultService(DranoLorApi::class.java).sendSelfDefinedMsg(
            DranoLorState.instance.getLiveRoom()?.id?.toIntOrNull(),
            generateBodyJson(type, expressionResult)
        )
        call.request {
            // The dialog is dismissed only from this response callback, and no failure callback is
            // set here.
            setOnResponse { call, response ->
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setIconSize(view: ImageView?) {
        // Four icons share the screen width minus 30dp side margins and three 20dp gaps
        val size =
            (ScreenUtils2.getScreenWidth(context) - dp2pxInt(30) * 2 - dp2pxInt(20) * 3) / 4
        view?.layoutParams?.width = size
        view?.layoutParams?.height = size
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The mic-seat check runs only on the first inflation, so visibility reflects the seat
        // status when the sheet was first created.
        if (binding == null) {
            binding = DialogPublicLiveBottomInteractBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
