/*
 * Connects a DanmakuView to the player. The constructor configures the danmaku context and
 * prepares the view. fetchData loads the current video's danmaku, either from DanmakuHelper's
 * cache or from the remote repository. Both fetchData and the view's prepared callback end in
 * addListToDanmaku, which does nothing until a list exists and the view is prepared, so items are
 * added by whichever step finishes last. The player must forward pause, resume, seekTo and release
 * to this presenter.
 */
package com.pelvavo.ishow.ui.play.danmaku

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.danmaku.DanmakuListRequest
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuBean
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuListResponse
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * 弹幕 presenter.
 */
class GoldenDanmakuPresenter(view: DanmakuView, playView: PlayView) {
    /**
     * Last list loaded for the current video; kept so the prepared callback can add it if the
     * fetch finished first.
     */
    private var danmakuList:ArrayList<DanmakuBean>? = null
    private var danmakuContext: DanmakuContext? = null
    private var danmakuView: DanmakuView
    private var danmakuParser: BaseDanmakuParser? = null
    /**
     * Held weakly so the presenter does not keep the PlayView alive; once it is collected,
     * fetchData does nothing and the prepared callback skips its pause check.
     */
    private var refPlayView: WeakReference<PlayView>
    private var isPlaying = false


    companion object{
        var danmakuOn = true  // 默认开启
    }

    init {
        danmakuView = view
        refPlayView = WeakReference(playView)
        // Configures the context and calls prepare on the view; the prepared callback comes later,
        // and items can be added only after it.
        init()
        isPlaying = true
    }

    /**
     * 初始化弹幕配置信息
     */
    private fun init() {
        log("init()----")
        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // Keys are danmaku types and values are the flags given to preventOverlapping below; only
        // the scrolling right-to-left and fixed-top types are listed.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        val cacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
            override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {
            }

            override fun releaseResource(danmaku: BaseDanmaku?) {
                // 可以在此回收缓存
            }
        }

