/*
 * Shows comments in a RecyclerView, one row each with avatar, nickname, content, time, like count
 * and a nested replies view. Rows come from setList or add, and replies posted locally arrive
 * through onReplyEvent. Binding a row wires its taps: the avatar opens the author's profile, the
 * content opens reply input, a long press opens reporting, and the like button toggles locally
 * before calling LikeHelper. Binding near the end of the list calls presenter.loadMore, so
 * setPresenter must run before rows bind. The stage and object id set through the setters go into
 * the analytics events.
 */
package com.pelvavo.ishow.ui.comment;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.ShowApplication;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil;
import com.pelvavo.ishow.repository.manager.LikeHelper;
import com.pelvavo.ishow.repository.remote.response.comment.CommentListResponse;
import com.pelvavo.ishow.repository.remote.response.comment.ReplyBean;
import com.pelvavo.ishow.ui.comment.input.InputFragment;
import com.pelvavo.ishow.ui.comment.reply.RepliesView;
import com.pelvavo.ishow.ui.comment.reply.ReplyContract;
import com.pelvavo.ishow.ui.comment.reply.ReplyEvent;
import com.pelvavo.ishow.util.ImageHelper;
import com.pelvavo.ishow.util.Router;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private FragmentActivity activity;
    private List<CommentListResponse.DataBean.CommentBean> list;
    private CommentContract.CommentPresenter presenter;
    /**
     * Stays null until setCurStage runs, and is copied into every avatar and like event.
     */
    private String curStage;
    /**
     * Id of the object the comments belong to. It is sent as videoID in analytics and passed to
     * the report dialog and the reply presenters.
     */
    private String objectIdCode;
    private String objectType;

    public void setCurStage(String curStage) {
        this.curStage = curStage;
    }

    public void setObjectIdCode(String objectIdCode) {
        this.objectIdCode = objectIdCode;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Keeps the caller's list itself, so later add calls and reply events change that same list.
     * Every row is then redrawn.
     */
    public void setList(List<CommentListResponse.DataBean.CommentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so a newly posted comment shows at the top, creating the list first if
     * none was set.
     */
    public void add(CommentListResponse.DataBean.CommentBean commentBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, commentBean);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the comments already shown and redraws every row.
     */
    public void add(List<CommentListResponse.DataBean.CommentBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setPresenter(CommentContract.CommentPresenter commentPresenter) {
        this.presenter = commentPresenter;
    }

    /**
     * Prepends a reply built on the device to the first comment whose id matches the event, so the
     * reply shows without a reload. The loop stops at that match, and when no id matches the list
     * is left as it was.
     */
    public void onReplyEvent(ReplyEvent event) {
        for (int i = 0; i < list.size(); i++) {
            CommentListResponse.DataBean.CommentBean commentBean = list.get(i);
            if (!commentBean.getCommentIdCode().equals(event.commentIdCode)) {
                continue;
            }
            // Comments without replies may carry no list, so one is created before inserting.
            if (commentBean.getReplyList() == null) {
                commentBean.setReplyList(new ArrayList<>());
            }
            ReplyBean replyBean = new ReplyBean();
            // Nickname and time are fixed local strings because no server data exists yet for this
            // reply.
            replyBean.setUserNickname("我");
            replyBean.setContent(event.content);
            replyBean.setCommentTime("刚刚");
            commentBean.getReplyList().add(0, replyBean);
            notifyDataSetChanged();
            break;
        }

    }

    public CommentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.new_item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners below capture this bean, so each one acts on the comment bound at this
        // position. Every rebind replaces them.
        final CommentListResponse.DataBean.CommentBean bean = list.get(position);
        // A long press on the content opens the report dialog with the comment id, object id,
        // author id, current stage and comment text.
        holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ReportCommentFragment.show(activity, bean.getCommentIdCode(), objectIdCode, bean.getUserIdCode(), AnalyticsUtil.getCurStage(activity), bean.getContent());

                return true;
            }
        });
        // The avatar and the nickname share one listener, which opens the author's profile and
        // logs the tap.
        View.OnClickListener avatarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.goUser(activity, bean.getUserIdCode());
                clickAvatar(bean.getUserIdCode(), bean.getCommentIdCode());
            }
        };
        ImageHelper.INSTANCE.bindImage(holder.imgAvatar, bean.getUserAvatar(), R.drawable.avatar_default);
        holder.txtUser.setText(bean.getUserNickname());
        holder.imgAvatar.setOnClickListener(avatarListener);
        holder.txtUser.setOnClickListener(avatarListener);
        View.OnClickListener replyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(bean);
            }
        };
        holder.txtContent.setText(bean.getContent());
        holder.txtContent.setOnClickListener(replyListener);
        holder.txtTime.setText(bean.getCommentTime());
        bindLikeStatus(holder, bean);
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, only the login screen opens; neither the state nor the count
                // changes and no request is sent.
                if (!LoginManager.Companion.getInstance().isLogined()) {
                    Router.INSTANCE.goLogin();
                    return;
                }
                // Flips the state and count first, redraws, then sends the request. Example:
                // likeNum 3 and not liked becomes 4 and liked. A count of 0 that gets unliked
                // would fall to -1 and is clamped to 0.
                bean.setHasLiked(!bean.isHasLiked());
                int number = bean.getLikeNum();
                if (bean.isHasLiked()) {
                    number++;
                } else {
                    number--;
                }
                if (number < 0) {
                    number = 0;
                }
                bean.setLikeNum(number);
                bindLikeStatus(holder, bean);
                // Sends a like or a cancel to match the new state, for this comment id with the
                // same constant second argument in both calls.
                if (bean.isHasLiked()) {
                    LikeHelper.INSTANCE.like(bean.getCommentIdCode(), "6");
                } else {
                    LikeHelper.INSTANCE.likeCancel(bean.getCommentIdCode(), "6");
                }
                clickLike(bean.getUserIdCode(), bean.getCommentIdCode(), bean.isHasLiked());
            }
        };
        holder.imgLike.setOnClickListener(likeListener);
        holder.tvLikeNum.setOnClickListener(likeListener);
        // Prefetch row: the third from last when there are more than 4 rows, otherwise the last
        // one. Example: 10 rows give position 7, and 4 rows give position 3. The load runs again
        // each time that position is bound.
        int triggerPosition = getItemCount() > 4 ? getItemCount() - 3 : (getItemCount() - 1);
        if (position == triggerPosition) {
            presenter.loadMore();
        }
        // A new presenter is built for the recycled replies view on every bind. hasMore is true
        // when the server count is above the loaded replies, e.g. replyNum 5 with 2 loaded.
        if (bean.getReplyList() != null && bean.getReplyList().size() > 0) {
            holder.viewReplies.setVisibility(View.VISIBLE);
            ReplyContract.ReplyPresenter replyPresenter = new ReplyContract.ReplyPresenter(holder.viewReplies);
            replyPresenter.init(bean.getReplyList());
            replyPresenter.setCommentIdCode(bean.getCommentIdCode());
            replyPresenter.setVideoIdCode(objectIdCode);
            replyPresenter.setHasMore(bean.getReplyNum() > bean.getReplyList().size());
        } else {
            // GONE also hides replies on recycled holders that showed them for an earlier comment.
            holder.viewReplies.setVisibility(View.GONE);
        }
    }

    private void reply(CommentListResponse.DataBean.CommentBean bean) {
        // Opens reply input on the application's top activity, passing the comment id, the author
        // id and a prompt that ends with the author's nickname.
        InputFragment.Companion.show((FragmentActivity) ShowApplication.refTopActivity.get(), null, null, bean.getCommentIdCode(), bean.getUserIdCode(), "回复" + bean.getUserNickname() + ":");

    }

    private void bindLikeStatus(ViewHolder holder, CommentListResponse.DataBean.CommentBean bean) {
        // Icon and count are read from the bean, so calling this after changing the bean shows the
        // new state.
        ImageHelper.INSTANCE.bindImage(holder.imgLike, bean.isHasLiked() ? R.drawable.btn_liked : R.drawable.btn_like);
        // Appending "" turns the count into a String, because TextView.setText(int) would read the
        // number as a resource id.
        holder.tvLikeNum.setText(bean.getLikeNum() + "");

    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so no row binds and the presenter is not used before then.
        return list != null ? list.size() : 0;
    }

    /**
     * 头像埋点
     */
    private void clickAvatar(String uid, String messageId) {
        // Capacity 4 matches the four keys put below.
        Map<String, String> map = new ArrayMap<>(4);
        map.put("videoID", objectIdCode);
        map.put("userID", uid);
        map.put("commentID", messageId);
        map.put("curStage", curStage);
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_COMMENT_PANEL, "portrait", map);
    }

    /**
     * 点赞埋点
     */
    private void clickLike(String uid, String messageId, boolean likeState) {
        Map<String, String> map = new ArrayMap<>(5);
        map.put("videoID", objectIdCode);
        map.put("userID", uid);
        map.put("commentID", messageId);
        map.put("curStage", curStage);
        // "1" after liking, "0" after cancelling.
        map.put("act", likeState ? "1" : "0");
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_COMMENT_PANEL, "like", map);
    }

    /**
     * Looks the row's views up once per inflated layout, so binding reuses them without searching
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtContent;
        public TextView txtTime;
        public TextView txtUser;
        public ImageView imgLike;
        public CircleImageView imgAvatar;
        public TextView tvLikeNum;
        public RepliesView viewReplies;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_comment_avatar);
            imgLike = itemView.findViewById(com.xiangxin.ishow.R.id.btn_like);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            txtUser = itemView.findViewById(R.id.txt_comment_user);
            txtContent = itemView.findViewById(R.id.txt_comment_content);
            txtTime = itemView.findViewById(R.id.txt_comment_time);
            viewReplies = itemView.findViewById(R.id.view_replies);
        }
    }
}
