/*
 * Fills the play guide's recommendation RecyclerView with rows that show a cover image and a
 * title. The presenter supplies the list through bindList after a successful fetch. A tap on a row
 * passes that row's albumIdCode to the presenter's goEpisode, which the fragment handles.
 */
package com.pelvavo.ishow.ui.play.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.util.ImageHelper

class PlayGuideVideoAdapter : RecyclerView.Adapter<PlayGuideVideoAdapter.ViewHolder>() {
    private var list: ArrayList<EpisodeBean>? = null;
    /**
     * Set by the fragment. While it is null, row taps do nothing.
     */
    var presenter: PlayGuideContract.PlayGuidePresenter? = null;

    fun bindList(pList: ArrayList<EpisodeBean>) {
        list = pList;
        // Redraws every row, because the whole list is replaced.
        notifyDataSetChanged();
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view);

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayGuideVideoAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_play_guide,
                parent,
                false
            )
        );
    }

    /**
     * Reports no rows until bindList has been called.
     */
    override fun getItemCount() = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            val bean = list?.get(position);
            bean?.run {
                ImageHelper.bindImage(findViewById<ImageView>(R.id.iv_cover), bean.frontCover);
                findViewById<TextView>(R.id.tv_title).run {
                    text = bean.title;
                }
                setOnClickListener {
                    // If albumIdCode is null, the tap does nothing. Rows whose entry is null get
                    // no click listener at all.
                    bean.albumIdCode?.run {
                        presenter?.goEpisode(this);
                    }
                }
            }
        }
    }
}
