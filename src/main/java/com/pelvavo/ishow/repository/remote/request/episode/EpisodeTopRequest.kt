/*
 * Wraps one album group id, which callers may omit because a default is supplied.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class EpisodeTopRequest(
    var albumGroupIdCode: String = ""
)
