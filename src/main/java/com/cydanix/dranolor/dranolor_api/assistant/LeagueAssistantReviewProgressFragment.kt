/*
 * Shows one submitted league form as read-only: its title, content, pictures, target roles and
 * review status. The form comes from mLeagueForm, which must be set before onCreateView, because
 * initView reads it only when the binding is first inflated. The role check boxes are reached
 * through mCheckRoleMap. The picture strip uses a LeagueAssistantImageListAdapter with deleting
 * turned off, and tapping a picture opens the media preview route.
 */
package com.cydanix.dranolor.dranolor_api.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.assistant.adapter.LeagueAssistantImageListAdapter
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.cydanix.dranolor.dranolor_api.databinding.FragmentLeagueAssistantReviewProgressBinding
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.router.Router2

class LeagueAssistantReviewProgressFragment : BaseFragment(false) {

    private val TAG = LeagueAssistantReviewProgressFragment::class.java.simpleName
    private var mBinding: FragmentLeagueAssistantReviewProgressBinding? = null

    var mLeagueForm: LeagueFormBean? = null

    // role id -> check box shown for that role
    private var mCheckRoleMap = hashMapOf<Int, CheckBox>()
    private val mPicAdapter by lazy { LeagueAssistantImageListAdapter<String>(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so any injected fields are in place before onCreateView builds the
        // view.
        Router2.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept when the view is recreated, so initView and the form values it
        // copies run only for the first inflation.
        if (mBinding == null) {
            mBinding = FragmentLeagueAssistantReviewProgressBinding.inflate(inflater, container, false).apply {
                initView()
            }
        }
        return mBinding?.root
    }

    private fun FragmentLeagueAssistantReviewProgressBinding.initView() {
        mCheckRoleMap.clear()
        mCheckRoleMap[3] = role3Check
        mCheckRoleMap[7] = role7Check
        mCheckRoleMap[5] = role5Check
        mCheckRoleMap[6] = role6Check
        mCheckRoleMap[4] = role4Check
        // A role box is shown only if its id is in target_role, so target_role [3, 5] shows
        // role3Check and role5Check. With no form or no list, all five boxes stay hidden.
        // Disabling the boxes makes them display-only.
        mCheckRoleMap.entries.forEach {
            val isVisible = mLeagueForm?.target_role?.contains(it.key) ?: false
            it.value.visibility = if (isVisible) View.VISIBLE else View.GONE
            it.value.isEnabled = false
        }
        titleBar.setMiddleTitle("${mLeagueForm?.title}").leftImg.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        titleText.text = mLeagueForm?.title
        contentText.text = mLeagueForm?.content
        picList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        picList.adapter = mPicAdapter
        mPicAdapter.setData(mLeagueForm?.images)
        // The preview gets a one-item list that holds only the tapped picture's URL.
        mPicAdapter.itemClickListener = {
            Router2.build3("/media/preview")
                .addParameter("imgList", listOf(it))
                .execute()
        }
        // A null or unrecognised status shows the same label as status 1.
        statusText.text = when (mLeagueForm?.status) {
            1 -> "审核中"
            2 -> "已发送"
            3 -> "驳回"
            else -> "审核中"
        }

    }
}
