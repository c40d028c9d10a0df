package com.pelvavo.ishow.repository.remote.request

// 空请求
class EmptyRequest
