/*
 * Immutable record of a device's integer avatar, name, status text and address.
 */
package com.velnezo.simplefilesharing.model

data class DeviceModel(
    val avatar : Int,
    val deviceName : String,
    val status : String,
    val deviceAddress : String
)
