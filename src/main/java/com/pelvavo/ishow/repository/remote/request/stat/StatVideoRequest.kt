/*
 * Carries one video play event. Every field is nullable and starts as null, so callers set only
 * the values they have.
 */
package com.pelvavo.ishow.repository.remote.request.stat

class StatVideoRequest {
    var eventName: String? = null
    var videoIdCode: String? = null
    var duration: String? = null
    var playedTime: Int? = null
    var userIdCode: String? = null
    var uploaderIdCode: String? = null
    var timestamp:Long?=null
}
