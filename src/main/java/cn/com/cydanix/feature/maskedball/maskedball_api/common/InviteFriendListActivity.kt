/*
 * Lets the user pick friends from two tabbed lists, send them an invitation, and close the screen
 * on success. TabLayoutManager builds the two fragment tabs and reports each created fragment and
 * each page change back to the activity, which keeps references to both fragments and to the
 * current page. The confirm button reads the selected ids from the fragment of the current page.
 * sendInviteIds then picks a topic, mask room or small team request from the launch intent's
 * extras. Each request shows a toast and finishes on success, or passes the failure to
 * ErrorHandler.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment.InviteGoodFriendsFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment.InviteRecentFriendsFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout.ScaleTabLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout.TabLayoutManager

import app.feature.social.invite.data.remote.share.api.ShareApi
import app.live.mask.room.data.remote.api.SmallTeamApi

import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.log4.Logger2
import app.network.ApiServiceHolder as ApiService
import sdk.base.common.kit.api.ApiCall as RequestExecutor
import sdk.base.common.kit.api.ApiCall as ApiExecutor
import app.net.request.ApiErrorHandler as ErrorHandler
import app.scene.RoomType as SceneType
import app.coroutine2.Globals.ToastUtils as ToastUtil
class InviteFriendListActivity : AppCompatActivity() {
    private val TAG: String = InviteFriendListActivity::class.java.simpleName
    /**
     * Set in onCreate before initView, because initTabLayout passes it to TabLayoutManager and
     * topicShare uses it for error handling.
     */
    private var mContext: Context? = null
    // 最近
    private val mRecentTitle = ""
    private var mRecentFriendFragment: InviteRecentFriendsFragment? = null
    /**
     * Index of the tab in TabLayoutManager, or -1 until initTabLayout looks it up.
     * onFragmentCreated matches created fragments against these positions.
     */
    private var mRecentPosition = -1

    // 好友
    private val mFriendTitle = ""
    private var mGoodFriendFragment: InviteGoodFriendsFragment? = null
    private var mFriendPosition = -1
    private var mTabLayoutManager: TabLayoutManager? = null
    /**
     * Position of the selected page: 0 means the recent-friends fragment supplies the ids for the
     * confirm button, and any other value means the good-friends fragment does. It stays 0 until a
     * page is selected.
     */
    private var mCurrentPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_group_invite_friend_list_activity)
        mContext = this
        initView()
    }

    /**
     * Sets the confirm button's label and enabled state. onPageSelected uses it to show the
     * selection count of the page now on screen.
     */
    fun setRightText(text: String, isBtnEnable: Boolean) {
        findViewById<TextView>(R.id.bt_ok_invite_friend).text = text
        findViewById<TextView>(R.id.bt_ok_invite_friend).isEnabled = isBtnEnable
    }

    private fun initView() {
        initTitle()
        initTabLayout()
    }

    private fun initTitle() {
        //返回
        findViewById<ImageView>(R.id.iv_back_invite_friend).setOnClickListener {
            finish()
        }
        //确定要求
        findViewById<TextView>(R.id.bt_ok_invite_friend).setOnClickListener {
            // The fragment fields stay null until TabLayoutManager reports their creation, so the
            // ids passed on may be null.
            if (mCurrentPage == 0) {
                sendInviteIds(mRecentFriendFragment?.getInviteIds())
            } else {
                sendInviteIds(mGoodFriendFragment?.getInviteIds())
            }
        }
    }

    private fun initTabLayout() {
        mTabLayoutManager = TabLayoutManager(mContext)
        mTabLayoutManager?.addTab(mRecentTitle)
        mTabLayoutManager?.addFragment(InviteRecentFriendsFragment::class.java)
        mTabLayoutManager?.addTab(mFriendTitle)
        mTabLayoutManager?.addFragment(InviteGoodFriendsFragment::class.java)
        mRecentPosition = mTabLayoutManager?.indexOfTab(mRecentTitle) ?: -1
        mFriendPosition = mTabLayoutManager?.indexOfTab(mFriendTitle) ?: -1
        mTabLayoutManager?.setOnTabListener(object : TabLayoutManager.TabListener {
            override fun onFragmentCreated(fragment: Fragment, position: Int) {
                when (position) {
                    // as? leaves the field null instead of throwing if the fragment at that
                    // position has another type.
                    mRecentPosition -> mRecentFriendFragment = fragment as? InviteRecentFriendsFragment
                    mFriendPosition -> mGoodFriendFragment = fragment as? InviteGoodFriendsFragment
                }
            }

            override fun onPageSelected(position: Int) {
                mCurrentPage = position
                // A count of 0 disables the button and clears its label. Otherwise the label shows
                // the count, for example 3 selected gives "3" with the button enabled.
                if (mCurrentPage == 0) {
                    if  (mRecentFriendFragment?.mSelectCount == 0) {
                        setRightText("", false)
                    } else {
                        setRightText("" + (mRecentFriendFragment?.mSelectCount ?: 0), true)
                    }
                } else {
                    if (mGoodFriendFragment?.mSelectCount == 0) {
                        setRightText("", false)
                    } else {
                        setRightText("" + (mGoodFriendFragment?.mSelectCount ?: 0), true)
                    }
                }
            }
        })

        mTabLayoutManager?.setupWithViewPager(supportFragmentManager,
                findViewById<ViewPager>(R.id.viewpager_invite_frient),
                findViewById<ScaleTabLayout>(R.id.stl_invite_friend))
    }

    private fun sendInviteIds(userIds: ArrayList<String>?) {
        // The checks run in order: a nonzero topic id wins, then a scene type equal to the audio
        // mask room value, and anything else falls back to a small team invite. For example, topic
        // id 12 together with the mask room scene type still sends a topic invite.
        val topicId = intent.getIntExtra("share_recommand_tag_id", 0)
        val sceneType = intent?.getStringExtra("scene_type")
        if (topicId != 0) {
            topicShare(topicId,userIds)
        } else if (sceneType == SceneType.AUDIO_MASK_ROOM.value) {
            maskRoomShare(userIds)
        } else {
            smallTeamShare(userIds)
        }
    }

    private fun smallTeamShare(userIds: ArrayList<String>?) {
        // A missing extra becomes an empty id that is still sent. maskRoomShare, by contrast,
        // stops on an empty id.
        val smallTeamId = intent.getStringExtra("small_team_id") ?: ""
        Logger2.d(TAG, "smallTeamShare :: smallTeamId = $smallTeamId")
        RequestExecutor.execute(ApiService.getApi(ShareApi::class.java).inviteToSmallTeam(smallTeamId, userIds)
        ) {
            onResponse { _, response ->
                if (response.isSuccessful) {
                    val success = response.body()
                    // HTTP success is not enough here: the body's result must equal "success".
                    // Otherwise the body's error text is shown and the activity stays open.
                    if (success?.result == "success") {
                        ToastUtil.showToast("")
                        finish()
                    } else {
                        ToastUtil.showToast(success?.error)
                    }
                } else {
                    // Non-2xx responses go to ErrorHandler here, while transport failures arrive
                    // in onFailure below.
                    ErrorHandler.handleErrorResponse(this@InviteFriendListActivity, response)
                }
            }

            onFailure { call, e ->
                ErrorHandler.handleException(this@InviteFriendListActivity, e, "")
            }
        }
    }

    private fun maskRoomShare(userIds: ArrayList<String>?) {
        // Reads the same small_team_id extra as smallTeamShare, but uses it as the mask room id.
        val maskRoomId = intent?.getStringExtra("small_team_id")
        Logger2.d(TAG, "maskRoomShare :: maskRoomId = $maskRoomId")
        if (StringUtils.isEmpty(maskRoomId)) {
            ToastUtil.showToastRes(R.string.live_group_toast_no_id)
            return
        }

        val inviteFriendApi: SmallTeamApi = ApiService.getApi(SmallTeamApi::class.java)
        // If inviteToMaskRoom returns null, no request is queued and nothing is shown to the user.
        inviteFriendApi.inviteToMaskRoom(maskRoomId, userIds)?.let {
            ApiExecutor.enqueue(it) {
                onSuccess { _, _ ->
                    ToastUtil.showToast("")
                    finish()
                }
                onError { _, result ->
                    ErrorHandler.handleApiResult(this@InviteFriendListActivity, result)
                }
                // Exceptions are reported only while ActivityUtil still considers this activity
                // available, so nothing is shown for an activity that is gone.
                onException { call, result ->
                    if (ActivityUtil.isAvailable(this@InviteFriendListActivity)) {
                        ErrorHandler.handleException(this@InviteFriendListActivity, result, "")
                    }
                }
            }
        }
    }

    /**
     * 话题邀请
     * @param topicId 话题id
     * @param userIds 用户id
     */
    private fun topicShare(topicId: Int, userIds: ArrayList<String>?) {
        Logger2.d(TAG, "topicShare :: momentTagId = $topicId")
        RequestExecutor.execute(ApiService.getApi(ShareApi::class.java).inviteToTopic(topicId, userIds)
        ) {
            onResponse { _, response ->
                Logger2.d(TAG, "topicShare :: onResponse ::")
                // Unlike smallTeamShare, the response body is not checked, so any HTTP success
                // shows the toast and closes the activity.
                if (response.isSuccessful) {
                    ToastUtil.showToast("")
                    finish()
                } else {
                    ErrorHandler.handleErrorResponse(mContext, response)
                }
            }
            onFailure { call, e ->
                Logger2.d(TAG, "topicShare :: onFailure ::")
                ErrorHandler.handleException(mContext, e, "")
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
