/*
 * Stores and reads rows of the backup download table and the backup tag table through a
 * DatabaseHelper. Each method calls open() itself, runs one insert, update, delete, count or
 * query, and then calls close(), so callers need no setup. The exception is get_all_tags, which
 * does not call close(). Every open() builds a fresh helper and stores it in dbHelper, and close()
 * closes the helper stored last. Rows are always selected by the integer _id primary key.
 */
package com.velnezo.simplefilesharing.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class BackupDBManager(var ctx: Context?) {
    /**
     * Replaced on every open(); close() dereferences it with !!, so calling close() before any
     * open() throws.
     */
    private var dbHelper: DatabaseHelper? = null
    private var database: SQLiteDatabase? = null

    @Throws(SQLException::class)
    fun open(): BackupDBManager {
        val helper = DatabaseHelper(ctx)
        dbHelper = helper
        // Opening the writable database the first time makes SQLiteOpenHelper create the tables,
        // or rebuild them after a version change.
        database = helper.writableDatabase
        return this
    }

    fun close() {
        dbHelper!!.close()
    }

    @Throws(SQLException::class)
    fun insert_tags(tag: String, color: Int) {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.BACKUPTAGCOL2, tag)
        contentValue.put(DatabaseHelper.BACKUPTAGCOL3, color)
        database!!.insert(DatabaseHelper.BACKUP_TAGS_TABLE_NAME, null, contentValue)
        close()
    }

    @Throws(SQLException::class)
    fun update_tags(id: Int, tag: String, color: Int): Int {
        open()
        val contentValues = ContentValues()
        contentValues.put(DatabaseHelper.BACKUPTAGCOL2, tag)
        contentValues.put(DatabaseHelper.BACKUPTAGCOL3, color)
        // Returns the number of rows changed: 1 when a tag with this id exists and 0 otherwise,
        // since _id is the primary key.
        val i = database!!.update(DatabaseHelper.BACKUP_TAGS_TABLE_NAME, contentValues, "_id=$id", null)
        close()
        return i
    }

    /**
     * Counts matching rows rather than selecting them, so the result is a row count, not tag
     * data.
     */
    @Throws(SQLException::class)
    fun get_tags_by_id(id: Int): Int {
        // The id is passed as a bound argument, and because _id is unique, the Long count is 0 or
        // 1 before toInt().
        open()
        // Counting the rows with this id does not change any column.
        val result = DatabaseUtils.queryNumEntries(database, DatabaseHelper.BACKUP_TAGS_TABLE_NAME, "_id=?", arrayOf(id.toString())).toInt()
        close()
        return result
    }

    @Throws(SQLException::class)
    fun delete_tag(id: Int) {
        open()
        database!!.delete(DatabaseHelper.BACKUP_TAGS_TABLE_NAME, "_id=$id", null)
        close()
    }

    @Throws(SQLException::class)
    fun get_all_tags(): Cursor? {
        open()
        // close() is not called here, so the database stays open while the caller reads the
        // returned cursor.
        return database!!.query(
            DatabaseHelper.BACKUP_TAGS_TABLE_NAME,
            arrayOf(DatabaseHelper.BACKUPTAGCOL1, DatabaseHelper.BACKUPTAGCOL2, DatabaseHelper.BACKUPTAGCOL3),
            null, null, null, null, null, null
        )
    }


    @Throws(SQLException::class)
    fun insert(
        filepath: String, item: String, uploadTime: String, is_dpinned: Boolean, filesize: String
    ) {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL2, filepath)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL3, item)
        // The same item string fills both name and aliance, so a new row's alias starts equal to
        // its name.
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL4, item)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL5, uploadTime)
        // SQLite stores the Boolean as 1 or 0, which the descending sort in fetch() relies on.
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL6, is_dpinned)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL7, filesize)
        // tags starts as an empty string rather than NULL; update_dowload_assign_tags overwrites
        // it later.
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL8, "")
        database!!.insert(DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, null, contentValue)
        close()
    }

    fun update(
        id: Int, name: String, aliance: String, dateTime: String, is_dpinned: Boolean, filesize: String
    ): Int {
        open()
        val contentValue = ContentValues()
        // Writing _id with its own value leaves the key unchanged, and this update does not touch
        // filepath or tags.
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL1, id)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL3, name)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL4, aliance)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL5, dateTime)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL6, is_dpinned)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL7, filesize)
        val result = database!!.update(DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun update_dowload_assign_tags(id: Int, tags: String): Int {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL1, id)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL8, tags)
        val result = database!!.update(DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun updateDownloadPinned(id: Int, is_dpinned: Boolean): Int {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL1, id)
        contentValue.put(DatabaseHelper.BACKUPDOWNCOL6, is_dpinned)
        val result = database!!.update(DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun delete(id: Int) {
        open()
        database!!.delete(DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, "_id=$id", null)
        close()
    }

    fun fetch(): Cursor? {
        open()
        // The order clause names is_dpinned literally and puts pinned rows first, then higher _id
        // first: ids 1 (pinned), 2 and 3 come back as 1, 3, 2.
        val cursor = database!!.query(
            DatabaseHelper.BACKUP_DOWNLOAD_TABLE_NAME, arrayOf(
                DatabaseHelper.BACKUPDOWNCOL1,
                DatabaseHelper.BACKUPDOWNCOL2,
                DatabaseHelper.BACKUPDOWNCOL3,
                DatabaseHelper.BACKUPDOWNCOL4,
                DatabaseHelper.BACKUPDOWNCOL5,
                DatabaseHelper.BACKUPDOWNCOL6,
                DatabaseHelper.BACKUPDOWNCOL7,
                DatabaseHelper.BACKUPDOWNCOL8
            ),
            null, null, null, null, "is_dpinned desc, _id DESC", null
        )
        // moveToFirst() places the cursor on the first row; on an empty table it returns false and
        // the cursor stays before the first row.
        cursor?.moveToFirst()
        close()
        return cursor
    }

}
