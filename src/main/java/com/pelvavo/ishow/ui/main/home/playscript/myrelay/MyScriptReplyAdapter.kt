/*
 * Shows a paged list of relay entries, closed by a footer row, where each entry can open a web
 * detail page, be edited or deleted, and have its text switched between a short and a full form.
 * bindList and addToList share one backing list, and every later change goes through it.
 * getItemCount adds a footer only when that list has entries, and getItemViewType makes the last
 * position that footer. onBindViewHolder fills each row from its bean and keeps the expand state
 * on the bean itself. It fetches the full text through RepoShow on first expand and asks the
 * presenter for more rows as the user nears the end.
 */
package com.pelvavo.ishow.ui.main.home.playscript.myrelay

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.playscript.RelayRequest
import com.pelvavo.ishow.repository.remote.response.playscript.PlayScriptBean
import com.pelvavo.ishow.repository.remote.response.playscript.RelayBean
import com.pelvavo.ishow.repository.remote.response.playscript.RelayDetailResponse
import com.pelvavo.ishow.ui.main.home.playscript.relayedit.RelayEditActivity
import com.pelvavo.ishow.util.DialogUtil
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.ToastHelper

class MyScriptReplyAdapter : RecyclerView.Adapter<MyScriptReplyAdapter.ViewHolder>() {

    /**
     * Row kinds: every position but the last is a normal entry, and the last is the footer.
     */
    private val TYPE_NORMAL = 1
    private val TYPE_FOOT = 2
    /**
     * Null until bindList runs. After that it is the caller's own list object, so addAll and
     * removeAt below change the caller's list too.
     */
    private var list: ArrayList<RelayBean>? = null
    /**
     * Receives delete and loadMore calls; while it is null those calls are skipped.
     */
    var presenter:MyScriptRelayContract.MyScriptRelayPresenter? = null

    /**
     * Replaces the whole data set and redraws every row.
     */
    fun bindList(pList: ArrayList<RelayBean>) {
        list = pList
        notifyDataSetChanged()
    }

    /**
     * Appends after the current entries. With 10 entries and 5 new ones, start is 10 and positions
     * 10 to 14 are inserted, which pushes the footer from 10 to 15.
     */
    fun addToList(pList: ArrayList<RelayBean>) {
        val start = list?.size ?: 0
        list?.addAll(pList)
        notifyItemRangeInserted(start, pList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == TYPE_NORMAL) R.layout.item_script_relay else R.layout.item_foot
        val view: View =
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * An empty list gives no rows at all, so a footer is never shown alone. Four entries give 5
     * rows, with the footer at index 4.
     */
    override fun getItemCount(): Int {
        val count = list?.size ?: 0
        return if (count == 0) 0 else count + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> TYPE_FOOT
            else -> TYPE_NORMAL
        }
    }

