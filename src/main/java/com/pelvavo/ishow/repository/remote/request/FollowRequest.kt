package com.pelvavo.ishow.repository.remote.request

/**
 * The user to follow or unfollow.
 */
class FollowRequest(var userIdCode: String?)
