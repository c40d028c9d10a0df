/*
 * Pairs a required album group id with a page number; neither has a default value.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class EpisodeListGroupRequest(
    var albumGroupIdCode: String,
    var pageNo: Int
)
