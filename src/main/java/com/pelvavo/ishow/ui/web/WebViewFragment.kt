/*
 * Shows a web page in a DWebView inside a fragment. Options from newInstance set the padding, the
 * background and the URL, and onViewCreated reads them back before initWebview and loadUrl run.
 * The presenter is added to the page as its JavaScript object and calls back into the fragment
 * through the WEBContract.WEBView overrides. EventBus events that arrive while the fragment is
 * registered are passed on to page handlers through callHandler. loadError is set by main-frame
 * errors and cleared by loadUrl, and it decides whether the retry overlay shows; isDownloading
 * holds back onClose while a music download runs.
 */
package com.pelvavo.ishow.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.Constants
import com.pelvavo.ishow.baselibrary.EnvSwitchHelper
import com.pelvavo.ishow.common.ThreadManager
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil
import com.pelvavo.ishow.repository.download.BgmManager
import com.pelvavo.ishow.repository.manager.UrlHelper
import com.pelvavo.ishow.repository.remote.response.MusicBean
import com.pelvavo.ishow.ui.base.BackPressedFragment
import com.pelvavo.ishow.ui.main.DoSlideEvent
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.play.list.PlayListInfo
import com.pelvavo.ishow.ui.play.widget.InteractSelectEvent
import com.pelvavo.ishow.ui.share.ShareFragment
import com.pelvavo.ishow.ui.share.ShareInfo
import com.pelvavo.ishow.ui.shot.ShotActivity
import com.pelvavo.ishow.ui.shot.publish.PublishEvent
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.Router
import com.pelvavo.ishow.util.StringUtil
import com.pelvavo.ishow.util.TimeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wendu.dsbridge.DWebView

/**
 * Acts as the view side of WEBContract. The presenter must exist, created in onCreateView, before
 * onViewCreated wires it into the web view.
 */
class WebViewFragment : BackPressedFragment(), WEBContract.WEBView {

    companion object {
        private const val TAG = "WebViewFragment"
        /**
         * Stores every option in the arguments Bundle under fixed keys that onViewCreated and
         * initWebview read back. With JvmOverloads, newInstance(url, true, false) gets urlType "",
         * status-bar padding on, an opaque background and inRightFragment false.
         */
        @JvmOverloads
        fun newInstance(
            url: String, showTopPadding: Boolean,
            showBottomPadding: Boolean, urlType: String = "",
            showTopStatusBarPadding: Boolean = true,
            transparentBg: Boolean = false,
            inRightFragment: Boolean = false
        ): WebViewFragment {
            val wf = WebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("showTopPadding", showTopPadding)
            args.putBoolean("showBottomPadding", showBottomPadding)
            args.putBoolean("showTopStatusBarPadding", showTopStatusBarPadding)
            args.putString("urlType", urlType)
            args.putBoolean("transparentBg", transparentBg)
            args.putBoolean("inRightFragment", inRightFragment)
            wf.arguments = args
            return wf
        }

        /**
         * Request code sent by choosePic and matched in onActivityResult to route the picked image
         * to the web file chooser.
         */
        private const val REQ_PIC = 1
        private const val REQ_CAMERA = 2
    }

    /**
     * Nothing in this class changes it from 0, so the tab test in isShown always passes and only
     * userVisibleHint decides.
     */
    private var bottomTabIndex = 0;
    private var transparentBg: Boolean = false
    private var url: String? = null
    private var urlType: String? = null
    private var inRightFragment: Boolean = false
    /**
     * Last hint seen by setUserVisibleHint, kept so that repeated equal hints report nothing.
     */
    private var visibleToUser: Boolean = false
    /**
     * Set true only by main-frame errors and reset only in loadUrl; onPageFinished and
     * onProgressChanged read it to choose between the retry overlay and hiding the loader.
     */
    internal var loadError = false

