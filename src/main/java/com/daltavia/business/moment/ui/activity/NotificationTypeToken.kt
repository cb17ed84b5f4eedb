/*
 * Captures ReplyNotification as a Gson type for the notification argument lookup.
 */
package com.daltavia.business.moment.ui.activity

import com.daltavia.business.moment.bean.ReplyNotification
import com.google.gson.reflect.TypeToken

class NotificationTypeToken : TypeToken<ReplyNotification>()
