/*
 * Shows a target user's skills in a four-column grid and reloads them whenever a SkillUpgradeEvent
 * arrives on the event bus. Router2.inject in onCreate fills targetId before onViewCreated calls
 * loadData. The view model then delivers skill wrappers through LiveData, and these are bound in a
 * posted callback that switches between the empty-state scrollLayout and the grid. Clicking a
 * skill opens an upgrade preview dialog only when the viewer is the target user. The bus
 * registration lasts from onCreate to onDestroy, and onDestroy also dismisses the dialog if it is
 * still showing.
 */
package com.fennevik.skill.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.EventBus as EventBusManager
import app.param.ParamType
import app.router.Router2
import app.scheduling.MainDispatcher
import com.fennevik.skill.adapter.SkillListAdapter
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.event.SkillUpgradeEvent
import com.fennevik.skill.skill_main.databinding.FragmentSkillListBinding
import com.fennevik.skill.viewmodel.SkillViewModel
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @brief CP 技能列表
 */
class SkillListFragment : BaseImmersiveFragment() {
    private var binding: FragmentSkillListBinding? = null
    private var skillViewModel: SkillViewModel? = null
    private var listAdapter: SkillListAdapter? = null

    private var upgradeDialog: BaseDialogFragment? = null

    /**
     * 目标用户id
     */
    var targetId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once and reused when the view is recreated, so the same root
        // view is returned again.
        if (binding == null) {
            binding = FragmentSkillListBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()
        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        if (upgradeDialog?.dialog?.isShowing == true) {
            upgradeDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * @brief 初始化控件
     */
    private fun initView() {
        // With no context, no adapter is created, so later calls to setSkills through listAdapter
        // do nothing.
        val context = context ?: return

        binding?.let { vb ->
            val gridLayoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            vb.contentList.layoutManager = gridLayoutManager
            listAdapter = SkillListAdapter(0).apply {
                attachSpanSizeLookup(gridLayoutManager)
            }
            vb.contentList.adapter = listAdapter

            listAdapter?.setClickListener { bean, _ ->
                bean?.let { onSKillClicked(it) }
            }
        }
    }

    /**
     * @brief 初始化事件监听
     */
    private fun initViewModelObserver() {
        // The view model is created only once per fragment instance and is scoped to this
        // fragment.
        if (skillViewModel == null) {
            this@SkillListFragment.skillViewModel = ViewModelProvider(this).get(SkillViewModel::class.java)
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, while
        // binding is deferred through MainDispatcher.
        skillViewModel?.skillWrapperLiveData?.observeLiveData(false, viewLifecycleOwner, Observer { wrappers ->
            MainDispatcher.postDelayed {
                // 绑定数据到界面
                onBindSkillData(wrappers?.skillList, wrappers?.currentCpLv)
            }
        })
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Without a targetId, nothing is requested and the grid keeps its current state.
        val targetId = targetId ?: return
        skillViewModel?.loadSkillList(targetId)
    }

    /**
     * @brief 绑定数据到界面
     */
    private fun onBindSkillData(skillList: ArrayList<SkillBean>?, selfCpLv: Int?) {
        binding?.let { vb ->
            if ((skillList?.size ?: 0) <= 0) {
                vb.scrollLayout.visibility = View.VISIBLE
                vb.contentList.visibility = View.GONE
                return
            }
            vb.contentList.visibility = View.VISIBLE
            vb.scrollLayout.visibility = View.GONE

            listAdapter?.setSkills(skillList, selfCpLv)
        }
    }

    /**
     * @brief 点击了技能, 弹窗技能信息
     */
    private fun onSKillClicked(skillBean: SkillBean) {
        // Clicks on another user's skill list are ignored, so only the owner can open the upgrade
        // preview.
        if (UserSession.getUserId() != targetId) return
        // This is checked before childFragmentManager is used, because that manager needs the
        // fragment to be attached.
        if (!isAdded) return
        // If the route does not yield a BaseDialogFragment, the safe cast leaves upgradeDialog
        // null and no dialog is shown.
        upgradeDialog = Router2.build3("route://skill/upgrade/preview")
            .addParameter("skill_bean", skillBean, ParamType.JSON)
            .addParameter("target_id", targetId)
            .execute() as? BaseDialogFragment
        upgradeDialog?.show(childFragmentManager, "skill_upgrade")
    }

    /**
     * 技能升级
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onSkillUpgrade(event: SkillUpgradeEvent) {
        // The event's skillId is not read; the whole list is fetched again for the same targetId.
        loadData()
    }
}
