package com.cydanix.feature.report

import reflection.TypeToken

/**
 * Carries the full generic type String for resolving report_content_category.
 */
class ReportContentCategoryType: TypeToken<String>() {
}
