/*
 * Gson TypeToken capturing String, whose Type is read when injecting member_id.
 */
package com.cydanix.feature.report

import com.google.gson.reflect.TypeToken

class MemberIdType: TypeToken<String>() {
}
