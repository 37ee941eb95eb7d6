/*
 * Data class of three text fields whose equality and copy cover name, date and size.
 */
package com.velnezo.simplefilesharing.model

public data class BackupFilesModels (var fileName: String="",
                                     var date: String="",
                                     var fileSize:String="")
