/*
 * Identifies one script relay to delete by its id code.
 */
package com.pelvavo.ishow.repository.remote.request.playscript

class DeleteRelayRequest(
    var scriptRelayIdCode: String
)
