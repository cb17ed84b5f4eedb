/*
 * Shows a bottom-anchored dialog listing local songs, which can be played through AgoraManager or
 * handed back to a listener. The song list comes from a JSON cache in shared preferences under
 * "local_music". When that cache is empty or unreadable, or the refresh button is pressed,
 * scannerMusic runs doInBackground on BackgroundTaskRunner, and onPostExecute copies the result
 * into the adapter's list and rewrites the cache. The volatile scannedSongs field carries the scan
 * result between those two steps, while scanRunning and hasScannerEnd keep a second scan from
 * starting. Builder-style show* setters choose which controls appear; they are applied on creation
 * and again on each show.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.adapter.MusicAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

import cn.com.cydanix.feature.maskedball.maskedball_api.utils.BackgroundTaskRunner
import app.feature.party.masked.api.media.utils.LocalMusicScanner

import com.daltavia.base.common.ui.ActivityUtil
import app.log4.Logger2
import com.daltavia.base.storage.sp.SharedPreferencesUtil as PreferenceStore
import com.daltavia.core.rtc.service.AgoraManager

import kotlinx.android.synthetic.main.daltavia_view_dialog_music.*

class MusicDialog(context: Context, var agoraManager: AgoraManager?, var playMusicListener: PlayMusicListener?, val clickPlayNow: Boolean = true) :
    AlertDialog(context), MusicAdapter.OnSongClickListener, SeekBar.OnSeekBarChangeListener {
    // Runs on the background task, so it only stores its result in scannedSongs and leaves the
    // list and views to onPostExecute.
    private fun doInBackground(context: Context) {
        // Skip when the context is gone or a scan is already running
        if (ActivityUtil.isContextValid(context) && hasScannerEnd) {
            hasScannerEnd = false
            val songList = LocalMusicScanner.scanSongs(context)
            Logger2.d(TAG, "doInBackground :: songList size = " + songList?.size)
            hasScannerEnd = true
            // A null scan result keeps any earlier scannedSongs value, so onPostExecute then
            // leaves the list unchanged.
            if (songList != null) {
                scannedSongs = songList
            }
        }
    }

    private val TAG = MusicDialog::class.java.simpleName

    // The list is shared with the adapter, so changes to it show only after a notifyDataSetChanged
    // call.
    private val list = ArrayList<Song>()
    // The adapter gets the inverse of clickPlayNow and reports taps back through clickMusic.
    private val adapter: MusicAdapter =
        MusicAdapter(context, list, this, !clickPlayNow)
    private var hasScannerEnd = true
    // Set on the UI side before the task starts and cleared in onPostExecute; it blocks a scan
    // request from any caller while one is pending.
    private var scanRunning = false
    @Volatile
    private var scannedSongs: Collection<Song>? = null
    private fun init() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each getLocalMusic call parses the cached JSON again. A cache holding three songs fills
        // the list at once with no scan, while an empty or unparsable cache starts a scan.
        if (getLocalMusic(context) != null && (getLocalMusic(context)?.size ?: 0) > 0) {
            list.addAll(getLocalMusic(context)!!)
            adapter.notifyDataSetChanged()
        } else {
            scannerMusic(context)
        }
        btn_stop.setOnClickListener {
            agoraManager?.stopMusic()
            playMusicListener?.onStopped()
            dismiss()
        }
        btn_refresh.setOnClickListener(object : NoDoubleClickListener(10000L) {
            override fun onNoDoubleClick(view: View?) {
                scannerMusic(context)
            }
        })
        seekBar.setOnSeekBarChangeListener(this)
        rl_title.setOnClickListener {
            dismiss()
        }
        initButtonVisibility()
    }

    private var _showVolumeBar = true
    private var _showRefreshButton = true
    private var _showStopButton = true

    // The container row stays visible while either button is visible. With
    // showRefreshButton(false) and showStopButton(false) it becomes GONE as well.
    private fun initButtonVisibility() {
        layout_music?.visibility = if (_showVolumeBar) View.VISIBLE else View.GONE
        btn_refresh?.visibility = if (_showRefreshButton) View.VISIBLE else View.GONE
        btn_stop?.visibility = if (_showStopButton) View.VISIBLE else View.GONE
        layout_refresh_or_stop?.apply {
            visibility =
                if ((btn_refresh?.visibility == View.VISIBLE || btn_stop?.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        }
    }

    // The early return for an invalid context keeps the loading indicator shown and leaves
    // hasScannerEnd unchanged.
    private fun onPostExecute(context: Context) {
        scanRunning = false
        if (!ActivityUtil.isContextValid(context)) {
            return
        }
        scannedSongs?.let {
            list.clear()
            list.addAll(it)
        }
        // Clearing the result means a later completion without new data cannot re-apply stale
        // songs.
        scannedSongs = null
        // Saves the list even when it is empty, so an empty scan makes the next init scan again.
        PreferenceStore.getInstance().putString("local_music", Gson().toJson(list))
        adapter.notifyDataSetChanged()
        text_no_date.visibility = if (list.size == 0) View.VISIBLE else View.GONE
        loading.hide()
        hasScannerEnd = true
    }

    private fun scannerMusic(context: Context) {
        if (scanRunning) return
        scanRunning = true
        loading.show()
        // The runnable defines a local function and calls it straight away, so its only work is
        // doInBackground.
        BackgroundTaskRunner.execute(Runnable {
            fun run() {
                doInBackground(context)
            }

            run()
        }, object : BackgroundTaskRunner.TaskCompleteCallback {
            override fun onComplete() {
                onPostExecute(context)
            }
        })
    }

    private fun setDialogTheme() {
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.right_in_out_dialog_anim)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // A dimAmount of zero leaves the content behind the dialog undimmed.
        lp?.dimAmount = 0f
        window?.attributes = lp
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun clickMusic(song: Song, position: Int) {
        try {
            if (clickPlayNow) {
                agoraManager?.playMusic(song.url)
                // The current slider position is applied as the volume for each newly started
                // track.
                agoraManager?.setMusicVolume(seekBar.progress)
                playMusicListener?.onPlayStarted()
                // Moves the clicked song to the front before saving, so the cached order puts the
                // latest play first; clicking C in [A, B, C] stores [C, A, B].
                list.remove(song)
                list.add(0, song)
                adapter.notifyDataSetChanged()
                PreferenceStore.getInstance().putString("local_music", Gson().toJson(list))
            } else {
                // In this mode nothing is played here; the listener receives the position and the
                // whole list.
                playMusicListener?.onPlayPosition(position, list)
            }

            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns null for a missing or empty value and for JSON that fails to parse; otherwise it
    // returns the deserialized list.
    fun getLocalMusic(context: Context): ArrayList<Song>? {
        val value = PreferenceStore.getInstance().getString("local_music", "")
        Log.e("getLocalMusic", "getLocalMusic: $value")
        if (!TextUtils.isEmpty(value)) {
            try {
                val type = object : TypeToken<ArrayList<Song>>() {}.type
                val gson = Gson()
                return gson.fromJson(value, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daltavia_view_dialog_music)
        setDialogTheme()
        init()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger2.d(TAG, "onProgressChanged  " + seekBar?.progress + "    " + progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Logger2.d(TAG, "onStartTrackingTouch  " + seekBar?.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Logger2.d(TAG, "onStopTrackingTouch  " + seekBar?.progress)
        // The volume changes only when a drag ends, not on every progress step.
        agoraManager?.setMusicVolume(seekBar!!.progress)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        // This runs when a dismiss listener is registered, not when the dialog is dismissed.
        adapter.stopSelectedAnimation()
    }

    fun setPlayPosition(position: Int) {
        adapter.updateSelectedPosition(position)
        adapter.notifyDataSetChanged()
    }

    override fun show() {
        super.show()
        // Re-applies the flags, because the show* setters may have been called after onCreate
        // already ran.
        initButtonVisibility()
    }

    // Returns this so calls can be chained before show; the flag takes effect on the next
    // initButtonVisibility.
    fun showVolumeBar(boolean: Boolean): MusicDialog {
        this._showVolumeBar = boolean
        return this
    }

    fun showRefreshButton(boolean: Boolean): MusicDialog {
        this._showRefreshButton = boolean
        return this
    }

    fun showStopButton(boolean: Boolean): MusicDialog {
        this._showStopButton = boolean
        return this
    }

    // Only onPlayPosition must be implemented; onPlayStarted and onStopped default to doing
    // nothing.
    interface PlayMusicListener {
        fun onPlayPosition(position: Int, list: ArrayList<Song>)
        fun onPlayStarted() {
        }

        fun onStopped() {
        }
    }

}
