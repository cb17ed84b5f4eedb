/*
 * Holds an unread reply count in a read-only, Java-serializable object.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

import java.io.Serializable

class ReplyNotificationTip( val unReadCount:Int):BaseBean(),Serializable{
}
