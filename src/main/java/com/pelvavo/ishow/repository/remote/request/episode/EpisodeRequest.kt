/*
 * Wraps a single nullable album id, which callers must pass explicitly.
 */
package com.pelvavo.ishow.repository.remote.request.episode

class EpisodeRequest(
    /**
     * 作品id
     */
    var albumIdCode: String?
)
