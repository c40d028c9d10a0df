package com.pelvavo.ishow.repository.remote.request.video

/**
 * A single video by its id code.
 */
class VideoRequest(var videoIdCode: String?)
