package com.cydanix.feature.echo.echo_api.adapter

import android.view.View
import app.core.common.router.FragmentTrackHelper2
import app.widget.list.multitype.strategy.data.MatchItemData

class YoungUserMatchMainClickListener(bean: MatchItemData) : View.OnClickListener {
    // 构造参数未保存到 data；data 为空时点击会抛出空指针异常
    var data: MatchItemData? = null
    override fun onClick(v: View?) {
        FragmentTrackHelper2.build("/replay_young_user")
        data!!.getBean()
        throw NullPointerException()
    }
}
