/*
 * Holds one photo's id code and three image URLs by size, plus selection state. checked and
 * checkIndex are @JvmField fields, reached either directly or through the explicit setters and the
 * getter.
 */
package com.pelvavo.ishow.repository.remote.response.photowall

class PhotoBean {
    var userImageIdCode: String? = null
    var smallImageUrl: String? = null
    var middleImageUrl: String? = null
    var bigImageUrl: String? = null
    @JvmField
    var size: Long? = null

    /**
     * 是否选中
     */
    @JvmField
    var checked: Boolean = false

    /**
     * Starts at 0, and setChecked never changes it, so the two fields move independently.
     */
    @JvmField
    var checkIndex: Int = 0

    fun setSize(size: Long?) {
        this.size = size
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun getCheckIndex(): Int = checkIndex

    fun setCheckIndex(checkIndex: Int) {
        this.checkIndex = checkIndex
    }
}
