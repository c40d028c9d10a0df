/*
 * Holds one film crew's fields as mutable nullable properties, plus a nested MemberBean type for a
 * member's avatar, real name and identity.
 */
package com.pelvavo.ishow.repository.remote.response.filmcrew

// 剧组详情 Response 和 多个剧组列表 Response 都用这个承接数据.

class CrewBean {

    var filmCrewIdCode: String? = null

    var filmCrewName: String? = null

    var frontCover: String? = null

    var frontCoverCosKey: String? = null

    /**
     * 出品方.
     */
    var productionCompany: String? = null

    var repertoireCategory: String? = null

    /***
     * 拍摄地.
     */
    var filmAddress: String? = null

    /***
     * 拍摄时间.
     */
    var filmTime: String? = null

    var masterIdentity: String? = null

    var masterRealname: String? = null

    /**
     * 通告数量.
     */
    var announceNum: String? = null

    var createTime: String? = null

    var startTime: String? = null

    var endTime: String? = null

    var tutorMobile: String? = null

    /**
     * masterMemberList and starringMemberList are typed as String. No field in this class refers
     * to MemberBean.
     */
    var masterMemberList: String? = null

    var starringMemberList: String? = null

    /**
     * status and certifyFlag are nullable Ints, and this class defines no constants for their
     * values.
     */
    var status: Int? = null

    var filmCrewLinkUrl: String? = null

    var certifyFlag: Int? = null

    var avatar: String? = null

    var filmCycle: String? = null

    class MemberBean {

        var avatar: String? = null

        var avatarCosKey: String? = null

        var realname: String? = null

        var identity: String? = null
    }
}