    /**
     * Matches url by prefix against the announce list, score rank, search and announce detail
     * URLs, in that order, and the first match wins. For example, searchIndexUrl + "?k=a" gives
     * PAGE_SEARCH. An empty url, a missing urlBean or no match gives "unknown".
     */
    private fun getPageName(): String {
        if (TextUtils.isEmpty(url)) {
            return "unknown"
        }
        val urlBean = UrlHelper.getInstance().urlBean
            ?: return "unknown"

        val announceListUrl = urlBean.announceListUrl
        if (announceListUrl != null && url!!.startsWith(announceListUrl)) {
            return AnalyticsUtil.PAGE_ANNOUNCE_CENTER
        }

        val scoreRankUrl = urlBean.scoreRankUrl
        if (scoreRankUrl != null && url!!.startsWith(scoreRankUrl)) {
            return AnalyticsUtil.PAGE_RANKING_LIST
        }

        val searchIndexUrl = urlBean.searchIndexUrl
        if (searchIndexUrl != null && url!!.startsWith(searchIndexUrl)) {
            return AnalyticsUtil.PAGE_SEARCH
        }
        val announceDetailUrl = urlBean.announceDetailUrl
        if (announceDetailUrl != null && url!!.startsWith(announceDetailUrl)) {
            return AnalyticsUtil.PAGE_ANNOUNCE
        }

        return "unknown"
    }

