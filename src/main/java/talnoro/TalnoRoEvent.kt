/*
 * Event derived from BaseEvent that carries a possibly null TalnoRoResultBean.
 */
package talnoro

import app.base2.BaseEvent
import cn.com.elradex.login.talnoro.bean.TalnoRoResultBean

class TalnoRoEvent(val talnoRoResult: TalnoRoResultBean?) : BaseEvent()
