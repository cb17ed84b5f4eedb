/*
 * Turns SQL text and Room query objects into strings for the DB monitor. getTableName classifies
 * lowercased SQL by regex matches on the whole string and dispatches to a matching extractor. Each
 * extractor strips keywords and trailing clauses with regex replacements, and getTableName then
 * removes whitespace and parentheses from the result. getParameters reads the private binding
 * arrays of RoomSQLiteQuery through reflection and renders each bound value as "index:value". Both
 * functions return an empty string when the SQL matches no pattern or the query is not a
 * RoomSQLiteQuery.
 */
package com.daltavia.apm.core.tools.monitor.jobs.db

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import apm.sdk.ApmLogs
import java.util.Locale

object SqlUtil {

    private const val TAG = "SqlUtil"
    /**
     * These codes are compared against the entries of the bindingTypes array read in
     * getParameters.
     */
    private const val NULL = 1
    private const val LONG = 2
    private const val DOUBLE = 3
    private const val STRING = 4
    private const val BLOB = 5

    private fun getTableNameFromInsert(sql: String?): String {

        // "insert into users values (?,?)" becomes " users values (?,?)", and removing "values .*"
        // leaves " users ", which getTableName trims to "users".
        val value = sql?.lowercase(Locale.getDefault())?.replace(Regex("insert into"), "") ?: ""
        return value.replace(Regex("values .*"), "")

    }

    private fun getTableNameFromUpdate(sql: String?): String {
        return (sql?.lowercase(Locale.getDefault())?.replace(Regex("update"), "") ?: "").replace(Regex("set .*"), "")
    }

    private fun getTableNameFromDelete(sql: String?): String {

        return (sql?.lowercase(Locale.getDefault())?.replace(Regex("delete from"), "") ?: "").replace(Regex("where .*"), "")
    }

    private fun getTableNameFromSelect(sql: String?): String {
        // The greedy "select .* from" removes everything up to the last " from". For "select *
        // from users where id = ? limit 1", removing "where .*" leaves " users ".
        val value = sql?.lowercase(Locale.getDefault())?.replace(Regex("select .* from"), "") ?: ""
        return value.replace(Regex("where .*"), "").replace(Regex("limit .*"), "")
            .replace(Regex("group by .*"), "").replace(Regex("order by .*"), "")
    }

    private fun getTableNameFromSelectLeftJoin(sql: String?): String {
        val value = sql?.lowercase(Locale.getDefault())?.replace(Regex("select .* from"), "") ?: ""
        // Each "left join" becomes a comma and everything from the first "on" is dropped, so
        // "select * from a left join b on a.id = b.aid" gives " a , b " and then "a,b".
        return value.replace(Regex("left join"), ",").replace(Regex("on [\\w].*"), "").replace(Regex("limit .*"), "")
    }

    private fun getTableNameFromSelectInnerJoin(sql: String?): String {
        val value = sql?.lowercase(Locale.getDefault())?.replace(Regex("select .* from"), "") ?: ""
        return value.replace(Regex("inner join"), ",").replace(Regex("on [\\w].*"), "").replace(Regex("limit .*"), "")
    }

