/*
 * Holds one page of followed users: data carries the page's list and a further-page flag, and each
 * entry has an id, avatar, nickname and a follow flag. Plain mutable beans throughout; nothing is
 * initialised, so until set objects and lists are null and flags false.
 */
package com.pelvavo.ishow.repository.remote.response.user;

import com.pelvavo.ishow.repository.remote.response.BaseResponse;

import java.util.ArrayList;

/**
 * 用户的关注列表. Java bean: callers read isHasMore / isHasFollowed (JSON keys "hasMore",
 * "hasFollowed").
 */
public class UserFollowResponse extends BaseResponse {
    /**
     * Null until set; check before calling getData().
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
         * The getter hands back this same list, so edits through it show here.
         */
        private ArrayList<UserFollowBean> list;
        /**
         * A page lacking the flag reads as the last.
         */
        private boolean hasMore;

        public ArrayList<UserFollowBean> getList() {
            return list;
        }

        public void setList(ArrayList<UserFollowBean> list) {
            this.list = list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public static class UserFollowBean {
            private String userIdCode;
            private String avatar;
            private String nickname;
            /**
             * Whether I follow this user.
             */
            private boolean hasFollowed;

            public String getUserIdCode() {
                return userIdCode;
            }

            public void setUserIdCode(String userIdCode) {
                this.userIdCode = userIdCode;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public boolean isHasFollowed() {
                return hasFollowed;
            }

            /**
             * Changes a held entry in place; no other field moves with it.
             */
            public void setHasFollowed(boolean hasFollowed) {
                this.hasFollowed = hasFollowed;
            }
        }
    }
}
