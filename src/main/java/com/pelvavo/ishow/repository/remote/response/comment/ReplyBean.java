/*
 * Holds one reply to a comment, as ReplyListResponse pages it and CommentBean previews it. A plain
 * mutable bean: private fields behind getter and setter pairs, none initialised, so text reads
 * null and hasLiked false until set.
 */
package com.pelvavo.ishow.repository.remote.response.comment;

/**
 * 评论的一条回复. Java bean: callers use isHasLiked()/setHasLiked() (JSON key "hasLiked").
 */
public class ReplyBean {
    /**
     * This id and commentIdCode are both plain text; neither is checked here.
     */
    private String commentReplyIdCode;
    private String commentIdCode;
    private String userIdCode;
    private String userNickname;
    private String content;
    private String commentTime;
    /**
     * A count, as text.
     */
    private String likeNum;
    /**
     * Nothing keeps this flag and likeNum in step; changing one leaves the other as it was.
     */
    private boolean hasLiked;

    public String getCommentReplyIdCode() {
        return commentReplyIdCode;
    }

    public void setCommentReplyIdCode(String commentReplyIdCode) {
        this.commentReplyIdCode = commentReplyIdCode;
    }

    public String getCommentIdCode() {
        return commentIdCode;
    }

    public void setCommentIdCode(String commentIdCode) {
        this.commentIdCode = commentIdCode;
    }

    public String getUserIdCode() {
        return userIdCode;
    }

    public void setUserIdCode(String userIdCode) {
        this.userIdCode = userIdCode;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Takes text, so an increment parses first: Integer.parseInt("4") + 1 gives 5, stored back as
     * "5"; a null value makes parseInt throw.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }
}