    /**
     * Appends three spaces and puts the icon image only on the last one, so two plain spaces
     * separate the text from the icon. For "abc" the length becomes 6 and the image covers 5 to 6.
     * Callers attach their click span to that same last character.
     */
    fun buildSpan(context: Context, content: String, drawableResId: Int): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder(content)
        spanBuilder.append("   ")
        val imageSpan: ImageSpan = ImageSpan(context, drawableResId, DynamicDrawableSpan.ALIGN_BASELINE)
        spanBuilder.setSpan(imageSpan, spanBuilder.length - 1, spanBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer has nothing to bind. Returning here also keeps the bean lookup below from
        // running past the end of the list.
        if (getItemViewType(position) == TYPE_FOOT) return
        list?.also {
            it[position]?.also { bean ->
                val itemView = holder.itemView ?: return@also
                itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
                // Tapping the title opens the bean's detail URL in the app's web view.
                itemView.findViewById<TextView>(R.id.tv_title).setOnClickListener {
                    Router.goWeb(itemView.context, bean.scriptDetailUrl)
                }
                // When hasContentSubed is true, the text gets a tappable expand or collapse icon;
                // otherwise the content is shown as plain text.
                if (bean.hasContentSubed) {
                    //内容展示默认收缩
                    bean.hasExpanded = false
                    // Each bind starts from the short content. A row that scrolls away and back
                    // therefore shows collapsed, even if it was expanded before.
                    val spanBuilder =
                        buildSpan(itemView.context, bean.content ?: "", R.drawable.script_expand)
                    // This one span object covers only the icon character and handles both
                    // directions. It is attached again to every text it builds, so later taps keep
                    // reaching the same handler.
                    spanBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Collapsing needs no network call; the short content is always on the
                            // bean.
                            if (bean.hasExpanded) {
                                bean.hasExpanded = false
                                val spanBuilder = buildSpan(
                                    itemView.context,
                                    bean.content ?: "",
                                    R.drawable.script_expand
                                )
                                spanBuilder.setSpan(
                                    this,
                                    spanBuilder.length - 1,
                                    spanBuilder.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                itemView.findViewById<TextView>(R.id.tv_content).text = spanBuilder
                                itemView.findViewById<TextView>(R.id.tv_content).movementMethod =
                                    LinkMovementMethod.getInstance()
                            } else {
                                // the same span toggles the text back when tapped again
                                val clickSpan = this
                                // The full text is fetched once and kept in bean.fullContent, so
                                // later expands use the branch below. If scriptRelayIdCode is
                                // null, the tap does nothing.
                                if (bean.fullContent == null) {
                                    bean.scriptRelayIdCode?.let {
                                        RepoShow.instance.relayDetail(RelayRequest(it), object :RepoShow.RequestListener<RelayDetailResponse>{
                                            override fun onSuccess(data: RelayDetailResponse) {
                                                data.data?.also {
                                                    // The fetched text is kept on the bean even if the
                                                    // row now shows another entry, so the next expand of
                                                    // this bean needs no request.
                                                    bean.fullContent = it.content
                                                    // The reply is asynchronous, and the holder may have
                                                    // been rebound to another bean or removed by then;
                                                    // removal gives -1, which getOrNull turns into null.
                                                    // The view is only written when this holder still
                                                    // shows the same bean object.
                                                    if (list?.getOrNull(holder.adapterPosition) !== bean) return@also
                                                    // hasExpanded changes only after a successful fetch,
                                                    // so a failed request leaves the row collapsed.
                                                    bean.hasExpanded = true
                                                    val spanBuilder = buildSpan(
                                                        itemView.context,
                                                        bean.fullContent ?: "",
                                                        R.drawable.script_collapse
                                                    )
                                                    spanBuilder.setSpan(
                                                        clickSpan,
                                                        spanBuilder.length - 1,
                                                        spanBuilder.length,
                                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                    )
                                                    itemView.findViewById<TextView>(R.id.tv_content).text =
                                                        spanBuilder
                                                    itemView.findViewById<TextView>(R.id.tv_content).movementMethod =
                                                        LinkMovementMethod.getInstance()
                                                }
                                            }

                                            override fun onFailure(code: Int, msg: String) {
                                               // fullContent stays null, so the next tap on the
                                               // icon sends the request again.
                                               ToastHelper.toast("获取数据失败!")
                                            }

                                        })
                                    }
                                } else {
                                    // Same result as the success path above, but done at once from
                                    // the cached text.
                                    bean.hasExpanded = true
                                    val spanBuilder =
                                        buildSpan(
                                            itemView.context,
                                            bean.fullContent ?: "",
                                            R.drawable.script_collapse
                                        )
                                    spanBuilder.setSpan(
                                        clickSpan,
                                        spanBuilder.length - 1,
                                        spanBuilder.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    itemView.findViewById<TextView>(R.id.tv_content).text =
                                        spanBuilder
                                    itemView.findViewById<TextView>(R.id.tv_content).movementMethod =
                                        LinkMovementMethod.getInstance()
                                }
                            }
                        }
                    }, spanBuilder.length - 1, spanBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    itemView.findViewById<TextView>(R.id.tv_content).text = spanBuilder
                    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan,
                    // and the icon would not respond.
                    itemView.findViewById<TextView>(R.id.tv_content).movementMethod =
                        LinkMovementMethod.getInstance()
                } else {
                    itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
                }
                itemView.findViewById<TextView>(R.id.tv_date).text = bean.createTime
                // Deletion waits for the user to confirm in a dialog.
                itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    DialogUtil.showScriptDialog(
                        itemView.context,
                        "剧本删除后将无法恢复，是否确认删除?",
                        object : DialogUtil.DialogListener {
                            override fun onConfirm() {
                                // The delete request goes out and the row is removed locally at
                                // once, without waiting for the outcome. The index is looked up
                                // again with indexOf because the bound position may be stale after
                                // other inserts or removals.
                                presenter?.delete(bean.scriptRelayIdCode)
                                val index = list?.indexOf(bean) ?: -1
                                if (index >= 0) {
                                    list?.removeAt(index)
                                    // The last item takes the footer row with it (see getItemCount).
                                    if (list?.isEmpty() == true) notifyItemRangeRemoved(0, 2) else notifyItemRemoved(index)
                                }
                            }
                        }
                    )
                }
                // Opens the editor in edit mode; null ids are passed as empty strings.
                itemView.findViewById<ConstraintLayout>(R.id.cl_edit).setOnClickListener {
                    RelayEditActivity.show(
                        itemView.context,
                        bean.scriptIdCode ?: "",
                        bean.scriptRelayIdCode ?: "",
                        RelayEditActivity.ACTION_EDIT
                    )
                }
                // Reset on every bind because rows are reused, and only the chosen status below
                // hides the delete icon.
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                // A finished script hides editing and the status text and shows the finished icon,
                // whatever the relay's own status. A null scriptStatus falls through to the else
                // branch.
                if (bean.scriptStatus?.toInt() == PlayScriptBean.STATUS_FINISH) {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_status)
                        .setImageResource(R.drawable.script_finish)
                    itemView.findViewById<ImageView>(R.id.iv_status).visibility =
                        View.VISIBLE
                } else {
                    // Editing is shown by default here; the chosen branch hides it again.
                    itemView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.VISIBLE
                    when (bean.status) {
                            RelayBean.STATUS_REVIEWING -> {
                                itemView.findViewById<TextView>(R.id.tv_status).text = "审核中"
                                itemView.findViewById<TextView>(R.id.tv_status).visibility =
                                    View.VISIBLE
                                itemView.findViewById<ImageView>(R.id.iv_status).visibility =
                                    View.GONE
                            }
                            // A chosen entry can be neither deleted nor edited and shows the
                            // chosen icon in place of status text.
                            RelayBean.STATUS_CHOSEN -> {
                                itemView.findViewById<ImageView>(R.id.iv_delete).visibility =
                                    View.GONE
                                itemView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility =
                                    View.GONE
                                itemView.findViewById<TextView>(R.id.tv_status).visibility =
                                    View.GONE
                                itemView.findViewById<ImageView>(R.id.iv_status).visibility =
                                    View.VISIBLE
                                itemView.findViewById<ImageView>(R.id.iv_status)
                                    .setImageResource(R.drawable.script_chosen)
                            }
                            RelayBean.STATUS_PASS -> {
                                itemView.findViewById<TextView>(R.id.tv_status).text = "已通过"
                                itemView.findViewById<TextView>(R.id.tv_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<ImageView>(R.id.iv_status)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility =
                                    View.VISIBLE
                            }
                            // The failure text replaces the status, and editing stays visible from
                            // the default set above.
                            RelayBean.STATUS_PASS_FAIL -> {
                                itemView.findViewById<TextView>(R.id.tv_status)
                                    .setText("剧本内容涉嫌违规，发布失败")
                                itemView.findViewById<TextView>(R.id.tv_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<ImageView>(R.id.iv_status)
                                    .setVisibility(View.GONE)
                            }
                        }
                }
            }
        }
        // Asks for the next page when the row three from the end is bound. With 10 entries and a
        // footer, itemCount is 11, so binding position 8 triggers it. This runs again each time
        // that position is rebound.
        if (position + 3 == itemCount) {
            presenter?.loadMore()
        }
    }

    /**
     * A bare holder; each bind looks up its views with findViewById.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        constructor(view: View) : super(view)
    }
}
