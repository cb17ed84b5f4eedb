/*
 * Upgrades the schema from version 2 to 3 by adding a nullable text column, content, to
 * conversation. An SQLiteException from the ALTER is logged and swallowed instead of being thrown,
 * so the upgrade carries on.
 */
package com.cydanix.msg.msg_common.database.migration

import app.log4.Logger2
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase

/**
 * Room 数据库版本2-3迁移
 */
class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE conversation ADD COLUMN content TEXT DEFAULT NULL")
            Logger2.warn(AppDatabase.TAG, "migration1_2 :: success")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            Logger2.warn(AppDatabase.TAG, "migration1_2 :: exception = ${e.message}")
        }

    }
}
