/*
 * Unlike its siblings, takes data and tag fields through constructors; each TagBean pairs
 * albumType with albumNum, both strings.
 */
package com.pelvavo.ishow.repository.remote.response.episode

import com.pelvavo.ishow.repository.remote.response.BaseResponse

class EpisodeTagResponse(var data: Data?) : BaseResponse() {
    class Data(var list:ArrayList<TagBean>?)
    class TagBean(var albumNum:String?,var albumType:String?)
}
