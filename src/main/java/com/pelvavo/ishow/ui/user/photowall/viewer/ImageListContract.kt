/*
 * Drives the photo viewer. The presenter feeds the list to the adapter, pages in more photos, and
 * uploads the checked ones. Upload is a chain of callbacks: fetch a signature, set up CosHelper
 * with it, collect the checked images by index, send them to COS one at a time, then post all the
 * access URLs in one photoAdd request. A failed signature fetch, COS upload or photoAdd call
 * reports onUploadResult(false). Success also posts a PhotoAddOrDeleteEvent. The adapter and list
 * must be assigned first, because bind and buildCheckedImageList do nothing while they are null.
 */
package com.pelvavo.ishow.ui.user.photowall.viewer

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoAddRequest
import com.pelvavo.ishow.repository.remote.request.tool.ImageSignRequest
import com.pelvavo.ishow.repository.remote.request.tool.TYPE_PHOTO_WALL
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoManageListResponse
import com.pelvavo.ishow.repository.remote.response.tool.ImageSignResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.user.photowall.PhotoAddOrDeleteEvent
import com.pelvavo.ishow.ui.user.photowall.add.CosHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

import java.lang.ref.WeakReference
import java.util.SortedMap

import org.greenrobot.eventbus.EventBus

class ImageListContract {

    interface ImageListView : BaseView<ImageListPresenter> {
        fun showPosition(pos: Int)

        fun updateCheckedCount(count: Int)

        fun onUploadResult(success: Boolean)

        fun onOverSize(msg: String)
    }

    class ImageListPresenter : BasePresenter<ImageListView> {
        /**
         * Held weakly, so every callback reaches the view through viewRef?.get() and skips the
         * call once the view is gone.
         */
        override var viewRef: WeakReference<ImageListView>? = null

        var adapter: ImageListAdapter? = null

        var list: ArrayList<PhotoBean>? = null

        var userIdCode: String? = null

        /**
         * Passed to showPosition in bind.
         */
        var selectIndex = 0

        /**
         * Every write is forwarded to the view, including writes from the adapter's check overlay.
         */
        var checkCount: Int = 0
            set(value) {
                field = value
                viewRef?.get()?.updateCheckedCount(value)
            }

        var pageNo: Int = 1

        var hasMore = true


        override fun onAttach(v: ImageListView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        fun bind() {
            if (list != null) {
                // Every item is counted as checked here, whatever each bean's own checked flag
                // says.
                checkCount = list!!.size
                adapter?.bindList(list!!)
                viewRef?.get()?.showPosition(selectIndex)
            }
        }

        /**
         * Results are appended through adapter.addList. hasMore comes from the last response, so
         * once it is false every later call returns at once.
         */
        fun loadMore() {
            if (!hasMore) {
                return
            }
            // pageNo advances before the request is sent, and onFailure steps it back.
            // userIdCode must be set or the !! throws.
            pageNo += 1

            val request = BaseUserRequest(userIdCode!!, pageNo.toString())
            RepoShow.getInstance().photoManageList(request, object : RepoShow.RequestListener<PhotoManageListResponse> {
                override fun onSuccess(data: PhotoManageListResponse) {
                    data.data?.let {
                        hasMore = it.hasMore
                        it.list?.let { list -> adapter?.addList(list) }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    pageNo -= 1
                }
            })
        }

        private var mediaResultArray = ArrayList<String>()

        fun upload() {
            loadSign()
        }

        private fun loadSign() {
            RepoShow.getInstance().imageSign(ImageSignRequest(TYPE_PHOTO_WALL), object : RepoShow.RequestListener<ImageSignResponse> {
                override fun onSuccess(response: ImageSignResponse) {
                    response.data?.let {
                        // Both temporary secret values must be present. A missing data block, an
                        // empty secret or a request failure all end in onLoadSignFail.
                        if (!TextUtils.isEmpty(it.tmpSecretId) && !TextUtils.isEmpty(it.tmpSecretKey)) {
                            CosHelper.getInstance().init(it)
                            buildCheckedImageList()
                        } else {
                            onLoadSignFail()
                        }
                    } ?: run { onLoadSignFail() }
                }

                override fun onFailure(code: Int, msg: String) {
                    onLoadSignFail()
                }
            })
        }

        private fun onLoadSignFail() {
            ToastHelper.toast("获取签名失败!")
            viewRef?.get()?.onUploadResult(false)
        }

        private fun buildCheckedImageList() {
            adapter?.getList()?.let { list ->
                val sortMap = ArrayMap<Int, String>()
                val maxSize = CosHelper.getInstance().getSignBean()?.limitSize ?: -1L
                list.forEach {
                    // Only checked items are size-checked. The first oversize one ends the
                    // whole upload before anything is sent, and a null size throws. The limit is
                    // shown in KB, e.g. 5242880 gives 5120KB.
                    if (it.checked && it.size!! > maxSize) {
                        viewRef?.get()?.onOverSize("序号" + it.checkIndex + "的图片大小超过最大上传限制${maxSize / 1024}KB")
                        return
                    }
                    if (it.checked && !TextUtils.isEmpty(it.bigImageUrl)) {
                        // Keys are checkIndex minus one. If two checked beans share a checkIndex,
                        // only the later bean's URL is kept.
                        sortMap[it.checkIndex - 1] = it.bigImageUrl!!
                    }
                }

                // Cleared before the new chain starts, so URLs from an earlier upload are dropped.
                mediaResultArray.clear()

                // toSortedMap orders the entries by key, so uploadSequence can take them from the
                // top down.
                uploadSequence(sortMap.toSortedMap())
            }
        }

        // Uploads one path at a time, starting from the highest index, until the map is empty.
        private fun uploadSequence(pathMap: SortedMap<Int, String>) {
            if (pathMap.size == 0) {
                addToPelvavoServer()
                return
            }

            // remove returns the path and also shrinks the map. The same map passed to the next
            // call holds only what is left, so keys 0, 1 and 2 are sent as 2, then 1, then 0.
            val path = pathMap.remove(pathMap.lastKey())

            path?.let {
                log("path=$it")
                CosHelper.getInstance().publishMedia(it, object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        result?.let {
                            log("success  " + it.printResult() + it.accessUrl)
                            // A null result adds no URL, but the chain still moves on to the next
                            // path.
                            mediaResultArray.add(it.accessUrl)
                        }
                        uploadSequence(pathMap)
                    }

                    override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        log("fail  " + serviceException?.message)
                        // The chain stops here: entries still in the map are not sent, and
                        // photoAdd is not called.
                        viewRef?.get()?.onUploadResult(false)
                    }

                })
            }
        }

        /**
         * Joins the collected URLs with commas and no trailing comma, so a, b and c give "a,b,c".
         * The order follows upload order, highest index first.
         */
        private fun addToPelvavoServer() {
            val builder = StringBuilder()
            for (index in mediaResultArray.indices) {
                val link = if (index != mediaResultArray.size - 1) {
                    mediaResultArray[index] + ","
                } else {
                    mediaResultArray[index]
                }
                builder.append(link)
            }

            val request = PhotoAddRequest(builder.toString())

            RepoShow.getInstance().photoAdd(request, object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    viewRef?.get()?.onUploadResult(true)
                    // The event is posted only after the server accepts the list.
                    EventBus.getDefault().post(PhotoAddOrDeleteEvent())
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onUploadResult(false)
                }
            })
        }

        private fun log(msg: String) {
            LLog.d("ImageListPresenter", msg)
        }
    }
}
