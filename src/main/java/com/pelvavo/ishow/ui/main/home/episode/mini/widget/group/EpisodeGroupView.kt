/*
 * Holds a horizontal RecyclerView of episode group tags inside a ConstraintLayout. The layout is
 * inflated when the view is constructed, and group lists are passed on to an EpisodeGroupAdapter.
 */
package com.pelvavo.ishow.ui.main.home.episode.mini.widget.group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeGroupListResponse

class EpisodeGroupView : ConstraintLayout {
    private lateinit var adapter: EpisodeGroupAdapter

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * Both constructors call this, so the adapter is set before bind can run. The layout is
     * inflated and attached to this view first, so that the RecyclerView can be found.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_episode_group, this, true)
        findViewById<RecyclerView>(R.id.rv_episode_groups).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.adapter = EpisodeGroupAdapter()
        findViewById<RecyclerView>(R.id.rv_episode_groups).adapter = this.adapter
    }

    /**
     * Replaces the shown groups and resets the highlight through the adapter.
     */
    fun bind(list: ArrayList<EpisodeGroupListResponse.Data.EpisodeGroupBean>) {
        this.adapter.bind(list)
    }

}