    /**
     * Only the announce list and announce detail pages can count as shown, and then only while
     * userVisibleHint is true. Any other url, or a null urlBean, gives false.
     */
    private fun isShown(): Boolean {
        if (url == null) return false
        val urlBean = UrlHelper.getInstance().urlBean
        val announceListUrl = urlBean?.announceListUrl
        if (announceListUrl != null && url!!.startsWith(announceListUrl)) {
            return bottomTabIndex == 0 && userVisibleHint
        }
        val detailUrlBean = UrlHelper.getInstance().urlBean
        val announceDetailUrl = detailUrlBean?.announceDetailUrl
        if (announceDetailUrl != null
            && url!!.startsWith(announceDetailUrl)
        ) {
            //是否是公告详情页
            return bottomTabIndex == 0 && userVisibleHint
        }
        return false
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: WEBContract.WEBPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pairs with the unregister in onDestroyView, so the @Subscribe handlers below only get
        // events between these two callbacks.
        EventBus.getDefault().register(this)

        // Created and attached before inflation so that initWebview can expose it to JavaScript.
        presenter = WEBContract.WEBPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was built without the Bundle that newInstance supplies.
        urlType = arguments!!.getString("urlType")
        transparentBg = arguments!!.getBoolean("transparentBg")
        inRightFragment = arguments!!.getBoolean("inRightFragment")
        // Must run before loadUrl so the clients and the JavaScript object are in place before the
        // first page starts; it reads transparentBg, which is set just above.
        initWebview()
        url = arguments!!.getString("url")
        Log.d(TAG, "onViewCreated: url =" + url!!)
        loadUrl(url)
        // Presenter start runs after the first load has been requested.
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unregistering, none of the callHandler subscribers can reach this view again.
        presenter.onDetach()
        presenter.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Inside WebViewActivity every resume counts as a page start; in other hosts it counts
        // only when isShown accepts the url, and onPause mirrors this for page end.
        if (activity is WebViewActivity) {
            onPageStart()
        } else if (isShown()) {
            onPageStart()
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity is WebViewActivity) {
            onPageEnd()
        } else if (isShown()) {
            onPageEnd()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint: $isVisibleToUser")
        // Returns early on equal values, so onPageStart and onPageEnd fire once per real change.
        if (visibleToUser == isVisibleToUser) return
        visibleToUser = isVisibleToUser
        if (visibleToUser) {
            onPageStart()
        } else {
            onPageEnd()
        }
    }

    private fun onPageStart() {
        Log.d(TAG, "onPageStart: ")
        AnalyticsUtil.onPageStart(getPageName())
        // Asks the web view to redraw when the page becomes visible.
        requireView().findViewById<DWebView>(R.id.web_view).invalidate()
        UrlHelper.getInstance().urlBean
    }

    private fun onPageEnd() {
        Log.d(TAG, "onPageEnd: ")
        AnalyticsUtil.onPageEnd(getPageName())
    }

    private fun initWebview() {
        // A transparent background colours both the fragment root and the web view; otherwise only
        // the web view gets background_color.
        if (transparentBg) {
            val background = ColorUtil.getColor(requireContext(), R.color.transparent)
            view?.setBackgroundColor(background)
            requireView().findViewById<DWebView>(R.id.web_view).setBackgroundColor(background)
        } else {
            requireView().findViewById<DWebView>(R.id.web_view).setBackgroundResource(R.color.background_color)
        }
        // The two parts add up. With a 63 px status bar and dp2px(58) at 152 px the top padding is
        // 215 px, and with both flags false it is 0.
        val paddingTop =
            (if (arguments!!.getBoolean("showTopStatusBarPadding")) DisplayUtils.getStatusBarHeightPx(
                requireContext()
            ) else 0) +
                    if (arguments!!.getBoolean("showTopPadding")) DisplayUtils.dp2px(
                        requireContext(),
                        58f
                    ) else 0
        // The bottom_tab_height dimension is truncated to whole pixels, or 0 when
        // showBottomPadding is false.
        val paddingBottom =
            if (arguments!!.getBoolean("showBottomPadding")) resources.getDimension(R.dimen.bottom_tab_height)
                .toInt() else 0

        // The padding goes on the fragment root, so the web view sits inside it.
        requireView().setPadding(0, paddingTop, 0, paddingBottom)
        Log.d(TAG, "initWebview: $paddingTop, $paddingBottom")
        // Remote debugging of page content is on in every non-production environment.
        DWebView.setWebContentsDebuggingEnabled(!EnvSwitchHelper.isProdEnv())

        // Passing null as the namespace exposes the presenter's bridge methods at the top level
        // for page scripts.
        requireView().findViewById<DWebView>(R.id.web_view)
            .addJavascriptObject(presenter, null)

        requireView().findViewById<DWebView>(R.id.web_view)
            .webViewClient = object : WebViewClient() {
            // Older string overload; both overloads lead to handleUri, so link routing is the same
            // on every API level.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUri(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                return handleUri(view, url)
            }

            // App and contact schemes, and pages of other sites, are handed to the system: only the
            // app's own host loads in this web view, which carries the JavaScript bridge
            private fun handleUri(view: WebView, strUrl: String): Boolean {
                // The lower-cased copy is used only to test schemes; strUrl keeps its case for
                // launching or loading.
                val url = strUrl.toLowerCase()

                // Returns true when an app accepts the intent and false when starting it throws,
                // which leaves the link to the web view.
                if (url.startsWith("ishow://opennewwindow")
                    || url.startsWith("tbopen://")
                    || url.startsWith("weixin://")
                    || url.startsWith("alipays://")
                    || url.startsWith("mailto:")
                    || url.startsWith("tel:")
                ) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(strUrl)
                            )
                        )
                        return true
                    } catch (e: Exception) {
                        return false
                    }

                } else if (Uri.parse(strUrl).host != Uri.parse(Constants.host).host) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)))
                    } catch (e: Exception) {
                    }
                    return true
                } else {
                    // Same-host links are reloaded through StringUtil.formatEncode, and returning
                    // true cancels the web view's own navigation so that only this call loads.
                    view.loadUrl(
                        StringUtil.formatEncode(
                            strUrl
                        )
                    )
                    return true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Outside production, page start and finish times go to the on-screen log panel
                // through console.
                if (!EnvSwitchHelper.isProdEnv()) {
                    console("pageStart:" + TimeUtil.timeFormated(System.currentTimeMillis()) + ", url:" + url)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!EnvSwitchHelper.isProdEnv()) {
                    console("pageFinished:" + TimeUtil.timeFormated(System.currentTimeMillis()) + ", url:" + url)
                }
                // After a main-frame error, the loader shows progress -1 with the failure text,
                // and tapping it reloads the page.
                if (loadError) {
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.setProgress(-1)
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.setInfo("加载失败,点击刷新")
                    requireView().findViewById<LoadingView>(R.id.loading_view)
                        ?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // This url is onPageFinished's parameter, the page that just
                                // failed, not the fragment's url field.
                                loadUrl(url);
                            }
                        })
                } else {
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.visibility =
                        View.GONE
                    requireView().findViewById<LoadingView>(R.id.loading_view)
                        ?.setOnClickListener(null)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)

                // Only main-frame failures count; a broken image or script on an otherwise loaded
                // page does not raise the overlay.
                if (request.isForMainFrame) {
                    loadError = true
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                if (request.isForMainFrame) {
                    loadError = true
                }
            }

        }

        requireView().findViewById<DWebView>(R.id.web_view).webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 percent the loader hides only when no error was recorded; otherwise
                // onPageFinished keeps it up as the retry control.
                if (newProgress == 100 && !loadError) {
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true promises the web view a result; onActivityResult later delivers
                // it through this stored callback.
                valueCallback = filePathCallback
                choosePic()
                return true
            }

        }
    }

    /**
     * Holds the pending file-chooser callback; null means no chooser is waiting, and
     * onActivityResult then returns at once.
     */
    private var valueCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Called at startup, from the retry tap and from onUrlGot. An empty or null url puts the
     * loader into its failure state and leaves the web view untouched.
     */
    fun loadUrl(url: String?) {
        Log.d(TAG, "loadUrl: $url")
        if (TextUtils.isEmpty(url)) {
            requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(-1)
            requireView().findViewById<LoadingView>(R.id.loading_view).setInfo("加载失败, 点击刷新")
            requireView().findViewById<LoadingView>(R.id.loading_view)
                .setOnClickListener { UrlHelper.getInstance().urlBean }
        } else {
            requireView().findViewById<LoadingView>(R.id.loading_view).setOnClickListener(null)
            requireView().findViewById<LoadingView>(R.id.loading_view).setInfo(null)
            // Cleared before loading so an error from the previous page cannot mark this one as
            // failed.
            loadError = false
            requireView().findViewById<DWebView>(R.id.web_view).loadUrl(url)
        }
    }

    @Subscribe
    fun onInteractSelect(event: InteractSelectEvent) {
        // Only pages whose url contains "interaction/detail?" get the video id, and both page
        // handlers receive the same id.
        if (url != null && url!!.contains("interaction/detail?")) {
            requireView().findViewById<DWebView>(R.id.web_view)
                .callHandler("unlockInteractionVideo", arrayOf(event.videoIdCode))
            requireView().findViewById<DWebView>(R.id.web_view)
                .callHandler("unlockInteractionDetailVideo", arrayOf(event.videoIdCode))
        }
    }

    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        // Tells the page to refresh after a publish; no arguments.
        requireView().findViewById<DWebView>(R.id.web_view).callHandler("updateSignData", arrayOf<Any>())
    }

    @Subscribe
    fun onCheckEvent(event: CheckEvent) {
        requireView().findViewById<DWebView>(R.id.web_view).callHandler("didPassOrDeclineAnnounceVideo", arrayOf<Any>())
    }

    @Subscribe
    fun onLikeEvent(event: LikeEvent) {
        // The argument order objType, objIdCode, isLike is the order the page handler receives
        // them in.
        requireView().findViewById<DWebView>(R.id.web_view).callHandler(
            "updateLike",
            arrayOf<Any>(
                event.objType,
                event.objIdCode,
                event.isLike
            )
        )
    }

    @Subscribe
    fun onUrlGot(event: H5UrlGotEvent) {
        // Only fragments made with urlType "rank" or "announce" react. They replace url with the
        // current urlBean value, and a still-null value makes loadUrl show the failure state.
        if (TextUtils.isEmpty(urlType)) return
        when (urlType) {
            "rank" -> {
                val urlBean = UrlHelper.getInstance().urlBean;
                url = urlBean?.scoreRankUrl
                loadUrl(url)
            }
            "announce" -> {
                val urlBean = UrlHelper.getInstance().urlBean;
                url = urlBean?.announceListUrl
                loadUrl(url)
            }
        }
    }

    override fun onClose() {
        // Posted to the web view's queue so the checks run on the UI thread. While a download runs
        // nothing happens; doMusic calls onClose again once it succeeds.
        requireView().findViewById<DWebView>(R.id.web_view).post(object : Runnable {
            override fun run() {
                if (!isDownloading) {
                    hideLoading()
                    val ac = activity

                    if (ac != null) {
                        // In MainActivity with inRightFragment the app slides back to the video
                        // page instead of pressing back.
                        if (ac is MainActivity && inRightFragment) {
                            EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_VIDEO))
                        } else {
                            ac.onBackPressed()
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides the loader on a later pass of its own queue, not at once.
     */
    private fun hideLoading() {
        val loadingSelect = requireView().findViewById<LoadingView>(R.id.loading_view)

        if (loadingSelect != null) {
            loadingSelect.post(object : Runnable {
                override fun run() {
                    requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
                }
            })
        }
    }

    /**
     * True from the start of a download until its success or failure callback.
     */
    internal var isDownloading = false

    /**
     * Without a music id but with goShot set, it opens the shot screen alone. A cached file is
     * attached at once, then it either opens the shot screen or posts the bean on EventBus, and
     * closes. Otherwise it downloads first, showing progress.
     */
    override fun doMusic(bean: MusicBean?, goShot: Boolean) {
        if ((bean == null || TextUtils.isEmpty(bean.musicIdCode)) && goShot) {
            ShotActivity.show(requireContext())
            return
        }
        var localPath: String? = BgmManager.getInstance().fetchLocalPath(bean!!.musicIdCode)
        if (localPath != null) {
            bean.localPath = localPath
            if (goShot) {
                ShotActivity.show(requireContext(), bean)
            } else {
                EventBus.getDefault().post(bean)
            }
            onClose()
            return
        }
        // Set before the download starts so that any onClose arriving meanwhile does nothing.
        isDownloading = true
        ThreadManager.getMainHandler().post(object : Runnable {
            override fun run() {
                requireView().findViewById<LoadingView>(R.id.loading_view).setProgress(0f)
                requireView().findViewById<LoadingView>(R.id.loading_view).setInfo(bean.title)
                requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
            }
        })
        BgmManager.getInstance()
            .download(bean.playUrl, bean.musicIdCode, object : BgmManager.BgmDownloadListener {
                override fun onBgmDownloadSuccess(filePath: String) {
                    bean.localPath = filePath
                    if (goShot) {
                        ShotActivity.show(requireContext(), bean)
                    } else {
                        EventBus.getDefault().post(bean)
                    }
                    // Cleared before onClose, which would otherwise skip closing.
                    isDownloading = false
                    onClose()
                }

                // Download progress arrives off the UI thread here, so each update is posted to
                // the main handler.
                override fun onDownloadProgress(progress: Float) {
                    ThreadManager.getMainHandler().post(object : Runnable {
                        override fun run() {
                            requireView().findViewById<LoadingView>(R.id.loading_view)
                                .setProgress(progress)
                        }
                    })

                }

                override fun onDownloadFail(errorMsg: String) {
                    // On failure the flag clears and the loader hides, but the page stays open.
                    isDownloading = false
                    ThreadManager.getMainHandler().post(object : Runnable {
                        override fun run() {
                            hideLoading()
                        }
                    })
                }
            })

    }

    override fun goVideoFeeds(json: String) {
        // Errors from fastjson parsing the JSON into PlayListInfo propagate to the caller.
        val playListInfo = JSONObject.parseObject(json, PlayListInfo::class.java)
        Router.goPlayList(requireContext(), playListInfo)
    }

    override fun share(shareInfo: ShareInfo) {
        ShareFragment.show(requireActivity(), shareInfo)
    }


    override fun goCapture() {
        Router.goCapture(requireActivity(), 3)
    }

    override fun goRecordByAnnounce(announce: AnnounceChosenEvent) {
        ShotActivity.show(requireContext(), announce)
    }

    /**
     * Accepts any openable image type; the result comes back under REQ_PIC.
     */
    private fun choosePic() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(intent, REQ_PIC);
    }

    /**
     * Log lines are stored newest first.
     */
    private val listLogs = ArrayList<String>(10)
    /**
     * All work is posted to cl_log's queue; if the layout has no cl_log the message is dropped.
     * The first message reveals the panel and wires btn_log to toggle tv_log.
     */
    override fun console(msg: String) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_log)?.post(object : Runnable {
            override fun run() {
                if (requireView().findViewById<ConstraintLayout>(R.id.cl_log).visibility != View.VISIBLE) {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_log).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.btn_log).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (requireView().findViewById<TextView>(R.id.tv_log).visibility == View.VISIBLE) {
                                requireView().findViewById<TextView>(R.id.tv_log).visibility = View.GONE
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_log).visibility = View.VISIBLE
                            }
                        }
                    })
                }
                // Keep at most the 10 newest messages, newest first
                if (listLogs.size >= 10) {
                    listLogs.removeAt(listLogs.size - 1)
                }
                listLogs.add(0, msg)
                // The whole text is rebuilt each time: after messages a, b, c it reads
                // "c\nb\na\n".
                val buffer = StringBuilder()
                for (i in listLogs.indices) {
                    buffer.append(listLogs[i] + "\n")
                }
                requireView().findViewById<TextView>(R.id.tv_log).setText(buffer.toString())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No pending chooser means the result is ignored.
        if (valueCallback == null) return
        if (requestCode == REQ_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        if (valueCallback != null)
                            // A picked image goes back to the page as a one-element array.
                            valueCallback!!.onReceiveValue(arrayOf(uri))
                    }
                }
            } else {
                // On cancel, passing null tells the web view the chooser closed without a file,
                // and the callback is released.
                if (valueCallback != null) valueCallback!!.onReceiveValue(null)
                valueCallback = null
            }
        }
    }

    /**
     * Returning false leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

}
