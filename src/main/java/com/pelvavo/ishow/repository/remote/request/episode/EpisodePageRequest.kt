/*
 * Pairs a nullable album id with a page number that defaults to 1.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class EpisodePageRequest(
    var albumIdCode: String?,
    var pageNo: Int = 1
)
