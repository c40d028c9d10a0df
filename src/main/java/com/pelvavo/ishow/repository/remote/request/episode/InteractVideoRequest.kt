/*
 * Pairs an album id with the id of the current video; both are required.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class InteractVideoRequest(
    /**
     * 作品id
     */
    var albumIdCode: String,

    /**
     * 当前的视频id
     */
    var videoIdCode: String
)
