/*
 * Reads and writes the main download table and the tag table, in the same database file as the
 * backup tables. Each method opens a new helper, runs a single statement keyed by the _id primary
 * key, and closes the helper again. The exception is get_all_tags, which returns its cursor with
 * the database still open. fetch() returns pinned downloads ahead of the rest.
 */
package com.velnezo.simplefilesharing.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class DBManager(var ctx: Context?) {
    private var dbHelper: DatabaseHelper? = null
    private var database: SQLiteDatabase? = null

    @Throws(SQLException::class)
    fun open(): DBManager {
        // Each call replaces dbHelper, so close() closes only the most recently created helper.
        val helper = DatabaseHelper(ctx)
        dbHelper = helper
        database = helper.writableDatabase
        return this
    }

    fun close() {
        dbHelper!!.close()
    }

    fun insert_tags(tag: String, color: Int,is_default: Int) {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.TAGCOL2, tag)
        contentValue.put(DatabaseHelper.TAGCOL3, color)
        // is_default is a NOT NULL column, so an insert without it would fail;
        // SQLiteDatabase.insert reports such a failure by returning -1 rather than throwing.
        contentValue.put(DatabaseHelper.TAGCOL4, is_default)
        database!!.insert(DatabaseHelper.TAGS_TABLE_NAME, null, contentValue)
        close()
    }

    fun update_tags(id: Int, tag: String, color: Int): Int {
        open()
        val contentValues = ContentValues()
        contentValues.put(DatabaseHelper.TAGCOL2, tag)
        contentValues.put(DatabaseHelper.TAGCOL3, color)
        // is_default is not part of this update, so a tag keeps the default flag it was inserted
        // with.
        val i = database!!.update(DatabaseHelper.TAGS_TABLE_NAME, contentValues, "_id=$id", null)
        close()
        return i
    }

    /**
     * Despite its name, this runs an update that reassigns _id to its current value and returns the matched row count.
     */
    @Throws(SQLException::class)
    fun get_tags_by_id(id: Int): Int {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.TAGCOL1, id)
        // Because _id is the primary key, the count is 1 for an existing tag and 0 for an unknown
        // id, for example 0 after delete_tag on that id.
        val result = database!!.update(DatabaseHelper.TAGS_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun delete_tag(id: Int) {
        open()
        database!!.delete(DatabaseHelper.TAGS_TABLE_NAME, "_id=$id", null)
        close()
    }

    fun get_all_tags(): Cursor? {
        open()
        // All four columns are selected, in no set order; the caller reads the cursor while the
        // database remains open.
        return database!!.query(
            DatabaseHelper.TAGS_TABLE_NAME,
            arrayOf(DatabaseHelper.TAGCOL1, DatabaseHelper.TAGCOL2, DatabaseHelper.TAGCOL3, DatabaseHelper.TAGCOL4),
            null, null, null, null, null, null
        )
    }

    fun insert(
        filepath: String,
        item: String,
        uploadTime: String,
        is_dpinned: Boolean,
        filesize: String
    ) {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.DOWNCOL2, filepath)
        contentValue.put(DatabaseHelper.DOWNCOL3, item)
        // name and aliance both receive item, so only a later update() can give them different
        // values.
        contentValue.put(DatabaseHelper.DOWNCOL4, item)
        contentValue.put(DatabaseHelper.DOWNCOL5, uploadTime)
        contentValue.put(DatabaseHelper.DOWNCOL6, is_dpinned)
        contentValue.put(DatabaseHelper.DOWNCOL7, filesize)
        // A new download has no tags: the column gets an empty string, though the schema allows
        // NULL.
        contentValue.put(DatabaseHelper.DOWNCOL8, "")
        database!!.insert(DatabaseHelper.DOWNLOAD_TABLE_NAME, null, contentValue)
        close()
    }

    fun update(
        id: Int,
        name: String,
        aliance: String,
        dateTime: String,
        is_dpinned: Boolean,
        filesize: String
    ): Int {
        open()
        val contentValue = ContentValues()
        // Reassigning _id to the same id leaves the key as it was; filepath and tags keep their
        // values.
        contentValue.put(DatabaseHelper.DOWNCOL1, id)
        contentValue.put(DatabaseHelper.DOWNCOL3, name)
        contentValue.put(DatabaseHelper.DOWNCOL4, aliance)
        contentValue.put(DatabaseHelper.DOWNCOL5, dateTime)
        contentValue.put(DatabaseHelper.DOWNCOL6, is_dpinned)
        contentValue.put(DatabaseHelper.DOWNCOL7, filesize)
        val result = database!!.update(DatabaseHelper.DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun update_dowload_assign_tags(id: Int, tags: String): Int {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.DOWNCOL1, id)
        contentValue.put(DatabaseHelper.DOWNCOL8, tags)
        val result = database!!.update(DatabaseHelper.DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun updateDownloadPinned(id: Int, is_dpinned: Boolean): Int {
        open()
        val contentValue = ContentValues()
        contentValue.put(DatabaseHelper.DOWNCOL1, id)
        // Only the is_dpinned flag changes, which moves the row into the first group of fetch()
        // results.
        contentValue.put(DatabaseHelper.DOWNCOL6, is_dpinned)
        val result = database!!.update(DatabaseHelper.DOWNLOAD_TABLE_NAME, contentValue, "_id=$id", null)
        close()
        return result
    }

    fun delete(id: Int) {
        open()
        database!!.delete(DatabaseHelper.DOWNLOAD_TABLE_NAME, "_id=$id", null)
        close()
    }

    fun fetch(): Cursor? {
        open()
        // Sorting is by is_dpinned descending, then _id descending: with ids 4 (unpinned), 5
        // (pinned) and 6 (unpinned) the order is 5, 6, 4.
        val cursor = database!!.query(
            DatabaseHelper.DOWNLOAD_TABLE_NAME, arrayOf(
                DatabaseHelper.DOWNCOL1,
                DatabaseHelper.DOWNCOL2,
                DatabaseHelper.DOWNCOL3,
                DatabaseHelper.DOWNCOL4,
                DatabaseHelper.DOWNCOL5,
                DatabaseHelper.DOWNCOL6,
                DatabaseHelper.DOWNCOL7,
                DatabaseHelper.DOWNCOL8
            ),
            null, null, null, null, "is_dpinned desc, _id DESC", null
        )
        // Places the cursor on the first row before it is returned; an empty result leaves it
        // before the first row.
        cursor?.moveToFirst()
        close()
        return cursor
    }
}
