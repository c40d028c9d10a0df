/*
 * Feeds a RecyclerView with the videos of one topic classification, drawing each as a cover image,
 * a title and a description whose text colors are parsed from two strings. Callers pass data only
 * through bind, which stores both colors and then the list, so the redraw it triggers uses the new
 * colors. Each row shows its tag only for VIP videos and, when tapped, opens the user's play list
 * if both id codes are present or shows a toast otherwise.
 */
package com.pelvavo.ishow.ui.main.home.topic.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper
import kotlinx.android.synthetic.main.item_topic_class.view.*

class TopicClassAdapter : RecyclerView.Adapter<TopicClassAdapter.ViewHolder>() {

    // Stays null until the first bind, and getItemCount reports zero rows meanwhile.
    private var list: ArrayList<TopicResponse.TopicBean.Classification.TopicVideo>? = null
    // Both colors stay black until bindColor replaces them.
    private var textColorTitle = Color.BLACK
    private var textColorDesc = Color.BLACK

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun bind(
        colorStr1: String,
        colorStr2: String,
        pList: ArrayList<TopicResponse.TopicBean.Classification.TopicVideo>
    ) {
        /**
         * Colors must be set before bindList, because its notifyDataSetChanged rebinds rows that
         * read these fields.
         */
        bindColor(colorStr1, colorStr2)
        bindList(pList)
    }

    private fun bindList(pList: ArrayList<TopicResponse.TopicBean.Classification.TopicVideo>) {
        list = pList
        notifyDataSetChanged()
    }

    private fun bindColor(colorStr1: String, colorStr2: String) {
        textColorTitle = ColorUtil.parseColorString(colorStr1)
        textColorDesc = ColorUtil.parseColorString(colorStr2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_topic_class, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = list?.get(position)
         if (video != null) {
            holder.itemView.run {
                ImageHelper.bindImage(iv_cover, video.frontCover)
                tv_name.text = video.title
                tv_name.setTextColor(textColorTitle)
                tv_desc.text = video.description
                tv_desc.setTextColor(textColorDesc)
                // isVip is nullable, and a null value hides the tag just like false.
                iv_tag.visibility = if (video.isVip == true) View.VISIBLE else View.GONE
                setOnClickListener {
                    // The !! calls below rely on this check; a null in either id shows a toast
                    // instead of navigating.
                    if (video.userIdCode != null && video.videoIdCode != null) {
                        Router.goUserPlayList(context, video.userIdCode!!, video.videoIdCode!!)
                    } else {
                        ToastHelper.toast("userIdCode or videoIdCode is null")
                    }
                }
            }
        }
    }
}
