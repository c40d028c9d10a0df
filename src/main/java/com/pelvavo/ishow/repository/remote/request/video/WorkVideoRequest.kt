/*
 * Carries one page of a query for a user's work videos. The category holds one of the companion's
 * codes, or null.
 */
package com.pelvavo.ishow.repository.remote.request.video

class WorkVideoRequest(
        var userIdCode: String,
        //1自由练习作品2宣传片作品3解说作品4试镜作品
        var category: String?,
        //页码，从0开始
        var pageNo: String) {
    /**
     * The category codes are strings, to match the type of the category field.
     */
    companion object {
        const val CATEGORY_FREE = "1"
        const val CATEGORY_ANNOUNCE = "2"
        const val CATEGORY_BRIEF = "3"
        const val CATEGORY_SCREEN_TEST = "4"
    }
}
