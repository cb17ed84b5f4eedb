/*
 * Shows a two-column grid of match cards to tourist users, with data loaded through
 * EchoMatchViewModel. The view binding is inflated once and reused when the view is recreated.
 * Each onResume reloads the list, and the LiveData observer drops entries with nullish content
 * before passing the rest to initTtWall. initTtWall either shows the empty-state subtitle or
 * refills a shared backing list that the adapter reads. It creates the adapter on the first
 * non-empty load and only refreshes it afterwards. The fragment is on the event bus from onCreate
 * to onDestroy, and a teen-mode alert event re-checks header visibility.
 */
package com.cydanix.feature.echo.echo_api.tourist.ui

import login.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.EventBus as EventBusManager
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentBlindBoxBinding
import com.cydanix.feature.echo.echo_api.tourist.adapter.TtWallTouristAdapter
import com.cydanix.feature.echo.echo_api.tourist.adapter.TtWallTouristWrapAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.event.EmptyEventB as TeenModeStateAlertEvent
import app.echo.match.EchoMatchViewModel
import org.greenrobot.eventbus.ThreadMode
import app.resid.LayoutIds
import app.router.RouteBuilder
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.isNullish
import session.UserSession

class TouristBoxAndCardFragment: BaseFragment(true) {

    private val TAG = "TouristBoxAndCardFragment"
    /**
     * Outlives onDestroyView, so a later onCreateView returns the same root and runs initView only
     * once.
     */
    private var mBinding: EchoFragmentBlindBoxBinding? = null
    val service = EchoMatchViewModel()
    /**
     * The adapter holds this list by reference, so initTtWall refills it in place and
     * notifyDataSetChanged shows the new contents.
     */
    private val mTtWallList: MutableList<YoungUserMatchMainBean.Data> = ArrayList()
    private var mTtWallAdapter: TtWallTouristWrapAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = EchoFragmentBlindBoxBinding.inflate(inflater,container,false)
            initView()
        }
        // Runs on every onCreateView, even when the binding is reused, so the hidden button, image
        // and description stay hidden.
        addDataObserver()
        mBinding?.apply {
            // The tag is the FRAGMENT_TYPE int argument, or null when the fragment has no
            // arguments.
            root.tag = arguments?.getInt(FRAGMENT_TYPE)
        }
        return mBinding?.root
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun addDataObserver(){
        // The owner is the fragment rather than the view lifecycle, and LiveData ignores a repeat
        // observe with the same observer and owner, so callbacks are not doubled.
        service.matchLiveData.observe(this,mTtWallObserver)
        mBinding?.buttonLayout?.visibility = View.GONE
        mBinding?.topImage?.visibility = View.GONE
        mBinding?.descriptionText?.visibility = View.GONE
    }

    private fun initView() {
        initListeners()
        initLayoutVisible()
    }

    private fun initLayoutVisible(){
        // A null is_young counts as false, which hides the header.
        val isWelvoMex = UserSession.getInstance().member.is_young ?: false
        if (isWelvoMex){
            mBinding?.headerLayout?.visibility = View.VISIBLE
        }else{
            mBinding?.headerLayout?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
        // Reloads on every resume, and the result arrives through mTtWallObserver.
        service.loadMatchList()
    }

    private fun initListeners() {
        //点击进入青少年模式设置页面
        mBinding?.titleText?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                RouteBuilder.init(Router2.build("/member/setting/teen/password"),"page_mode","mode_close_teen").execute()
            }
        })
    }

    /**
     * Removes entries from the emitted list itself, so the list held by the LiveData changes too.
     * For example, three items with one nullish content pass two items on.
     */
    private val mTtWallObserver = Observer<MutableList<YoungUserMatchMainBean.Data>> { httpData ->
        httpData.apply {
            val iter = this.iterator()
            while (iter.hasNext()) {
                if(iter.next().content.isNullish()){
                    iter.remove()
                }
            }
            initTtWall(this)
        }
    }

    private fun initTtWall(list: MutableList<YoungUserMatchMainBean.Data>?) {
        // This branch also covers the case where filtering removed everything; mTtWallList and the
        // adapter keep the previous contents, only hidden.
        if (list.isNullOrEmpty()){
            mBinding?.subtitleText?.visibility = View.VISIBLE
            mBinding?.recyclerView?.visibility = View.GONE
            return
        }
        mBinding?.subtitleText?.visibility = View.GONE
        mBinding?.recyclerView?.visibility = View.VISIBLE
        mTtWallList.clear()
        mTtWallList.addAll(list)
        if (mTtWallAdapter == null) {
            // The layout manager, adapter, footer and click listener are set up only on the first
            // non-empty load. The footer is added only for guests.
            mBinding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
            mTtWallAdapter = TtWallTouristWrapAdapter(requireContext(), TtWallTouristAdapter(requireContext(),mTtWallList)).apply {
                if (Analytics.isGuest()) {
                    addFooterView(
                        LayoutInflater.from(requireContext()).inflate(LayoutIds.footer_view, null)
                    )
                }
            }
            mBinding?.recyclerView?.adapter = mTtWallAdapter
            mTtWallAdapter?.setOnItemClickListener(LoginHintClickListener())
        } else {
            // Later loads jump back to the top and redraw the whole grid.
            mBinding?.recyclerView?.scrollToPosition(0)
            mTtWallAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A nested class with no reference to the fragment: any tapped item, whatever its data, only
     * shows the login tip.
     */
    class LoginHintClickListener : TtWallTouristAdapter.OnItemClickListener {
        override fun onItemClick(data: YoungUserMatchMainBean.Data?) {
            Analytics.showLoginTip("登录后发现更多精彩")
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: TeenModeStateAlertEvent) {
        initLayoutVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val FRAGMENT_TYPE = "fragment_type"
    }

}
