/*
 * Shows a prompt with another user's avatar, nickname and a tappable status icon. updateView fills
 * the prompt and attaches a click handler that calls api.b with the current room id and that
 * user's id. The lambda passed to f then swaps the icon to the bumped drawable. initData stores a
 * round string, and the delete icon hides the view and clears that string.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quararo.cydanix.dranolor.common.bean.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import h.g0.z.a.u.b
import h.k0.b.d.d.e_2
import h.k0.b.e.f.a
import h.k0.d.b.c.d

class GrabLiveMicPqView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mView: View? = null
    private var ivPQAvatar: ImageView? = null
    private var ivPQStatus: ImageView? = null
    private var ivPQDel: ImageView? = null
    private var tvPQTitle: TextView? = null
    private var grabRound: String? = null

    init {
        mView = inflate(context, R.layout.grab_music_live_pq, this)
        ivPQAvatar = mView?.findViewById(R.id.iv_pq_avatar)
        ivPQStatus = mView?.findViewById(R.id.iv_pq_status)
        ivPQDel = mView?.findViewById(R.id.iv_pq_del)
        tvPQTitle = mView?.findViewById(R.id.tv_pq_title)
        initListener()
    }

    private fun initListener() {
        ivPQDel?.setOnClickListener {
            visibility = View.GONE
            // Clearing grabRound drops the round stored by initData as well as hiding the view.
            grabRound = null
        }
    }

    fun initData(grabRound: String) {
        this.grabRound = grabRound
    }

    fun updateView(avatarUrl: String?, nickname: String?, userId: String?) {
        e_2.p(ivPQAvatar, avatarUrl, 0, true)
        tvPQTitle?.text = "${nickname} 对你说\"牛啊\""
        // Each call resets the icon to the unbumped drawable, so a reused view starts un-bumped
        // for the new user.
        ivPQStatus?.setImageDrawable(resources.getDrawable(R.drawable.bg_fist_bump))
        // The listener is replaced on every call, so a tap always uses the userId from the latest
        // updateView.
        ivPQStatus?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val api = a.k.o(b::class.java)
                // When room is null, null is passed as the room id.
                val room: DranoLorRoom? = h.g0.z.a.p.a.q.q()
                // Sends the fist bump and switches to the bumped state on success
                api.b(room?.id, userId).d {
                    f { _, _ ->
                        ivPQStatus?.setImageDrawable(resources.getDrawable(R.drawable.bg_fist_bumped))
                    }
                }
            }
        })
    }
}
