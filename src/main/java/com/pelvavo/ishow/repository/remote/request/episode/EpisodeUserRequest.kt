/*
 * Pairs a required user id with a required album id; both are non-null strings.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class EpisodeUserRequest(
    /**
     * 用户id
     */
    var userIdCode: String,

    /**
     * 作品id
     */
    var albumIdCode: String
)
