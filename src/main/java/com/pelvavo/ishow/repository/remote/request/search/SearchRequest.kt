/*
 * Holds a search keyword and page number, both kept as strings.
 */
package com.pelvavo.ishow.repository.remote.request.search

class SearchRequest(
        var keyword: String,
        var pageNo: String
)
