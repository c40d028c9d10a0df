/*
 * Shows a list of replies with a load-more button and serves as the view side of the reply
 * contract. Each constructor inflates the layout and builds the list's adapter, so the adapter
 * exists before a ReplyPresenter is made. The presenter's constructor then reads that adapter and
 * assigns itself here.
 */
package com.pelvavo.ishow.ui.comment.reply

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R

class RepliesView : ConstraintLayout, ReplyContract.ReplyView {

    /**
     * Assigned by the ReplyPresenter constructor; a click on the load-more button before then
     * throws, because the lateinit property is still unset.
     */
    override lateinit var presenter: ReplyContract.ReplyPresenter

    override lateinit var adapter: ReplyAdapter

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs, defStyle
    ) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.view_replies, this)

        findViewById<TextView>(R.id.btn_relies_more).setOnClickListener {
            presenter.loadMore()
        }



        findViewById<RecyclerView>(R.id.rv_replies).apply {
            layoutManager = LinearLayoutManager(this@RepliesView.context)
            // The adapter is created here, not by the caller, so the presenter can take it from
            // the view.
            this@RepliesView.adapter = ReplyAdapter(this@RepliesView.context)
            adapter = this@RepliesView.adapter
        }
    }

    override fun showHasMore(show: Boolean) {
        findViewById<TextView>(R.id.btn_relies_more).visibility =
            if (show) VISIBLE else GONE
    }


}
