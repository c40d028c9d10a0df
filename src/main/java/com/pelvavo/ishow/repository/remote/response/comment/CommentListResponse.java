/*
 * Models one decoded page of comments: BaseResponse gives the status, data holds the page, and
 * each CommentBean carries its author, text, like state and a short preview of replies as
 * ReplyBean. All fields are private behind plain getter and setter pairs and none is initialised,
 * so until set an object or list reads null, a flag false and a count 0. Counts are typed
 * unevenly: commentNum is text while likeNum and replyNum are ints.
 */
package com.pelvavo.ishow.repository.remote.response.comment;

import com.pelvavo.ishow.repository.remote.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表. Java bean: callers use getData(), isHasMore(), isHasLiked() and the setters.
 */
public class CommentListResponse extends BaseResponse {
    /**
     * Null until set, so getData().getList() needs a check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter returns this same list, not a copy, so edits through it show in the response.
         */
        private ArrayList<CommentBean> list;
        /**
         * False by default, so a page lacking the flag reads as the last.
         */
        private boolean hasMore;
        /**
         * Total comments on the object, as text.
         */
        private String commentNum;

        public ArrayList<CommentBean> getList() {
            return list;
        }

        public void setList(ArrayList<CommentBean> list) {
            this.list = list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public static class CommentBean {
            private String commentIdCode;
            private String userIdCode;
            private String userNickname;
            private String userAvatar;
            private String content;
            private String commentTime;
            /**
             * An int here but text in ReplyBean, so moving a count between them needs conversion,
             * e.g. "12" to 12.
             */
            private int likeNum;
            /**
             * Nothing keeps this flag and likeNum in step; a local toggle has to set both, e.g.
             * true with likeNum going from 3 to 4.
             */
            private boolean hasLiked;
            private int replyNum;
            /**
             * The first few replies; replyNum is the total.
             */
            private List<ReplyBean> replyList;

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

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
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

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isHasLiked() {
                return hasLiked;
            }

            public void setHasLiked(boolean hasLiked) {
                this.hasLiked = hasLiked;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            /**
             * Returns the stored list itself; typed List here, while the page's list is an
             * ArrayList.
             */
            public List<ReplyBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyBean> replyList) {
                this.replyList = replyList;
            }
        }
    }
}
