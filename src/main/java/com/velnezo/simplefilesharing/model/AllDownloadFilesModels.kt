/*
 * Record for one downloaded file: id, path, name, aliance, time, pin flag, size and tags. Every
 * field is mutable and has a default, so a no-argument instance exists.
 */
package com.velnezo.simplefilesharing.model

/**
 * Data class equality compares all eight fields, so two records that differ only in tags are not
 * equal. The date and the size are stored as text.
 */
public data class AllDownloadFilesModels (@JvmField var ID:Int=0,
                                  @JvmField var filepath:String="",
                                  @JvmField var name: String="",
                                  @JvmField var aliance: String="",
                                  @JvmField var dateTime:  String="",
                                  @JvmField var is_dpinned:  Int=0,
                                  @JvmField var filesize:String="",
                                  @JvmField var tags:String="") {
    fun getID() = ID
    fun setID(value: Int) { ID = value }
    fun getFilepath() = filepath
    fun setFilepath(value: String) { filepath = value }
    fun setName(value: String) { name = value }
    fun getAliance() = aliance
    fun setAliance(value: String) { aliance = value }
    fun getDateTime() = dateTime
    fun setDateTime(value: String) { dateTime = value }
    /**
     * Returns the Int pin flag itself, not a Boolean.
     */
    fun is_dpinned() = is_dpinned
    fun set_dpinned(value: Int) { is_dpinned = value }
    fun getFilesize() = filesize
    fun setFilesize(value: String) { filesize = value }
    fun getTags() = tags
    fun setTags(value: String) { tags = value }
}
