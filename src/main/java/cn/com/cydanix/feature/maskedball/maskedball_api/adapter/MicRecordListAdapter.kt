/*
 * Binds mic history rows: a date, two three-line count blocks read from onmic_add_gt5min and
 * onmic_add, and broadcasting_duration shown in whole minutes.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.adapter

import android.content.Context
import android.widget.TextView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean

/** 上麦记录 */
class MicRecordListAdapter(context: Context, list: List<MicRecordBean?>) : BaseRecyclerAdapter<MicRecordBean?>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.item_mic_record
    }

    override fun bindItem(holder: BaseViewHolder, bean: MicRecordBean?) {
        holder.itemView.run {
            findViewById<TextView>(R.id.textDateContent)?.also {
                it.text = bean?.date
            }
            findViewById<TextView>(R.id.textMicTimeContent)?.also {
                // Each count falls back to 0 when the bean, its onmic_add_gt5min object or the
                // field is null, giving lines such as 萌新0人.
                it.text = "萌新${bean?.onmic_add_gt5min?.intimacy_new ?: 0}人\n铁粉${bean?.onmic_add_gt5min?.intimacy_fan
                        ?: 0}人\n其他${bean?.onmic_add_gt5min?.intimacy_outside ?: 0}人"
            }
            findViewById<TextView>(R.id.textMicPeopleContent)?.also {
                // This block shows the same three counts, read from onmic_add.
                it.text = "萌新${bean?.onmic_add?.intimacy_new ?: 0}人\n铁粉${bean?.onmic_add?.intimacy_fan ?: 0}人\n其他${bean?.onmic_add?.intimacy_outside ?: 0}人"
            }
            findViewById<TextView>(R.id.textLiveTimeContent)?.also {
                var listenerText = "1分"
                if ((bean?.broadcasting_duration ?: 0L) > 60L) {
                    listenerText = "${(bean?.broadcasting_duration ?: 0) / 60}分"
                }
                it.text = listenerText

                // This value replaces the text set just above. A duration of 0 or null gives 0分, 1
                // to 59 gives 1分, and 60 or more gives integer division by 60, so 150 shows 2分.
                var text = "1分"
                if ((bean?.broadcasting_duration ?: 0L) != 0L) {
                    if ((bean?.broadcasting_duration ?: 0L) >= 60L) {
                        text = if ((bean?.broadcasting_duration ?: 0L) >= 60L) {
                            "${(bean?.broadcasting_duration ?: 0) / 60}分"
                        } else "0分"
                    }
                } else {
                    text = "0分"
                }
                it.text = text
            }
        }
    }
}
