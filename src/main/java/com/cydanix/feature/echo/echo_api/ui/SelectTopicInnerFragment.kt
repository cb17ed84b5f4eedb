/*
 * Shows one topic category as a vertical list and posts a TopicSelectEvent, tagged with this
 * page's category index, whenever the adapter reports a pick. Every page also listens for that
 * same event. When the event comes from another category, the page clears all its own selected
 * flags and redraws, so that only one category keeps a selection at a time.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.adapter.SelectTopicInnerAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.TopicCategory
import com.cydanix.feature.echo.echo_api.bean.TopicItem
import lib.app.feature.echo.api.event.TopicSelectEvent
import app.log4.Logger2
import app.base2.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectTopicInnerFragment : BaseCommonFragment(true) {
    private var mCategoryIndex: Int = -1
    companion object {
        const val INTENT_KEY_TOPIC_CATEGORY = "topic_category"
        const val INTENT_KEY_CATEGORY_INDEX = "category_index"
        private const val TAG = "SelectTopicInnerFragment"
    }

    private var mAdapter: SelectTopicInnerAdapter? = null

    private var mTopicsList: List<TopicItem>? = null

    override fun layoutId(): Int = R.layout.echo_fragment_select_topic_inner

    override fun initView() {
        super.initView()
        // Missing arguments give -1; if arguments exist but lack the key, Bundle.getInt yields 0.
        mCategoryIndex = arguments?.getInt(INTENT_KEY_CATEGORY_INDEX) ?: -1
        val context = context ?: return
        val topicCategory =
            arguments?.getSerializable(INTENT_KEY_TOPIC_CATEGORY) as? TopicCategory
        Logger2.d(
            TAG,
            "initView :: topicCategory ${topicCategory?.name} -> ${topicCategory?.items}"
        )
        requireView().findViewById<RecyclerView>(R.id.rv_topic_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The list is kept so resetTopic can clear the selected flags on it and then notify
            // the adapter.
            mTopicsList = topicCategory?.items
            mAdapter = SelectTopicInnerAdapter(context, mTopicsList)
            // Tell the other categories which topic was picked so they can clear their own selection
            mAdapter?.setItemSelectedListener { pos, item, selected ->
                EventBus.post(TopicSelectEvent(mCategoryIndex, item, selected))
            }
            adapter = mAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetTopic(event: TopicSelectEvent) {
        Logger2.d(TAG, "resetTopic :: event $event")
        val categoryIndex = event.categoryIndex
        // An event from this page's own category is ignored so its pick survives; any other
        // category's event clears every item here.
        if (categoryIndex == mCategoryIndex) {
            return
        }
        mTopicsList?.forEach {
            it.selected = false
        }
        mAdapter?.notifyDataSetChanged()
    }
}
