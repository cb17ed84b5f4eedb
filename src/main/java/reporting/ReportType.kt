package reporting

/** report[report_type] of a member report ("1" is a report, as the chat's reportMember sends it). */
enum class ReportType(val value: String) {
    REPORT("1"),
}
