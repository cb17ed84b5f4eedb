/*
 * Shows the end-of-song score result as a centered dialog. newInstance packs the members and song
 * info into arguments, onCreate reads them back, and onViewCreated builds the member list and the
 * song header. updateData can later swap both values and refresh the adapter and header in place.
 * The applaud button sends an applause gift to every listed member except the current user and
 * then dismisses, and any dismissal runs the callback given to setOnDismissListener.
 */
package com.fennevik.ktv.score

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.bean.KtvSongInfo
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import im.zego.goenjoy.databinding.TtDialogFragmentKtvScoreResultBinding
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager
import router.AppConfigProvider.inject
import session.UserSession

class KtvScoreResultDialog() : BaseDialogFragment() {

    companion object {
        const val TAG = "ReceiveRingDialog"
        const val KEY_MEMBERS = "KEY_MEMBERS"
        const val KEY_SONG_INFO = "KEY_SONG_INFO"

        /**
         * Both values are stored as Serializable arguments, so they survive the fragment being
         * recreated; either may be null.
         */
        fun newInstance(
            scoreMembers: ArrayList<Member>?,
            songInfo: KtvSongInfo?
        ): KtvScoreResultDialog {
            return KtvScoreResultDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_MEMBERS, scoreMembers)
                    putSerializable(KEY_SONG_INFO, songInfo)
                }
            }
        }
    }

    // data
    private var dismissListener: (() -> Unit)? = null
    private var scoreMembers: ArrayList<Member>? = null
    private var songInfo: KtvSongInfo? = null

    // view
    private var mBinding: TtDialogFragmentKtvScoreResultBinding? = null
    private var adapter: KtvScoreAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(this)
        // Safe casts mean a missing or wrong-typed argument leaves the field null rather than
        // throwing.
        scoreMembers = arguments?.get(KEY_MEMBERS) as? ArrayList<Member>
        songInfo = arguments?.get(KEY_SONG_INFO) as? KtvSongInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding if onCreateView runs again, returning the same root view.
        if (mBinding == null) {
            mBinding = TtDialogFragmentKtvScoreResultBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val attributes = dialog?.window?.attributes
        attributes?.apply {
            gravity = Gravity.CENTER
        }
        // Clearing the background and the decor padding lets the layout's own edges define the
        // visible dialog.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // init window size
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mBinding?.apply {
            // RV
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // The adapter is created only here, so updateData called before the view exists
            // changes only the fields, and initView later reads those fields.
            adapter = KtvScoreAdapter()
            adapter!!.setData(scoreMembers)
            recyclerView.adapter = adapter
        }
        updateSongScoreUI()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSongScoreUI() {
        mBinding?.apply {
            tvTotalScore.text = songInfo?.total_score.toString()
            // Looks up the song by id in the player manager. A missing song or field leaves that
            // side of the "name-singer" text empty, and a null id clears the text entirely.
            songInfo?.id?.let {
                val song = ZGKTVPlayerManager.getInstance().getSong(it)
                tvSongName.text = "${song?.songName ?: ""}-${song?.singerName ?: ""}"
            } ?: kotlin.run {
                tvSongName.text = ""
            }
            // applaud button: send applause to everyone except the current user
            ivApplaud.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val toUserList = ArrayList<String>()
                    // Members with a null id are skipped, as is the current user, so the list is
                    // empty when only that user is listed.
                    scoreMembers?.apply {
                        for (scoreMember in this) {
                            if (scoreMember.id != UserSession.getCurrentUserId()) {
                                scoreMember.id?.let { uid -> toUserList.add(uid) }
                            }
                        }
                    }

                    KtvApplauseHelper.sendApplauseGift(toUserList)
                    // Dismissing without the state check lets the click close the dialog even
                    // after the host has saved its state.
                    dismissAllowingStateLoss()
                }
            })
            // click on the background will dismiss
            ivBgTop.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setOnDismissListener(cb: () -> Unit) {
        dismissListener = cb
    }

    /**
     * Can be called while the dialog is showing. Each call sets the click listeners in
     * updateSongScoreUI again, replacing the earlier ones.
     */
    fun updateData(scoreMembers: ArrayList<Member>?, songInfo: KtvSongInfo?) {
        this.scoreMembers = scoreMembers
        this.songInfo = songInfo
        adapter?.setData(this.scoreMembers)
        updateSongScoreUI()
    }
}
