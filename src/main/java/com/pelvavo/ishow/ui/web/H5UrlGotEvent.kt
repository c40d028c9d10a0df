package com.pelvavo.ishow.ui.web

/**
 * Carries no data; posted once the H5 urls have been fetched.
 */
class H5UrlGotEvent
