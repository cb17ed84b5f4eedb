/*
 * Shows a KTV score result: song name, score, beat text and a grid of achievement tags, plus a
 * countdown that ticks once per second. bindData fills the views and picks the grid's column count
 * and item size from the number of tags. startCountDown posts a runnable on a main-thread handler
 * that ticks down to zero and then calls the end action. stopCountDown and detaching from the
 * window both cancel pending ticks, but only stopCountDown calls the end action.
 */
package com.fennevik.ktv.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.util.dpToPx as dp2pxInt
import com.fennevik.ktv.bean.KtvAchievementCount
import com.fennevik.ktv.bean.KtvReceiveScoreInfo
import com.fennevik.ktv.score.KtvAchievementAdapter
import im.zego.goenjoy.databinding.PublicLiveKtvScoreViewBinding

class KtvScoreSettleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
	ConstraintLayout(context, attrs, defStyle) {

	private var mBinding: PublicLiveKtvScoreViewBinding? = null
	private var mData: KtvReceiveScoreInfo? = null
	private var mHandler = Handler(Looper.getMainLooper())
	private var mCountDownSeconds = 5
	private var mEndAction: (() -> Unit)? = null

	/**
	 * Decrements before showing, so a start of 5 shows 4S at once, then 3, 2, 1 and 0 a second
	 * apart, and the end action runs on the 0 tick; a start of 0 or less runs it on the first
	 * tick.
	 */
	private val mCountDownRunnable = object : Runnable {
		override fun run() {
			mCountDownSeconds--
			mBinding?.tvCountDown?.text = "分数结算完成（${mCountDownSeconds}S）"
			if (mCountDownSeconds > 0) {
				mHandler.postDelayed(this, 1000L)
			} else {
				mEndAction?.invoke()
			}
		}
	}

	init {
		mBinding = PublicLiveKtvScoreViewBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun bindData(data: KtvReceiveScoreInfo?) {
		mData = data
		mBinding?.run {
			//展示达成成就
			if (data?.achievement_tags.isNullOrEmpty()) {
				clAchievement.visibility = View.GONE
			} else {
				clAchievement.visibility = View.VISIBLE
				var mMaxColumn = 3
				val num  = data?.achievement_tags?.size ?: 0
				var itemWidth = 82.dp2pxInt()
				var itemHeight = 26.dp2pxInt()
				// Five or more tags: 3 columns at 68x22 dp; three or four: 2 columns at 82x26 dp;
				// one or two: 1 column at 110x33 dp.
				if (num >= 5) {
					itemWidth = 68.dp2pxInt()
					itemHeight = 22.dp2pxInt()
				} else if (num >= 3) {
					itemWidth = 82.dp2pxInt()
					itemHeight = 26.dp2pxInt()
					mMaxColumn = 2
				} else {
					itemWidth = 110.dp2pxInt()
					itemHeight = 33.dp2pxInt()
					mMaxColumn = 1
				}
				rvAchievement.layoutManager = GridLayoutManager(context, mMaxColumn)
				val mKtvAchievementAdapter = KtvAchievementAdapter(itemWidth, itemHeight)
				rvAchievement.adapter = mKtvAchievementAdapter
				//显示数据
				val dataList: MutableList<KtvAchievementCount> = data?.achievement_tags?.toList()
					?.map {
						KtvAchievementCount().apply {
							// A key that is not an integer becomes achievement 1.
							achievement = it.first.toIntOrNull() ?: 1
							count = it.second
						}
					}?.toMutableList() ?: mutableListOf()
				mKtvAchievementAdapter.setData(dataList)
			}
			//信息展示
			tvBeat.text = data?.result ?: "0%"
			tvSongName.text = data?.song_name ?: ""
			tvSongScore.text = (data?.total_score ?: 0).toString()
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		mHandler.removeCallbacks(mCountDownRunnable)
	}

	override fun onVisibilityChanged(changedView: View, visibility: Int) {
		super.onVisibilityChanged(changedView, visibility)
	}

	fun startCountDown(countDownSeconds: Int, endAction: () -> Unit) {
		mCountDownSeconds = countDownSeconds
		mEndAction = endAction
		// Drop any pending tick so that a restart does not run two countdown chains.
		mHandler.removeCallbacks(mCountDownRunnable)
		mHandler.post(mCountDownRunnable)
	}

	fun stopCountDown() {
		mHandler.removeCallbacks(mCountDownRunnable)
		mEndAction?.invoke()
	}
}
