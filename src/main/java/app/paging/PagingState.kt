/*
 * Mutable holder of paging fields; nothing here keeps them consistent with one another.
 */
package app.paging

class PagingState {
    var rank: Int = 0
    var label: String? = null
    var maxCount: Int? = null
    var startIndex: Int = 0
    var endIndex: Int? = null
    var pageSize: Int = 0
    var total: Int = 0
    var pageCount: Int = 0
}
