/*
 * Open base class whose nullable page number defaults to 1, so subclasses start on the first page.
 */
package com.pelvavo.ishow.repository.remote.request.base

open class BasePageRequest(
    var pageNo: Int? = 1
)
