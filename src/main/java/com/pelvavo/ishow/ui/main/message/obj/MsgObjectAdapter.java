/*
 * Shows one row per MessageBean in a RecyclerView and asks the presenter for more rows when the
 * last row is bound. The owner must call setPresenter and setList before rows are bound. Each bind
 * sets the avatar, name, time and title, plus an optional cover image from the bean's ext. Taps on
 * the avatar open the sender's user page through the fragment's activity. Taps on the cover open
 * the attached video.
 */
package com.pelvavo.ishow.ui.main.message.obj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.repository.remote.response.MessageBean;
import com.pelvavo.ishow.util.ImageHelper;
import com.pelvavo.ishow.util.Router;

import java.util.List;

public class MsgObjectAdapter extends RecyclerView.Adapter<MsgObjectAdapter.ViewHolder> {

    private MsgObjectContract.MsgObjectPresenter presenter;
    private List<MessageBean> list;
    private Fragment fragment;

    public void setPresenter(MsgObjectContract.MsgObjectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The list is kept by reference and no notify call is made here, so the caller must tell the
     * adapter when the list changes.
     */
    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public MsgObjectAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_msg_obj, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MessageBean bean = list.get(i);
        ImageHelper.INSTANCE.bindImage(viewHolder.imgAvatar, bean.getAvatar());
        viewHolder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.INSTANCE.goUser(fragment.getActivity(), bean.getUserIdCode());
            }
        });
        viewHolder.txtUser.setText(bean.getNickname());
        viewHolder.txtTime.setText(bean.getPublishTime());
        viewHolder.txtContent.setText(bean.getTitle());
        if (bean.getExt() != null) {
            ImageHelper.INSTANCE.bindImage(viewHolder.imgCover, bean.getExt().getFrontCover());
        } else {
            // A recycled holder would otherwise keep showing the previous item's cover when this
            // bean has no ext.
            viewHolder.imgCover.setImageDrawable(null);
        }
        viewHolder.imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Beans without ext have no target video, so the tap is ignored.
                if (bean.getExt() == null) {
                    return;
                }
                Router.INSTANCE.goSingleVideo(view.getContext(), bean.getExt().getExtObjectIdCode());
            }
        });

        // scroll to end, load more
        if (i == list.size() - 1) {
            // This runs on every bind of the last position, so scrolling back onto that row asks
            // for more again. It throws if setPresenter was never called.
            presenter.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        // Before setList is called the count is zero, so onBindViewHolder never reads a null list.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the five row views once per inflated layout so binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAvatar, imgCover;

        TextView txtUser, txtTime, txtContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtUser = itemView.findViewById(R.id.txt_user);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtContent = itemView.findViewById(R.id.txt_content);
            imgCover = itemView.findViewById(R.id.img_cover);
        }
    }
}
