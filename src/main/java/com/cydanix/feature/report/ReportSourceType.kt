package com.cydanix.feature.report

import reflection.TypeToken

/**
 * Carries the full generic type String for resolving the report_source value.
 */
class ReportSourceType: TypeToken<String>() {
}
