/*
 * Language entry with a name, integer flag, code and a selection flag that Java can reach
 * directly.
 */
package com.velnezo.simplefilesharing.model

data class Lanaguages(
    var name: String,
    var flag : Int,
    var code: String,
    @JvmField var setSelected : Boolean
) {
    fun setSetSelected(value: Boolean) { setSelected = value }
}
