/*
 * Carries the single thematic code that a topic request is keyed by.
 */
package com.pelvavo.ishow.repository.remote.request.topic

class TopicRequest(var thematicIdCode: String)
