/*
 * Carries the tag code that selects which video list is requested.
 */
package com.pelvavo.ishow.repository.remote.request.video

class VideoListRequest(
        //标签唯一编号
        var tagIdCode: String)
