/*
 * Invites a user to a crew, carrying a message.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class InviteRequest(
    var filmCrewIdCode: String,
    var userIdCode: String,
    var message: String
)
