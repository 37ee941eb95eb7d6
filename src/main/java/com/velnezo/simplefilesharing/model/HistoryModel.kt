/*
 * Immutable history record in which the Uri, date, file count and status are all stored as
 * strings.
 */
package com.velnezo.simplefilesharing.model

data class HistoryModel(
    val name: String,
    val uri: String,
    val date: String,
    val numberOfFiles: String,
    val status: String
)
