/*
 * Shows a two-column grid of wall items from TtWallService, with a subtitle text in place of the
 * grid when there are none. initView binds an observer to service.wallData(), and onVisible calls
 * service.refresh(). Each emitted list has its blank-content entries removed and is then passed to
 * initTtWall, which switches visibility and refills mTtWallList for the adapter. The send button
 * and grid item clicks both go through checkIsNoDisturb before they open a dialog. The fragment is
 * registered on EventBus from onCreate to onDestroy, so teen-mode events re-evaluate the header.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.tourist.adapter.TtWallTouristAdapter as TtWallAdapter
import com.cydanix.feature.echo.echo_api.tourist.adapter.TtWallTouristWrapAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.event.EmptyEventB as WelvoMexStateEvent
import app.shared.module.echo.api.wall.service.TtWallService
import app.text.StringUtils
import session.UserSession as AccountManager
import app.base2.EventBus as EventBusUtils
import app.live.cpgift.NavManager as DialogManager
import router.Router
import com.daltavia.core.uikit.component.HintDialogFactory as DialogFactory
import app.net.request.request
import app.network.ApiClient
import com.cydanix.feature.echo.echo_api.bean.WantToTalkTopicsData
import echo.EchoApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoxAndCardFragment: BaseCommonFragment(true) {

    private val TAG = "YoungUserMatchMainFragment"
    val service = TtWallService()
    private var mTtWallAdapter: TtWallTouristWrapAdapter? = null
    /**
     * The same list instance is handed to the inner adapter when it is built, and initTtWall
     * clears and refills it in place rather than reassigning it.
     */
    private var mTtWallList: MutableList<YoungUserMatchMainBean.Data> = mutableListOf()

    override fun layoutId(): Int {
        return R.layout.echo_fragment_blind_box
    }

    override fun initView() {
        super.initView()
        // The fragment itself is passed as the lifecycle owner for the observer.
        addDataObserver()
        initListeners()
        initLayoutVisible()
    }

    private fun addDataObserver () {
        service.wallData().observe(this, mTtWallObserver)
    }

    /**
     * Blank-content entries are removed from the emitted list itself, through the iterator so that
     * removal during traversal does not throw. For example, three items with one blank content
     * leave two cards. A null list skips the filtering and reaches initTtWall, which shows the
     * empty state.
     */
    private var mTtWallObserver = Observer<MutableList<YoungUserMatchMainBean.Data>> { list ->
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (StringUtils.isBlank(iterator.next().content)) {
                    iterator.remove()
                }
            }
        }
        initTtWall(list)
    }


    /**
     * When no-disturb is off, action runs at once. Otherwise a confirm dialog opens, and its
     * positive button runs action only inside closeNoDisturb's callback, while its negative button
     * does nothing.
     */
    private fun checkIsNoDisturb(action: Function0<Unit>) {
        service.checkNoDisturb { isNoDisturbing ->
            if (isNoDisturbing) {
                DialogManager.instance.show(DialogFactory.createTextHintDialog {
                    this.setTitle("您当前已开启免打扰模式")
                    this.setMessage("确认要进入功能并关闭免打扰模式吗")
                    this.positiveButton("确认") {
                        service.closeNoDisturb {
                            action()
                        }
                    }
                    this.negativeButton("取消", CancelAction)
                })
            } else {
                action()
            }
        }
    }

    /**
     * The header shows only when is_young is exactly true, and false or null hides it. If
     * createView is null, the safe calls leave the visibility unchanged.
     */
    private fun initLayoutVisible() {
        val currentMember = AccountManager.getInstance().getCurrentMember()
        val rootView = createView
        val rl_teen_cover = rootView?.findViewById<RelativeLayout>(R.id.headerLayout)
        if (currentMember.is_young == true) {
            rl_teen_cover?.visibility = View.VISIBLE
        } else {
            rl_teen_cover?.visibility = View.GONE
        }
    }


    private fun initListeners() {
        // Each click handler is wrapped in NoDoubleClickListener. The first two pass 500L and the
        // third uses that class's default.
        val btn_close = requireView().findViewById<ImageView>(R.id.blindBoxTopImage)
        btn_close?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View?) {
                DialogManager.instance.goBack()
            }
        })

        requireView().findViewById<LinearLayout>(R.id.blindBoxButtonLayout).setOnClickListener(object :
            NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View?) {
                // Opening the send dialog waits for the no-disturb check and its possible
                // confirmation.
                checkIsNoDisturb(SendBarrageAction)
            }
        })
        val btn_close_teen_model =
            requireView().findViewById<TextView>(R.id.titleText)
        btn_close_teen_model.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the teen password page in its close mode.
                Router.build("/member/setting/teen/password")
                    .apply { addParam("page_mode", "mode_close_teen") }.navigate()
            }
        })

    }

    /**
     * A null or empty list hides the grid and shows the subtitle. Otherwise the grid shows,
     * mTtWallList is refilled, and the adapter is either created or notified.
     */
    private fun initTtWall(list: List<YoungUserMatchMainBean.Data>?) {
        if (list.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.blindBoxSubtitleText).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.blindBoxRecyclerView).visibility = View.GONE
            return
        }
        requireView().findViewById<TextView>(R.id.blindBoxSubtitleText).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.blindBoxRecyclerView).visibility = View.VISIBLE
        mTtWallList.clear()
        mTtWallList.addAll(list)
        // The adapter chain is built only on the first non-empty list: the inner adapter over
        // mTtWallList, wrapped by TtWallTouristWrapAdapter, with a two-span grid and an item click
        // listener.
        if (mTtWallAdapter == null) {
            val adapter =
                TtWallAdapter(requireContext(), mTtWallList)
            mTtWallAdapter = TtWallTouristWrapAdapter(requireContext(), adapter)
            requireView().findViewById<RecyclerView>(R.id.blindBoxRecyclerView)?.layoutManager = GridLayoutManager(requireContext(), 2)
            requireView().findViewById<RecyclerView>(R.id.blindBoxRecyclerView)?.adapter = mTtWallAdapter
            mTtWallAdapter?.setOnItemClickListener(object : TtWallAdapter.OnItemClickListener {
                override fun onItemClick(data: YoungUserMatchMainBean.Data?) {
                    // The item dialog opens only after the no-disturb check. If data is null,
                    // every field passed to it is null.
                    checkIsNoDisturb {
                        DialogManager.instance.showDialog(PublicBarrageDialogUI(data?.msg_id, data?.avatar_url, data?.created_at, data?.content, data?.msg_type, data?.member_id, data?.nickname), DialogManager.instance.getCurrentFragment()?.childFragmentManager)
                    }
                }
            })
        } else {
            // For later lists, the grid returns to the top and the existing adapter is told that
            // all data changed.
            requireView().findViewById<RecyclerView>(R.id.blindBoxRecyclerView)?.scrollToPosition(0)
            mTtWallAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroy.
        EventBusUtils.register(this)
        NetPageUtil.observePage(this, "cydanix_wall_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        // A refresh is requested every time the fragment becomes visible, and its results arrive
        // through mTtWallObserver.
        service.refresh()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
    }

    /**
     * Loads the topics the member may want to talk about and opens the topic dialog with them; the
     * host's edit-topic button asks for it. Without topics nothing opens.
     */
    fun loadWantToTalkTopicsData() {
        ApiClient.instance.getDefaultService(EchoApi::class.java).getWantToTalkTopics().request {
            // The response may arrive after the fragment is detached, and childFragmentManager
            // cannot be used then, so the callback returns early.
            onResponse { _, data ->
                if (!isAdded) return@onResponse
                SelectTopicBottomFragment.newInstance(null, data as WantToTalkTopicsData?)
                    ?.show(childFragmentManager, "SelectTopicBottomFragment")
            }
        }
    }

    /**
     * 青少年模式开启关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: WelvoMexStateEvent) {
        // The current member is read again, so the header follows the new teen-mode state.
        initLayoutVisible()
    }

}