    private fun isInsert(sql: String?): Boolean {
        // matches requires the whole lowercased string to fit the pattern, and "." does not cross
        // line breaks, so SQL that spans several lines falls through to the log branch of
        // getTableName.
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("insert into .* values .*"))
            ?: false
    }

    private fun isDelete(sql: String?): Boolean {
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("delete from .*"))
            ?: false
    }

    private fun isUpdate(sql: String?): Boolean {
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("update .* set .*"))
            ?: false
    }

    private fun isSelect(sql: String?): Boolean {
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("select .* from .*"))
            ?: false
    }

    private fun isSelectLeftJoin(sql: String?): Boolean {
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("select .* from .* left join .* on .*"))
            ?: false
    }

    private fun isSelectInnerJoin(sql: String?): Boolean {
        return sql?.lowercase(Locale.getDefault())?.matches(Regex("select .* from .* inner join .* on .*"))
            ?: false
    }

    /**
     * 获取参数
     */
    fun getParameters(sqLiteQuery: SupportSQLiteQuery): String {
        val parametersBuffer = StringBuffer("")
        // Other SupportSQLiteQuery implementations produce an empty string.
        if (sqLiteQuery is RoomSQLiteQuery) {
            // argCount is read reflectively, and a value that is not an Int becomes null, which
            // counts as zero and skips all binding output.
            val count =
                RoomSQLiteQuery::class.java.getDeclaredField("argCount").run {
                    isAccessible = true
                    get(sqLiteQuery) as? Int
                }
            if ((count ?: 0) > 0) {
                val result = ArrayList<String>()
                val bindingTypes =
                    RoomSQLiteQuery::class.java.getDeclaredField("bindingTypes").run {
                        isAccessible = true
                        get(sqLiteQuery) as? IntArray
                    }
                val stringBindings =
                    RoomSQLiteQuery::class.java.getDeclaredField("stringBindings").run {
                        isAccessible = true
                        get(sqLiteQuery) as? Array<String>
                    }
                val longBindings =
                    RoomSQLiteQuery::class.java.getDeclaredField("longBindings").run {
                        isAccessible = true
                        get(sqLiteQuery) as? LongArray
                    }
                val doubleBindings =
                    RoomSQLiteQuery::class.java.getDeclaredField("doubleBindings").run {
                        isAccessible = true
                        get(sqLiteQuery) as? DoubleArray
                    }
                // blob arguments are made accessible but not reported
                RoomSQLiteQuery::class.java.getDeclaredField("blobBindings").isAccessible = true
                // Indices 0 through argCount are read, and each value comes from the parallel
                // array at the same index. A type matching none of the handled codes adds nothing.
                // If argCount is 2, with LONG 42 at index 1 and STRING "a" at index 2, the output
                // is [1:42, 2:a].
                bindingTypes?.take((count ?: 0) + 1)?.forEachIndexed { index, type ->
                    when (type) {
                        NULL -> {
                            result.add("$index:NULL")
                        }
                        LONG -> {

                            result.add("$index:${longBindings?.get(index)}")
                        }
                        DOUBLE -> {

                            result.add("$index:${doubleBindings?.get(index)}")
                        }
                        STRING -> {

                            result.add("$index:${stringBindings?.get(index)}")
                        }
                    }
                }
                // ArrayList.toString yields the bracketed, comma-separated form stored as the
                // parameter string.
                parametersBuffer.append(result.toString())
            }
        }
        return parametersBuffer.toString()
    }

    /**
     * 根据sql拿到tableName
     */
    fun getTableName(sql: String?): String {
        val tableNamesBuffer = StringBuffer()

        sql?.let {
            // The first matching branch wins: select is tested before the others, and inside it
            // the left and inner join forms are tested before the plain select extractor.
            when {
                isSelect(sql) -> {
                    when {
                        isSelectLeftJoin(sql) -> {
                            tableNamesBuffer.append(getTableNameFromSelectLeftJoin(sql))
                        }
                        isSelectInnerJoin(sql) -> {
                            tableNamesBuffer.append(getTableNameFromSelectInnerJoin(sql))
                        }
                        else -> {
                            tableNamesBuffer.append(getTableNameFromSelect(sql))
                        }
                    }
                }
                isDelete(sql) -> {
                    tableNamesBuffer.append(getTableNameFromDelete(sql))
                }
                isInsert(sql) -> {
                    tableNamesBuffer.append(getTableNameFromInsert(sql))
                }
                isDelete(sql) -> {
                    tableNamesBuffer.append(getTableNameFromDelete(sql))
                }
                isUpdate(sql) -> {
                    tableNamesBuffer.append(getTableNameFromUpdate(sql))
                }
                else -> {
                    // Unrecognised SQL is only logged, and the function returns an empty table
                    // name.
                    ApmLogs.logger.d(TAG, "getTableName:: $sql")
                }
            }
        }

        // The pattern removes whitespace and parenthesis characters, so " users " becomes "users"
        // and " a , b " becomes "a,b".
        return tableNamesBuffer.toString().replace(Regex("[\\s]*[(]*[)]*"), "")
    }
}
