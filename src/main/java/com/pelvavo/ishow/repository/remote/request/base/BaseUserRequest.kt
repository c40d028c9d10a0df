/*
 * Holds a user id; the page number is a string and stays null unless the two-argument constructor
 * sets it.
 */
package com.pelvavo.ishow.repository.remote.request.base

class BaseUserRequest(
    var userIdCode: String
) {
    var pageNo: String? = null

    constructor(userIdCode: String, pageNo: String) : this(userIdCode) {
        this.pageNo = pageNo
    }
}
