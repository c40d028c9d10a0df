/*
 * Replaces the content of a script relay found by id code.
 */
package com.pelvavo.ishow.repository.remote.request.playscript

class EditRelayRequest(
    var scriptRelayIdCode: String,
    var content: String
)
