/*
 * Turns a list of feed entries into RecyclerView rows, with one banner row at the top and one
 * footer row at the bottom. getItemViewType maps each entry's action string to a row kind, and for
 * image entries also uses the image count; onCreateViewHolder then inflates the matching layout.
 * onBindViewHolder recomputes that kind, fills the shared avatar, name, time and content views,
 * and then fills the views specific to that kind. Data arrives through bind or addList, and each
 * of them notifies a full data change. Binding the last data row asks the presenter to load more,
 * and tapping the footer asks it to refresh and scroll to the top.
 */
package com.pelvavo.ishow.ui.main.feeds

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.response.feeds.FeedsResponse.DataBean.FeedsBean
import com.pelvavo.ishow.ui.common.ImageFragment
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FeedsAdapter : RecyclerView.Adapter<FeedsAdapter.ViewHolder>() {

    /**
     * Null until bind or addList is first called; while it is null the adapter still shows the
     * banner row and the footer row.
     */
    private var list: ArrayList<FeedsBean>? = null

    /**
     * Returned for entries with no action, an unknown action, or an image entry whose image list
     * is missing or empty. onCreateViewHolder has no case for it, so such rows keep the default
     * item_feeds layout and are bound with the shared views only.
     */
    private val ITEM_TYPE_ERROR = -1
    private var ITEM_TYPE_BANNER = 0
    private val ITEM_TYPE_PIC_SINGLE = 1
    private val ITEM_TYPE_PIC_MULTI = 2
    private val ITEM_TYPE_TEXT = 3
    private val ITEM_TYPE_ANNOUNCE = 4
    private val ITEM_TYPE_VIDEO = 5
    private val ITEM_TYPE_FOOT = 6

    /** 头部布局 */
    private val HEAD_SIZE = 1
    /** 尾部布局 */
    private val FOOT_SIZE = 1

    /**
     * Set by whoever owns the adapter. Every call on it is null-safe, so with no presenter the
     * footer tap and the load-more trigger do nothing.
     */
    var presenter : FeedsContract.FeedsPresenter? = null

    /**
     * Holds only the views that the data layouts share; views specific to one kind are looked up
     * with findViewById on itemView at each bind. Banner and footer rows are returned from binding
     * before these fields are touched.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /** 用户头像 */
        var ivAvatar = view.findViewById<ImageView>(com.xiangxin.ishow.R.id.iv_avatar)
        /** 昵称或官方角色 */
        var tvUser = view.findViewById<TextView>(com.xiangxin.ishow.R.id.tv_user)
        /** 发布时间 */
        var tvTime = view.findViewById<TextView>(com.xiangxin.ishow.R.id.tv_time)
        /** 底下的内容文字 */
        var tvContent = view.findViewById<TextView>(com.xiangxin.ishow.R.id.tv_content)
    }

    /**
     * Keeps the given list itself as the data, replacing any earlier one, and redraws every row.
     */
    fun bind(list: ArrayList<FeedsBean>){
       this.list = list
        notifyDataSetChanged()
    }

    /**
     * Appends to the current data, first creating an empty list if nothing was bound, so it also
     * works as the first call. The passed-in list object itself is not kept.
     */
    fun addList(list: ArrayList<FeedsBean>) {
        if (this.list == null){
            this.list = arrayListOf()
        }
        this.list?.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * itemlayoutId starts as item_feeds so that the error type, which the when leaves untouched,
     * still gets a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var itemlayoutId = R.layout.item_feeds
        when (viewType) {
            ITEM_TYPE_BANNER -> {
                itemlayoutId = R.layout.item_ad_banner
            }
            ITEM_TYPE_PIC_SINGLE ->{
                itemlayoutId = R.layout.item_feeds_pic_single
            }
            ITEM_TYPE_PIC_MULTI ->{
                itemlayoutId = R.layout.item_feeds_pic_multi
            }
            ITEM_TYPE_ANNOUNCE ->{
                itemlayoutId = R.layout.item_feeds_announce
            }
            ITEM_TYPE_VIDEO ->{
                itemlayoutId = R.layout.item_feeds_video
            }
            ITEM_TYPE_TEXT->{
                itemlayoutId = R.layout.item_feeds
            }
            ITEM_TYPE_FOOT ->{
                itemlayoutId = R.layout.item_feeds_footer
            }else ->{

            }
        }
        val itemView = LayoutInflater.from(parent.context).inflate(itemlayoutId , parent ,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Example: ten entries give 1 + 10 + 1 = 12 rows; with no data there are still 2, the
        // banner and the footer.
        return HEAD_SIZE + (list?.size?:0) + FOOT_SIZE
    }

    /**
     * The banner is at position 0, entries are at 1..size, and the footer is at itemCount - 1. The
     * footer test must come before indexing the list, because the footer's position is one past
     * the last entry.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < HEAD_SIZE) return ITEM_TYPE_BANNER
        if (position == itemCount - 1) return ITEM_TYPE_FOOT
        // Converts a row position to a list index; for example, position 2 maps to entry 1.
        val pos = position - HEAD_SIZE
        val bean = list?.get(pos)
        val action = bean?.action ?: return ITEM_TYPE_ERROR
        when (action){
            "hot_image" -> {
                val imglist = bean.ext?.imageList ?: return ITEM_TYPE_ERROR
                // More than one image gives the multi layout; one image the single-picture layout.
                return if (imglist.size > 1)ITEM_TYPE_PIC_MULTI else if (imglist.isEmpty()) ITEM_TYPE_ERROR else ITEM_TYPE_PIC_SINGLE
            }
            "hot_video" -> {
                return ITEM_TYPE_VIDEO
            }
            "hot_text" -> {
                return ITEM_TYPE_TEXT
            }
            "hot_announce" -> {
                return ITEM_TYPE_ANNOUNCE
            }
        }
        return ITEM_TYPE_ERROR
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The kind is recomputed from the current data rather than read from the holder, so it
        // matches what getItemViewType gives for this position now.
        val viewType = getItemViewType(position)
        if (viewType == ITEM_TYPE_BANNER ){ return }
        if (viewType == ITEM_TYPE_FOOT){
            // Tapping the footer reloads the data through the presenter and then scrolls the list
            // back to the top.
            holder.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    //点了刷新
                    presenter?.refresh()
                    presenter?.scrollToTop()
                }

            })
            return
        }
        //真正的列表数据区的位置
        val curPos = position - HEAD_SIZE
        // itemCount is size + 2, so this holds only when curPos is size - 1, the last entry. With
        // 10 entries, itemCount is 12 and curPos 9 gives 9 + 3 = 12, so loadMore fires every time
        // that row is bound.
        if (curPos + 3 == itemCount){ //判断是否已经滑到了下面
            presenter?.loadMore()
        }
        // Stops here if no list is bound.
        val bean = list?.get(curPos)?:return
        //加载头像
        ImageHelper.bindImage(holder.ivAvatar ,bean.userAvatar, R.drawable.avatar_default)
        holder.tvUser?.text = bean.userNickname
        //点击头像或者昵称
        val listener = object : View.OnClickListener{
            override fun onClick(v: View?) {
                bean.userIdCode?.let {
                    Router.goUser(holder.itemView.context,it)
                }
            }

        }
        holder.ivAvatar?.setOnClickListener(listener)
        holder.tvUser?.setOnClickListener(listener)
        //显示时间
        holder.tvTime?.text = bean.publishTime
        //内容和ext
        if (viewType == ITEM_TYPE_ANNOUNCE ||
            viewType == ITEM_TYPE_VIDEO ){
            holder.tvContent?.visibility = View.GONE
        } else {
            holder.tvContent?.visibility = View.VISIBLE
            if (viewType != ITEM_TYPE_TEXT){
                holder.tvContent?.text = bean.title
            }
        }
        when (viewType){
            ITEM_TYPE_PIC_SINGLE ->{
               // Only the first image is used. This local bean shadows the entry, so the click
               // handler below opens that image's bigImageUrl.
               val bean = bean.ext?.imageList?.get(0) ?: return
                val ivPicLongTag = holder.itemView.findViewById<ImageView>(R.id.iv_pic_long_tag)
                val ivPicSingle = holder.itemView.findViewById<ImageView>(R.id.iv_pic_single)
                ImageHelper.bindImageWithListener(ivPicSingle, bean.middleImageUrl ,object : RequestListener<Drawable>{
                    // Returning false leaves the failure to Glide's own handling.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Returning true tells Glide the listener has dealt with the image, so Glide
                    // does not put the drawable on the view; both branches below set the bitmap
                    // themselves.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource == null) return true
                        // An image counts as long when its height exceeds 13/6 (about 2.17) of its
                        // width. Example: a 1000x3000 image has ratio 3, so its top 1000x1500 (a
                        // 2:3 shape) is cut out, the view becomes 720x1080 on a 1080 px wide
                        // screen (again 2:3), and the long-image tag is shown.
                        val bitmap = resource.toBitmap() ?: return true
                        //判断是否为长图
                        if (bitmap.height.toFloat() / bitmap.width > 13f / 6f){
                            //取一部分图
                            val cropBitmap = Bitmap.createBitmap(bitmap ,0 ,0 ,bitmap.width ,bitmap.width * 3 / 2)
                            //得到原设定
                            val layoutParam = ivPicSingle.layoutParams as ConstraintLayout.LayoutParams
                            //放在looper队列
                            ivPicSingle.post(object : Runnable{
                                // Runs later from the view's message queue. layoutParam is the
                                // view's own params object, so its width and height are changed in
                                // place before the cropped bitmap is set.
                                override fun run() {
                                    val screenWidth = DisplayUtils.getScreenWidthPx(ivPicSingle.context)
                                    layoutParam.width = 2 * screenWidth /3
                                    layoutParam.height = screenWidth
                                    ivPicSingle.setImageBitmap(cropBitmap)
                                }
                            })
                            ivPicLongTag.visibility = View.VISIBLE
                        }else{
                            ivPicLongTag.visibility = View.GONE
                            // A recycled row may still carry a long image's 2:3 size: back to the
                            // layout's 200dp square.
                            val layoutParam = ivPicSingle.layoutParams
                            layoutParam.width = DisplayUtils.dp2px(ivPicSingle.context, 200f)
                            layoutParam.height = layoutParam.width
                            ivPicSingle.setImageBitmap(bitmap)
                        }
                        return true
                    }

                })
                //点击后显示大图
                ivPicSingle.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The activity is read from ShowApplication at tap time, not taken from
                        // the row's context.
                        val activity = ShowApplication.refTopActivity?.get() as FragmentActivity
                        ImageFragment.show(activity, bean.bigImageUrl)
                    }

                })
            }
            ITEM_TYPE_PIC_MULTI->{
                val ivMulti = holder.itemView.findViewById<MultiImageView>(R.id.iv_pic_multi)
                // The image list is handed to MultiImageView as a whole; nothing is bound when the
                // entry has no image list.
                bean.ext?.imageList?.let {
                    ivMulti.bind(it)
                }
            }
            ITEM_TYPE_ANNOUNCE ->{
                // For announcements the entry title fills tv_role_name and the ext fields fill the
                // rest. The enroll button opens announceDetailUrl through Router.goWeb.
                holder.itemView.findViewById<TextView>(R.id.tv_role_name).text = bean.title
                holder.itemView.findViewById<TextView>(R.id.tv_role).text = bean.ext?.announceTitle
                holder.itemView.findViewById<TextView>(R.id.tv_announce_content).text = bean.ext?.description
                holder.itemView.findViewById<TextView>(R.id.tv_end_time).text = bean.ext?.endTime
                holder.itemView.findViewById<TextView>(R.id.tv_announce_enroll).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        Router.goWeb(holder.itemView.context,  bean.ext?.announceDetailUrl)
                    }
                })
            }
            ITEM_TYPE_VIDEO ->{
                val ivFeedsVideoCover = holder.itemView.findViewById<ImageView>(R.id.iv_feeds_video_cover)
                ImageHelper.bindImage(ivFeedsVideoCover , bean.ext?.firstFrameCover)
                holder.itemView.findViewById<TextView>(R.id.tv_feeds_video_title).text = bean.title
                holder.itemView.findViewById<TextView>(R.id.tv_video_time).text = bean.publishTime
                val clFeedsVideo = holder.itemView.findViewById<View>(R.id.cl_feeds_video)
                // Tapping the whole video card opens the single-video page; entries without a
                // videoIdCode ignore the tap.
                clFeedsVideo.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        bean.ext?.videoIdCode?.let {
                            Router.goSingleVideo(holder.itemView.context,it)
                        }
                    }
                })
                val ivNewTag = holder.itemView.findViewById<ImageView>(R.id.iv_new_tag)
                // Posted so it runs after layout, when the cover's right edge and the tag's size
                // are known. The tag ends up with a third of its width past the cover's right edge
                // and a third of its height above the container. Example: a cover right edge of
                // 600 px and a tag width of 90 px give leftMargin 600 - 60 = 540.
                ivNewTag.post(object : Runnable{
                    override fun run() {
                        val layoutParams = ivNewTag.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = ivFeedsVideoCover.right - ivNewTag.width * 2 / 3
                        layoutParams.topMargin = clFeedsVideo.top - ivNewTag.height / 3
                        ivNewTag.layoutParams = layoutParams
                    }
                })
                // INVISIBLE, unlike GONE, keeps the tag measured, so the posted margin math still
                // has a real width and height.
                ivNewTag.visibility = if (bean.isNew) View.VISIBLE else View.INVISIBLE
            }
            ITEM_TYPE_TEXT ->{
                // Each mentioned user is appended as " @nickname", with a clickable span over
                // exactly the appended text. Example: title "Hi" and nickname "Ann" give "Hi
                // @Ann", with the span from 2 to 7, the space included.
                val ssbContent =  SpannableStringBuilder(bean.title ?: "")
                bean.ext?.atUserList?.let {
                    for(at in it){
                        val atUser =" @" + at.userNickname
                        ssbContent.append(atUser)
                        val end = ssbContent.length
                        val start = end - atUser.length
                        ssbContent.setSpan(object : ClickableSpan(){
                            override fun onClick(widget: View) {
                                at.userIdCode?.let {
                                    Router.goUser(it)
                                }
                            }
                        } ,start ,end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                holder.tvContent?.text = ssbContent
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpans.
                holder.tvContent?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

    private fun log(msg: String){
        LLog.d("FeedsAdapter", msg)
    }
}
