/*
 * Defines the schema of the database file that both managers open: two download tables, an upload
 * table and two tag tables, all created together the first time the file is opened. Raising the
 * version makes onUpgrade drop all five tables and recreate them, so every stored row is lost on
 * upgrade. Column names live in the companion object, and the managers' queries share them.
 */
package com.velnezo.simplefilesharing.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * SQLiteOpenHelper calls onUpgrade when the file holds a version lower than 39, and onCreate when
 * the file has no schema yet.
 */
class DatabaseHelper(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, 39) {

    /**
     * Every download column except tags is required; AUTOINCREMENT keeps SQLite from reusing the
     * ids of deleted rows.
     */
    private val CREATE_TABLE = "create table $DOWNLOAD_TABLE_NAME($DOWNCOL1 INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$DOWNCOL2 TEXT NOT NULL, " +
            "$DOWNCOL3 TEXT NOT NULL, " +
            "$DOWNCOL4 TEXT NOT NULL, " +
            "$DOWNCOL5 TEXT NOT NULL, " +
            "$DOWNCOL6 BOOLEAN NOT NULL, " +
            "$DOWNCOL7 TEXT NOT NULL, " +
            "$DOWNCOL8 TEXT)"

    /**
     * The upload table has no tags column and names its flag is_pinned rather than is_dpinned.
     */
    private val CREATE_TABLE1 = "create table $UPLOAD_TABLE_NAME($COL1 INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COL2 TEXT NOT NULL, $COL3 TEXT NOT NULL, " +
            "$COL4 TEXT NOT NULL, " +
            "$COL5 TEXT NOT NULL, " +
            "$COL6 BOOLEAN NOT NULL, " +
            "$COL7 TEXT NOT NULL)"

    private val CREATE_TABLE2 = "create table $TAGS_TABLE_NAME($TAGCOL1 INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$TAGCOL2 TEXT NOT NULL, " +
            "$TAGCOL3 INTEGER NOT NULL, " +
            "$TAGCOL4 INTEGER NOT NULL)"

    private val CREATE_TABLE3 = "create table $BACKUP_DOWNLOAD_TABLE_NAME($BACKUPDOWNCOL1 INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$BACKUPDOWNCOL2 TEXT NOT NULL, " +
            "$BACKUPDOWNCOL3 TEXT NOT NULL, " +
            "$BACKUPDOWNCOL4 TEXT NOT NULL, " +
            "$BACKUPDOWNCOL5 TEXT NOT NULL, " +
            "$BACKUPDOWNCOL6 BOOLEAN NOT NULL, " +
            "$BACKUPDOWNCOL7 TEXT NOT NULL, " +
            "$BACKUPDOWNCOL8 TEXT)"

    /**
     * Backup tags have no is_default column, unlike the main tag table.
     */
    private val CREATE_TABLE4 = "create table $BACKUP_TAGS_TABLE_NAME($BACKUPTAGCOL1 INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$BACKUPTAGCOL2 TEXT NOT NULL, " +
            "$BACKUPTAGCOL3 INTEGER NOT NULL)"


    override fun onCreate(sQLiteDatabase: SQLiteDatabase) {
        sQLiteDatabase.execSQL(CREATE_TABLE)
        sQLiteDatabase.execSQL(CREATE_TABLE1)
        sQLiteDatabase.execSQL(CREATE_TABLE2)
        sQLiteDatabase.execSQL(CREATE_TABLE3)
        sQLiteDatabase.execSQL(CREATE_TABLE4)
    }

    override fun onUpgrade(
        sQLiteDatabase: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        // IF EXISTS keeps a drop from failing when a table is absent; oldVersion is never checked,
        // so every upgrade ends in the same empty schema.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS $DOWNLOAD_TABLE_NAME")
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS $UPLOAD_TABLE_NAME")
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS $TAGS_TABLE_NAME")
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS $BACKUP_DOWNLOAD_TABLE_NAME")
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS $BACKUP_TAGS_TABLE_NAME")
        // Rebuilding through onCreate makes the upgraded schema identical to a fresh install.
        onCreate(sQLiteDatabase)
        val s = "newVersion::>$newVersion"
        println(s)
    }

    companion object {
        private const val DB_NAME = "SmartSwitch.db"
        const val DOWNLOAD_TABLE_NAME = "DOWNLOAD_TABLE_NAME"
        const val DOWNCOL1 = "_id"
        const val DOWNCOL2 = "filepath"
        const val DOWNCOL3 = "name"
        const val DOWNCOL4 = "aliance"
        const val DOWNCOL5 = "uploadtime"
        /**
         * fetch() in both managers sorts by the literal "is_dpinned", so this value and
         * BACKUPDOWNCOL6 must keep that name.
         */
        const val DOWNCOL6 = "is_dpinned"
        const val DOWNCOL7 = "filesize"
        const val DOWNCOL8 = "tags"


        const val UPLOAD_TABLE_NAME = "UPLOAD_TABLE_NAME"
        const val COL1 = "_id"
        const val COL2 = "filepath"
        const val COL3 = "name"
        const val COL4 = "aliance"
        const val COL5 = "uploadtime"
        const val COL6 = "is_pinned"
        const val COL7 = "filesize"


        const val TAGS_TABLE_NAME = "TAGS_TABLE_NAME"
        const val TAGCOL1 = "_id"
        const val TAGCOL2 = "tag"
        const val TAGCOL3 = "color"
        const val TAGCOL4 = "is_default"


        const val BACKUP_DOWNLOAD_TABLE_NAME = "BACKUP_DOWNLOAD_TABLE_NAME"
        const val BACKUPDOWNCOL1 = "_id"
        const val BACKUPDOWNCOL2 = "filepath"
        const val BACKUPDOWNCOL3 = "name"
        const val BACKUPDOWNCOL4 = "aliance"
        const val BACKUPDOWNCOL5 = "uploadtime"
        const val BACKUPDOWNCOL6 = "is_dpinned"
        const val BACKUPDOWNCOL7 = "filesize"
        const val BACKUPDOWNCOL8 = "tags"


        const val BACKUP_TAGS_TABLE_NAME = "BACKUP_TAGS_TABLE_NAME"
        const val BACKUPTAGCOL1 = "_id"
        const val BACKUPTAGCOL2 = "tag"
        const val BACKUPTAGCOL3 = "color"

    }
}
