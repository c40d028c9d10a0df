/*
 * Answers an invitation message with an integer receive status.
 */
package com.pelvavo.ishow.repository.remote.request.filmcrew

class ReceiveInviteRequest(
    var messageIdCode: String,
    var receiveStatus: Int
)
