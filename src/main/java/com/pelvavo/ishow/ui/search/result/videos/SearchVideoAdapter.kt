/*
 * Shows video search results as rows with a cover, title, uploader name and avatar, and opens the
 * uploader's play list when a row is tapped. The fragment is passed in so the adapter can ask it
 * for more results. bind replaces the whole list. onBindViewHolder stores each row's position in
 * its view tag, and onViewAttachedToWindow reads that tag back to decide when to request the next
 * page.
 */
package com.pelvavo.ishow.ui.search.result.videos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

import de.hdodenhof.circleimageview.CircleImageView

class SearchVideoAdapter(private val fragment: SearchVideoFragment): RecyclerView.Adapter<SearchVideoAdapter.ViewHolder>(){
    /**
     * Null until the first bind, so getItemCount reports 0 before any results arrive.
     */
    private var list: ArrayList<VideoBean>?=null

    fun bind(pList: ArrayList<VideoBean>){
        list=pList
        // The list is replaced as a whole, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_search_video,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let{l->
            val bean = l[position]
            bean?.let{b->
                holder.itemView?.let{it->
                    it.tag=position
                    val coverView = it.findViewById<ImageView>(R.id.iv_cover)
                    ImageHelper.bindImage(coverView,b.videoFrontCover)

                    val titleView=it.findViewById<TextView>(R.id.tv_title)
                    titleView.text=b.title

                    val userView=it.findViewById<TextView>(R.id.tv_user)
                    userView.text=b.userNickname

                    val avatarView=it.findViewById<CircleImageView>(R.id.iv_avatar)
                    ImageHelper.bindImage(avatarView,b.userAvatar)

                    it.setOnClickListener{
                        // Missing ids are passed as empty strings, so navigation still happens.
                        Router.goUserPlayList(holder.itemView.context,b.userIdCode?:"",b.videoIdCode?:"")
                    }
                }
            }
        }

    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val itemView=holder.itemView
        // A view that was never bound has no tag, so the safe cast gives null and no page is
        // requested.
        val position=itemView.tag as? Int
        position?.let {
            // Request the next page once an item within 3 of the end is shown
            if(it+3>=(list?.size?:0)){
                // With 20 items, attaching position 17 gives 20 >= 20, so this fires. Each attach
                // near the end calls it again.
                fragment.moreVideos()
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
