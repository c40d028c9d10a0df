/*
 * Presents one clothes type as a title above a vertical list backed by ClothesAdapter. It
 * registers itself with EventBus while it is constructed, so release must be called to unregister
 * it. bind stores the type id and mode and fills the list. Row clicks leave through playVideo to
 * playView, and PanelClothesEvent broadcasts come back through onPanelClothesEvent to update the
 * highlight.
 */
package com.pelvavo.ishow.ui.play.clothes

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.ui.play.PlayView

import kotlinx.android.synthetic.main.view_clothes_panel.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ClothesPanel : ConstraintLayout {
    private var typeId: Int? = null
    var playView: PlayView? = null
    private var typeMode: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        init()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defAttrStyle: Int
    ) : super(context, attributeSet, defAttrStyle) {
        init()
    }

    /**
     * Created on first access, and it holds this panel so that row clicks can reach playVideo.
     */
    private val adapter: ClothesAdapter by lazy {
        ClothesAdapter(this)
    }

    private fun init() {
        View.inflate(context, R.layout.view_clothes_panel, this)
        setBackgroundResource(R.drawable.bg_clothes_panel)
        rv_clothes.layoutManager = LinearLayoutManager(context)
        rv_clothes.adapter = adapter
        EventBus.getDefault().register(this)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPanelClothesEvent(e: PanelClothesEvent) {
        // Hidden panels ignore events entirely, so their highlight stays unchanged until they are
        // shown and receive a later event.
        if (visibility == View.VISIBLE) {
            log("onPanelClothesEvent() type=${e.type} singInCom=${e.singleInComposite} ")
            // The playing flag is true only when this panel's bound type equals the event type.
            // For example, with typeId 2 and an event of type 3 the call acts as a stop and may
            // clear this panel's highlight.
            adapter.selectPlaying(e.typeItemIdCode,
                typeId != null && typeId == e.type, typeMode, e.singleInComposite
            )
        }
    }

    private fun log(msg: String) {
        Log.d("ClothesPanel ${typeId} ${tv_type.text}", msg)
    }

    fun bind(bean: VideoBean.ClothesBean.ClothesType, typeMode: String?) {
        this.typeMode = typeMode
        typeId = bean.type
        log("bind() ")
        tv_type.text = bean.typeName
        bean.typeItemList?.let {
            adapter.bindList(it)
        }
    }

    fun clearSelected() {
        adapter.clearSelected()
    }

    fun playVideo(typeItemIdCode: String) {
        // An unbound panel sends type 0.
        playView?.playClothesVideo(typeId ?: 0, typeItemIdCode)
    }

    /**
     * Keeps the parent from intercepting touches inside the panel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
