package com.velnezo.simplefilesharing.model

/**
 * One call-log entry: contact name (may be empty), number, call type as stored by CallLog.Calls.TYPE,
 * date in epoch milliseconds and duration in seconds.
 */
data class CallLogInfo(
    val name: String?,
    val number: String?,
    val callType: String,
    val date: Long,
    val duration: Long
)
