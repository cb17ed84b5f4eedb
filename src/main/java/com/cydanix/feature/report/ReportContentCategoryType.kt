/*
 * Gson TypeToken capturing String, whose Type is read when injecting report_content_category.
 */
package com.cydanix.feature.report

import com.google.gson.reflect.TypeToken

class ReportContentCategoryType: TypeToken<String>() {
}