        danmakuContext = DanmakuContext.create()
        danmakuContext?.apply{
                // Strokes text with width 2, keeps repeated texts as separate items, scrolls at
                // 1.2 times the base speed and draws every item through BackgroundCacheStuffer.
                setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 2f)
                    ?.setDuplicateMergingEnabled(false)
                    ?.setScrollSpeedFactor(1.2f)
                    ?.setScaleTextSize(1f)
                    ?.setCacheStuffer(BackgroundCacheStuffer(),cacheStufferAdapter)
                    ?.preventOverlapping(overlappingEnablePair)
        }

        danmakuView.showFPS(false)
        danmakuView.enableDanmakuDrawingCache(true)
        danmakuView.setCallback(object : DrawHandler.Callback{
            override fun updateTimer(timer: DanmakuTimer?) {
            }
            override fun drawingFinished() {
            }
            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }
            override fun prepared() {
                log("prepared() danmakuView.start()")
                // The view is started first and then paused at once if the player is not playing,
                // so danmaku do not scroll over a paused video; a later resume call restarts them.
                danmakuView.start()
                val playView = refPlayView.get()
                if(playView != null && !playView.isPlaying()){
                    log("prepared() danmakuView.start() & pause()")
                    danmakuView.pause()
                }
                // Covers the case where fetchData finished before preparation, when
                // addListToDanmaku skipped because the view was not yet prepared.
                addListToDanmaku()
            }
         })
        // The parser gets no data source, so parse returns an empty collection; every item is
        // added afterwards through addDanmaku.
        danmakuParser = GoldenDanmakuParser()
        danmakuView.prepare(danmakuParser, danmakuContext)
    }

    /**
     * 加载数据
     */
    fun fetchData(){
        log("fetchData()-----")
        // Nothing is fetched when the PlayView is gone or its video has no id code.
        refPlayView.get()?.videoBean?.videoIdCode?.let { videoIdCode ->
            DanmakuHelper.getInstance().get(videoIdCode)?.let { list ->
                log("fetchData()----- local")
                danmakuList = list
                addListToDanmaku()
            } ?: run {
                log("fetchData()----- remote")
                RepoShow.getInstance().danmakuList(DanmakuListRequest(videoIdCode),
                    object : RepoShow.RequestListener<DanmakuListResponse> {
                        override fun onSuccess(data: DanmakuListResponse) {
                            data.data?.list?.let{ list ->
                                log("fetchData()----- remote  success size=${list.size}")
                                // An empty or missing list is neither shown nor cached; since
                                // DanmakuHelper.get also treats an empty list as a miss, the next
                                // fetch for this video goes to the network again.
                                if(list.size > 0){
                                    danmakuList = list
                                    addListToDanmaku()
                                    DanmakuHelper.getInstance().put(videoIdCode,list)
                                    return
                                }
                            }
                            log("fetchData()----- remote  size=0")
                        }

                        override fun onFailure(code: Int, msg: String) {
                            log("fetchData()----- remote  fail")
                        }
                    })
            }
        }
    }

    /**
     * 将弹幕加入弹幕库.
     */
    private fun addListToDanmaku(){
        log("addListToDanmaku  size="+danmakuList?.size)
        val size = danmakuList?.size ?: 0
        if(size != 0 && danmakuView.isPrepared){
            // Orders items by start time ascending, with a missing start time counting as 0; start
            // times 3000, none and 1500 become none, 1500, 3000. sortedWith is stable, so items
            // with equal times keep their list order.
            val result = danmakuList!!.sortedWith { data1, data2 ->
                val time1: Long = data1?.startTime?.toLong() ?: 0
                val time2: Long = data2?.startTime?.toLong() ?: 0
                when {
                    time1 < time2 -> {
                        -1
                    }
                    time1 == time2 -> {
                        0
                    }
                    else -> {
                        1
                    }
                }
            }
            // Clears the view first, because this method can run twice for one list, once from
            // fetchData and once from the prepared callback.
            danmakuView.removeAllDanmakus(true)
            for(data in result){
                addDanmaku(data.message,data.startTime?.toLong() ?: 0L,data.fontSize?.toFloat() ?: 15f,ColorUtil.parseColorString(data.fontColour))
            }
        }
    }

   /**
    * 添加弹幕.
    */
    fun addDanmaku(str : String?,time:Long,fontSize:Float,fontColor:Int,borderColor:Int = 0) {
        // Null or empty text adds nothing.
        if(TextUtils.isEmpty(str))
          return
        danmakuContext?.let{
            val factory = danmakuContext?.mDanmakuFactory
            if (factory != null) {
               val danmaku = factory.createDanmaku(
                   BaseDanmaku.TYPE_SCROLL_RL,
                   danmakuContext
               )
                if (danmaku != null) {
                   danmaku.text = str.toString()
                   danmaku.priority = 0
                   danmaku.setTime(time)
                   // fontSize is taken as dp and converted to pixels; 15 at a density of 3 gives
                   // 45 px.
                   danmaku.textSize = DisplayUtils.dp2pxFloat(ShowApplication.refTopActivity.get()!!, fontSize)
                   danmaku.textColor = fontColor
                   danmaku.textShadowColor = 0
                   danmaku.borderColor = borderColor  //边框颜色.
                   danmakuView.addDanmaku(danmaku)
                    log("addDanmaku() time="+danmaku.time+" size="+fontSize+" color="+danmaku.textColor+" "+Integer.toHexString(danmaku.textColor)+"  text="+danmaku.text)
                    return
                }
            }
        }
        log("addDanmaku() danmakuContext=$danmakuContext, factory="+danmakuContext?.mDanmakuFactory)
   }

    private fun createDanmakuParser(list: ArrayList<DanmakuBean>?):BaseDanmakuParser {
        if (list == null) {
            return GoldenDanmakuParser()
        }
        // 获取数据
        val data = JSON.toJSONString(list).toByteArray()
        val source: InputStream = ByteArrayInputStream(data)
        var loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_ACFUN)
        // 加载IO流
        try {
            loader.load(source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 将加载好的弹幕数据设置到解析器中并返回
        return GoldenDanmakuParser().apply{
            this.load(loader.dataSource)
        }
    }

    private fun log(msg:String){
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        danmakuView.setOnClickListener(listener)
    }

    /**
     * 暂停弹幕.
     */
    fun pause() {
        log("pause()")
        isPlaying = false
        // Before preparation there is nothing to pause; the prepared callback checks the player's
        // state instead.
        if (danmakuView.isPrepared) {
            danmakuView.pause()
        }
    }

    /**
     * 开始弹幕.
     */
    fun resume() {
        log("resume()")
        isPlaying = true
        // Only a prepared view that is currently paused is resumed.
        if (danmakuView.isPrepared && danmakuView.isPaused) {
            log("resume()  valid")
            danmakuView.resume()
        }
    }

    /**
     * 释放弹幕.
     */
    fun release(){
        log("release()")
        danmakuView.release()
    }

    /**
     * 移除所有的弹幕.
     */
    fun removeAllDanmaku() {
        log("removeAllDanmaku()")
        danmakuView.removeAllDanmakus(true)
    }

    /**
     * Seek到 time.
     * @param time 毫秒
     */
    fun seekTo(time:Long){
        log("seekTo: $time")
        danmakuView.seekTo(time)
    }

    /**
     * 开启关闭弹幕.
     */
    fun showDanmakuView(show:Boolean){
        log("showDanmakuView: $show")
        // Only visibility changes; the loaded items and the paused or running state stay as they
        // are.
        danmakuView.visibility = if(show){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
