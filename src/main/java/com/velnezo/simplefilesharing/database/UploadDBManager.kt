/*
 * Keeps a table of uploaded files and offers insert, full update, pin change, delete and a query
 * for recent entries. Each method first calls open to build a helper and a writable connection
 * into the database field, works through that field, then calls close. Rows are addressed by their
 * _id. fetch returns only uploads at most two days old, with pinned rows ahead of unpinned ones.
 */
package com.velnezo.simplefilesharing.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class UploadDBManager(context: Context?) {
    private var dbHelper: DatabaseHelper? = null
    private var database: SQLiteDatabase? = null
    var ctx: Context? = context

    @Throws(SQLException::class)
    fun open(): UploadDBManager {
        dbHelper = DatabaseHelper(ctx)
        database = dbHelper!!.writableDatabase
        return this
    }

    fun close() {
        dbHelper!!.close()
    }

    fun insert(filepath: String, item: String, uploadTime : String, is_pinned : Boolean, filesize : String) {
        open()
        val contentValue = ContentValues()
        contentValue.put("filepath", filepath)
        contentValue.put("name", item)
        // The alias starts out equal to the name; update can later set it to a different value.
        contentValue.put("aliance", item)
        contentValue.put("uploadtime", uploadTime)
        contentValue.put("is_pinned", is_pinned)
        contentValue.put("filesize", filesize)
        database!!.insert("UPLOAD_TABLE_NAME", null, contentValue)
        close()
    }

    fun update(id: Int, filepath: String, name: String, aliance: String, dateTime : String, is_pinned : Boolean, filesize :String): Int {
        open()
        val contentValues = ContentValues()
        contentValues.put("_id", id)
        contentValues.put("filepath", filepath)
        contentValues.put("name",name)
        contentValues.put("aliance", aliance)
        contentValues.put("uploadtime", dateTime)
        contentValues.put("is_pinned", is_pinned)
        contentValues.put("filesize", filesize)
        // The id is an Int, so the where clause holds only digits. The result is the count of
        // changed rows, and it is 0 when no row has that id.
        val i: Int = database!!.update(
            "UPLOAD_TABLE_NAME", contentValues, "_id=" + id,
            null
        )
        close()
        return i
    }

    fun updatePinned(id: Int, is_pinned : Boolean): Int {
        open()
        val contentValues = ContentValues()
        contentValues.put("_id", id)
        // Only the pin flag is changed; the other columns keep their stored values.
        contentValues.put("is_pinned", is_pinned)
        val i: Int = database!!.update(
            "UPLOAD_TABLE_NAME", contentValues, "_id=" + id,
            null
        )
        close()
        return i
    }

    fun delete(_id: Int) {
        open()
        database!!.delete(
            "UPLOAD_TABLE_NAME", "_id=" + _id, null
        )
        close()
    }

    fun fetch(): Cursor? {
        val columns = arrayOf("_id", "filepath", "name", "aliance", "uploadtime", "is_pinned", "filesize")
        open()
        // Only entries uploaded within the last two days
        val cursor = database!!.query(
            "UPLOAD_TABLE_NAME",
            columns,
            "julianday('now','localtime')-julianday(uploadtime) <= 2",
            null,
            null,
            null,
            "is_pinned DESC, _id DESC",
            null
        )
        // moveToFirst puts the cursor on the first row. It returns false when no row matched.
        cursor?.moveToFirst()
        close()
        return cursor
    }
}
