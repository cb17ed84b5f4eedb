/*
 * Gson TypeToken capturing String, whose Type is read when injecting report_meta_id.
 */
package com.cydanix.feature.report

import com.google.gson.reflect.TypeToken

class ReportMetaIdType: TypeToken<String>() {
}
