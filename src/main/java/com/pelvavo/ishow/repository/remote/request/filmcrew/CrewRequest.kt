/*
 * Crew lookup by id code; pageNo stays null unless the two-argument constructor sets it.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class CrewRequest(var filmCrewIdCode: String) {

    constructor(filmCrewIdCode: String, pageNo: Int?) : this(filmCrewIdCode) {
        this.pageNo = pageNo
    }

    var pageNo: Int? = null

}
