/*
 * Holds current and previous titles, H5 URLs and H5 titles, plus the last event, all null at
 * first.
 */
package app.datastore

data class DataStore(
    var currentTitle: String? = null,
    var lastTitle: String? = null,
    var lastEvent: String? = null,
    var currentH5Url: String? = null,
    var lastH5Url: String? = null,
    var currentH5Title: String? = null,
    var lastH5Title: String? = null,
)
