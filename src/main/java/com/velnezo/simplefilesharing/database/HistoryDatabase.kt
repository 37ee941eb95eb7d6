/*
 * Stores share-history records in a SQLite table and reads them back newest first. The open helper
 * creates the table on first use, and a version change drops the table and every saved row before
 * recreating it. addHistory opens a connection, inserts one row and closes it. readalldata hands
 * back a live cursor over all rows, which the caller reads and closes.
 */
package com.velnezo.simplefilesharing.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.velnezo.simplefilesharing.model.HistoryModel

class HistoryDatabase(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        val create =
            "CREATE TABLE $TABLE_History($ID INTEGER PRIMARY KEY AUTOINCREMENT,$Name TEXT,$URI TEXT,$Date TEXT,$Files TEXT,$Status TEXT)"
        db.execSQL(create)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version bump discards all existing history instead of migrating it, because the table
        // is dropped before being rebuilt.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_History")
        onCreate(db)
    }

    fun addHistory(history:HistoryModel) {

        val db = this.writableDatabase
        val values = ContentValues()
        values.put(Name,history.name)
        values.put(URI,history.uri)
        values.put(Date,history.date)
        values.put(Files,history.numberOfFiles)
        values.put(Status,history.status)
        db.insert(TABLE_History, null, values)
        // Each insert uses its own connection, so nothing stays open between calls.
        db.close() // Closing database connection
    }

    fun readalldata(): Cursor {
        // Open a database for reading and writing
        val database = this.writableDatabase
        // AUTOINCREMENT IDs only grow, so descending ID order puts the most recently added record
        // first.
        return database.rawQuery("select * from $TABLE_History ORDER BY $ID DESC", null)
    }


    companion object {
        // Database Version
        private const val DATABASE_VERSION = 1
        // Database Name
        private const val DATABASE_NAME = "HistoryDB"
        // Table Name
        private const val TABLE_History = "History"
        // Column Name
        private const val ID = "ID"
        private const val Name = "FileName"
        private const val URI = "URI"
        private const val Date = "Date"
        private const val Files = "Files"
        private const val Status = "Status"
    }

}
