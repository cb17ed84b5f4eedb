/*
 * Gson TypeToken for Long?, the injector's declared type for msg_id.
 */
package com.fennevik.ai.friend.dialog

import com.google.gson.reflect.TypeToken

class MsgIdTypeToken : TypeToken<Long?>() {
}
