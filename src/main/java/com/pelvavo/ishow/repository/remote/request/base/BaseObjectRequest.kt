/*
 * Holds a nullable object id and type; the no-argument constructor leaves both null until they are
 * assigned later.
 */
package com.pelvavo.ishow.repository.remote.request.base

class BaseObjectRequest {
    var objectIdCode: String? = null
    var objectType: String? = null

    constructor()

    constructor(id: String?, type: String?) {
        objectIdCode = id
        objectType = type
    }
}
