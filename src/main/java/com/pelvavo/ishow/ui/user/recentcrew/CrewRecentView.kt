/*
 * Shows a user's recent crew strip only when two conditions hold: the server returned at least one
 * item, and the host has called show(). load() attaches the adapter with a horizontal layout
 * manager and requests data for userIdCode. The result sets hasRecent, while show() and hide() set
 * canShow. An empty id, null data, an empty list and a failed request all end in onEmpty, which
 * hides the view.
 */
package com.pelvavo.ishow.ui.user.recentcrew

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewRecentResp
import kotlinx.android.synthetic.main.view_crew_recent.view.*

class CrewRecentView : ConstraintLayout {
    private var hasRecent = false
    private var canShow = false
    private var adapter: CrewRecentAdapter = CrewRecentAdapter()
    // Must be set before load(); a null or empty value skips the request and hides the view.
    var userIdCode: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }


    private fun init() {
        // Inflates view_crew_recent with this view as the parent, so its children become children
        // of this layout.
        inflate(context, R.layout.view_crew_recent, this)

    }

    fun load() {
        rv_crew_recent.adapter = adapter
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.HORIZONTAL
        rv_crew_recent.layoutManager = manager
        refresh()
    }

    private fun refresh() {
        if (TextUtils.isEmpty(userIdCode)) {
            onEmpty()
        } else {
            RepoShow.getInstance().crewRecent(BaseUserRequest(userIdCode!!),
                object : RepoShow.RequestListener<CrewRecentResp> {

                    override fun onSuccess(data: CrewRecentResp) {
                        val data1 = data.data

                        if (null == data1 || null == data1.list) {
                            onEmpty()
                        } else {
                            val list = data1.list
                            // The list reaches the adapter before the size check, so an empty list
                            // leaves only the header row while the view is hidden.
                            adapter.list = list
                            adapter.notifyDataSetChanged()
                            if (list!!.size == 0) {
                                onEmpty()
                            } else {
                                onHasRecent()
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        onEmpty()
                    }
                })
        }
    }

    private fun onEmpty() {
        hasRecent = false
        // hide() also clears canShow, so after an empty result a later success stays hidden until
        // show() is called again.
        hide()
    }

    // Only becomes visible once show() has been requested
    private fun onHasRecent() {
        hasRecent = true
        if (canShow) {
            show()
        }
    }

    fun show() {
        canShow = true
        if (hasRecent) {
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        canShow = false
        visibility = View.GONE
    }
}
