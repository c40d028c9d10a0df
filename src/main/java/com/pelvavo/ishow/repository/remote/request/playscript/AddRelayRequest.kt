/*
 * Adds a relay with text content to a script.
 */
package com.pelvavo.ishow.repository.remote.request.playscript

class AddRelayRequest(
    var scriptIdCode: String,
    var content: String
)
