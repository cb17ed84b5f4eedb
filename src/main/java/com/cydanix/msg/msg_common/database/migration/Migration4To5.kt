/*
 * Upgrades the schema from version 4 to 5 by adding a nullable integer column, hall_type, to
 * member. A failed ALTER is logged rather than thrown, which lets the upgrade finish.
 */
package com.cydanix.msg.msg_common.database.migration

import app.log4.Logger2
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase

/**
 * Room 数据库版本4-5迁移，增加member的hall_type字段 类型:Int DEFAULT NULL
 */
class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE member ADD COLUMN hall_type Int DEFAULT NULL")
            Logger2.warn(AppDatabase.TAG, "migration4_5 :: success")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            Logger2.warn(AppDatabase.TAG, "migration4_5 :: exception = ${e.message}")
        }
    }
}
