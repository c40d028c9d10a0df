/*
 * Identifies a single script by its id code.
 */
package com.pelvavo.ishow.repository.remote.request.playscript

class ScriptRequest(

    var scriptIdCode: String
)
