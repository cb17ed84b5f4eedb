/*
 * Gson TypeToken capturing String, whose Type is read when injecting report_source.
 */
package com.cydanix.feature.report

import com.google.gson.reflect.TypeToken

class ReportSourceType: TypeToken<String>() {
}
