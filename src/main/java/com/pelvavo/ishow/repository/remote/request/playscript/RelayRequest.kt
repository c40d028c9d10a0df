/*
 * Identifies a single script relay by its id code.
 */
package com.pelvavo.ishow.repository.remote.request.playscript

class RelayRequest(

    var scriptRelayIdCode: String
)
