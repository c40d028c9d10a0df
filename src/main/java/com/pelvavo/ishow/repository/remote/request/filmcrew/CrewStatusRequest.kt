/*
 * Pairs a crew id code with a new integer status.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class CrewStatusRequest(
    var filmCrewIdCode: String,
    var status: Int
)
