/*
 * Deletes photos whose id codes are given together as one string.
 */
package com.pelvavo.ishow.repository.remote.request.photowall

class PhotoDeleteRequest(
    var userImageIdCodeList: String
)
