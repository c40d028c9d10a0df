/*
 * Wraps one page of replies: data holds a list of ReplyBean and a further-page flag, behind plain
 * getters and setters.
 */
package com.pelvavo.ishow.repository.remote.response.comment;

import com.pelvavo.ishow.repository.remote.response.BaseResponse;

import java.util.ArrayList;

/**
 * 回复列表. Java bean: callers read data.isHasMore (JSON key "hasMore").
 */
public class ReplyListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the getter returns this same list.
         */
        private ArrayList<ReplyBean> list;
        /**
         * False by default, so a missing flag ends paging.
         */
        private boolean hasMore;

        public ArrayList<ReplyBean> getList() {
            return list;
        }

        public void setList(ArrayList<ReplyBean> list) {
            this.list = list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
