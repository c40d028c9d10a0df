/*
 * Paged crew list request, plus top-level certification flags: 1 certified, 0 not.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

import com.pelvavo.ishow.repository.remote.request.base.BasePageRequest

class CrewListRequest(pageNo: Int) : BasePageRequest(pageNo)
const val FLAG_CERTIFIED: Int = 1
const val FLAG_NOT_CERTIFIED: Int = 0
