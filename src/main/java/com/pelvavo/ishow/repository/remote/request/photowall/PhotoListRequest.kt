/*
 * Fetches one page of a user's photos; pageNo is a String.
 */
package com.pelvavo.ishow.repository.remote.request.photowall

class PhotoListRequest(
    var userIdCode: String,
    var pageNo: String
)
