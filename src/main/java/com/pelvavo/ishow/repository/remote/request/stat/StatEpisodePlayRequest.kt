package com.pelvavo.ishow.repository.remote.request.stat

/**
 * @property albumIdCode 有则传，无则不传
 */
class StatEpisodePlayRequest(
        var albumIdCode: String?,
        var videoIdCode: String?
)
