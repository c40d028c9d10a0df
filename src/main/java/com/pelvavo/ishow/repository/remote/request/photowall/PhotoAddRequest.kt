/*
 * Adds photos whose keys are given together as one string.
 */
package com.pelvavo.ishow.repository.remote.request.photowall

class PhotoAddRequest(
    var imageCosKeyList: String
)
