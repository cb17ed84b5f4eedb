/*
 * Hosts the music panel's tabbed pager, with a play-list tab always and a share-list tab only when
 * the current user has mic control. onCreateView inflates the binding once, then sets up the
 * background, the tabs and the listeners in that order. Tab setup records each tab's index so that
 * page callbacks can tell which child fragment was created or selected. Room-owner status is read
 * while the tabs are built, and it controls whether the clear-all container is shown and whether
 * it acts. An event-bus subscriber, registered in onCreate and removed in onDestroy, switches to
 * the second tab on request.
 */
package com.cydanix.dranolor.dranolor_api.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base2.EventBus as EventBusManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.dranolor.mic.DranoLorMicManager
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.route.args.IndexArgs
import app.router.Router2
import session.UserSession
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMusicPlayTabBinding
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.tablayout.UiKitTabLayoutManager
import room.background.RoomBackground
import org.greenrobot.eventbus.ThreadMode

class MusicPlayTabFragment : BaseImmersiveFragment() {

    private val TAG = MusicPlayTabFragment::class.java.simpleName

    private var mBinding: FragmentMusicPlayTabBinding? = null
    private var mTabLayoutManager: UiKitTabLayoutManager? = null

    private var mPlayListFragment: MusicPlayListFragment? = null
    private var mShareSongFragment: MusicShareListFragment? = null

    private var mPlayListTitle = "播放列表"
    private var mShareSongTitle = "TA们在听"

    /**
     * These stay -1 until initTabLayout assigns them from the tab titles; they also stay -1 if the
     * manager is null.
     */
    private var mPlayListPosition = -1
    private var mShareSongPosition = -1
    private var mCurrentPosition = -1

    /**
     * This is null when there is no live room, so every check compares it with true.
     */
    private var mIsRoomOwner :Boolean? = false


    companion object {
        fun newInstance(): MusicPlayTabFragment {
            return MusicPlayTabFragment()
        }
    }

    private fun initBackground() {
        ImageLoader.loadUrl(
            mBinding?.searchButton,
            RoomBackground.getDecorateBackground()
        )
    }

    private fun initListeners(){
        mBinding?.backButton?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        mBinding?.stateLayout?.setOnClickListener{
            NavManager.instance.navigate(MusicSearchFragment.newInstance(MusicSearchFragment.PageFrom.PLAY_LIST))
        }
        mBinding?.tabContainer?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Only owners can clear the list, and only after onFragmentInit has stored the
                // play-list fragment; until then the call does nothing.
                if(mIsRoomOwner == true) mPlayListFragment?.clearAllSongs()
            }

        })
    }

    private fun initTabLayout(){
        mTabLayoutManager = UiKitTabLayoutManager(context)

        mTabLayoutManager?.addItem(mPlayListTitle)
        mTabLayoutManager?.addFragment(MusicPlayListFragment::class.java)

        // Ownership must be set here, before the page listener and the visibility code below read
        // it.
        mIsRoomOwner = DranoLorState.instance.liveRoom?.checkIsOwner(UserSession.getUserId())
        // The share tab exists only for users with mic control, so the pager has either one or two
        // tabs.
        if(DranoLorMicManager.hasMicControl(UserSession.getUserId().orEmpty())){
            mTabLayoutManager?.addItem(mShareSongTitle)
            mTabLayoutManager?.addFragment(MusicShareListFragment::class.java)
        }

        // The indices are looked up by title after the tabs are added, so the callbacks below
        // compare against the real positions.
        mPlayListPosition = mTabLayoutManager?.indexOfTitle(mPlayListTitle) ?: -1
        mShareSongPosition = mTabLayoutManager?.indexOfTitle(mShareSongTitle) ?: -1
        mCurrentPosition = mPlayListPosition

        mTabLayoutManager?.setPageListener(object : UiKitTabLayoutManager.TabPageListener {
            // Keeps references to the child fragments so the clear button can reach the play list;
            // a failed cast leaves the reference null.
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                if(position == mPlayListPosition){
                    mPlayListFragment = fragment as? MusicPlayListFragment
                }else if(position == mShareSongPosition){
                    mShareSongFragment = fragment as? MusicShareListFragment
                }
            }

            // Visibility changes only for owners, so non-owners never see the clear container.
            override fun onPageSelected(position: Int) {
                if(position == mPlayListPosition){
                    if(mIsRoomOwner == true) mBinding?.tabContainer?.visibility = View.VISIBLE
                }else if(position == mShareSongPosition){
                    if(mIsRoomOwner == true) mBinding?.tabContainer?.visibility = View.GONE
                }

            }
        })
        // A limit of 2 covers every tab this pager can have, so both pages stay retained when the
        // user switches tabs.
        mTabLayoutManager?.setOffscreenPageLimit(2)
        mTabLayoutManager?.setDefaultTextColor("#90FFFFFF")
        mTabLayoutManager?.setSelectedTextColor("#FFFFFF")
        mTabLayoutManager?.setCurrentItem(mPlayListPosition, true)

        mBinding?.tabLayout?.setCustomTabView(null)
        // The container is shown up front for owners because the play-list tab starts selected.
        if(mIsRoomOwner == true) {
            mBinding?.tabContainer?.visibility = View.VISIBLE
        }
        mTabLayoutManager?.setTabMode("scale")
        mTabLayoutManager?.setTabSize(14f, 14f)
        // This runs after all items and options are set, and it attaches the pages through
        // childFragmentManager so the tab fragments belong to this fragment.
        mTabLayoutManager?.setupWithViewPager(childFragmentManager, mBinding?.viewPager, mBinding?.tabLayout)

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregister in onDestroy, so events still arrive while the
        // view is torn down and recreated.
        EventBusManager.register(this)
        NetPageUtil.observePage(this,"public_live_music_set_page")
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        // The binding survives view recreation, so a new view reuses the existing root and tabs
        // instead of building the tabs a second time.
        if (mBinding == null){
            mBinding = FragmentMusicPlayTabBinding.inflate(inflater, container, false)
            initBackground()
            initTabLayout()
            initListeners()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * It runs on the main thread because it changes the pager's current item.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTabChange(event: IndexArgs){
        // Index 1 is the second tab; the count check needs more than 1, so with a single tab this
        // does nothing.
        if(event.index == 1){
            if((mTabLayoutManager?.itemCount ?: 0) > 1){
                mTabLayoutManager?.setCurrentItem(1)
            }
        }

    }


}
