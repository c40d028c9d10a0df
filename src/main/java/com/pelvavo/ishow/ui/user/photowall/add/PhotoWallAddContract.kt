/*
 * Drives the photo wall add screen. It loads the pictures LocalFileHelper finds into the adapter,
 * pushes the checked count to the view, and runs uploads as a chain of asynchronous callbacks. The
 * chain fetches a temporary signature, initialises CosHelper with it, collects the checked files,
 * uploads them one at a time through COS, and then sends every collected access URL to the server
 * in one request. A failure ends the chain with onUploadResult(false), an oversize file ends it
 * with onOverSize, and success also posts PhotoAddOrDeleteEvent.
 */
package com.pelvavo.ishow.ui.user.photowall.add

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.repository.manager.LocalFileHelper
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.photowall.PhotoAddRequest
import com.pelvavo.ishow.repository.remote.request.tool.ImageSignRequest
import com.pelvavo.ishow.repository.remote.request.tool.TYPE_PHOTO_WALL
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.tool.ImageSignResponse
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.user.photowall.PhotoAddOrDeleteEvent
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

class PhotoWallAddContract {

    class PhotoWallAddPresenter : BasePresenter<PhotoWallAddView> {
        /**
         * Held weakly so the presenter does not keep the view alive; every view call goes through
         * get() and is skipped once the view is gone.
         */
        override var viewRef: WeakReference<PhotoWallAddView>? = null

        /**
         * The fragment sets this. While it is null, load reports an error and
         * buildCheckedImageList returns without uploading.
         */
        var adapter: PhotoWallAddAdapter? = null

        /**
         * Every assignment is passed straight to the view, so its count label follows the value.
         */
        var checkedCount = 0
            set(value) {
                field = value
                viewRef?.get()?.updateCheckedCount(value)
            }

        fun refresh() {
            checkedCount = 0
            viewRef?.get()?.updateCheckedCount(0)
            load()
        }

        /**
         * A null picture list ends in onLoadError. A missing adapter gets onLoadSuccess and then
         * onLoadError.
         */
        private fun load() {
            val pictures = LocalFileHelper.getInstance().findAllPicture()
            if (null != pictures) {
                viewRef?.get()?.onLoadSuccess()
                val adapter = this.adapter
                if (adapter != null) {
                    adapter.bindList(pictures)
                    return
                }
            }
            viewRef?.get()?.onLoadError()
        }

        fun upload() {
            // 先获取签名
            loadSign()
        }

        private fun loadSign() {
            RepoShow.getInstance().imageSign(ImageSignRequest(TYPE_PHOTO_WALL), object : RepoShow.RequestListener<ImageSignResponse> {
                override fun onSuccess(data: ImageSignResponse) {
                    val signResponse = data.data
                    // The signature must carry both a temporary secret id and a key. A missing
                    // body or an empty field is handled like a request failure.
                    if (null != signResponse && !TextUtils.isEmpty(signResponse.tmpSecretId) && !TextUtils.isEmpty(signResponse.tmpSecretKey)) {
                        // 初始化 cos 服务
                        CosHelper.getInstance().init(signResponse)
                        // 开始上传
                        buildCheckedImageList()
                    } else {
                        onLoadSignFail()
                    }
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

        /**
         * Checking and collecting happen in one pass. The first checked picture over the limit
         * aborts the whole upload before anything is sent.
         */
        private fun buildCheckedImageList() {
            val adapter = this.adapter ?: return
            val list = adapter.list ?: return
            val imageTreeMap = ArrayMap<Int, String>()

            val limitSize = CosHelper.getInstance().getSignBean()?.limitSize ?: -1L

            for (next in list) {
                if (next == null) {
                    continue
                }

                if (next.isSelected && next.size > limitSize) {
                    // The limit comes from the signature stored in CosHelper, or -1 when there is
                    // none. The message divides by 1024, so a limit of 2097152 shows as 2048KB.
                    viewRef?.get()?.onOverSize("序号" + next.checkIndex + "的图片大小超过最大上传限制" + limitSize / 1024 + "KB")
                    return
                }

                if (next.isSelected && !TextUtils.isEmpty(next.filePath)) {
                    // The key is checkIndex minus one, so the map orders files by check order. Two
                    // pictures with the same checkIndex keep only the later path.
                    imageTreeMap[next.checkIndex - 1] = next.filePath!!
                }
            }

            // Cleared before each new chain so URLs from an earlier upload are not sent again.
            mediaResultArray.clear()

            uploadSequence(imageTreeMap.toSortedMap())
        }

        // 按序号从大到小逐个上传，全部完成后提交到服务器
        private fun uploadSequence(pathMap: SortedMap<Int, String>) {
            // Each COS success callback calls this again, so only one upload is in flight at a
            // time. An empty map, including one where nothing was collected, goes straight to the
            // server request.
            if (pathMap.size == 0) {
                addToPelvavoServer()
                return
            }

            // Removing lastKey uploads the highest key first, so keys 0, 1, 2 store their URLs in
            // the order 2, 1, 0.
            val path = pathMap.remove(pathMap.lastKey())
            if (path != null) {
                log("path=$path")

                CosHelper.getInstance().publishMedia(path, object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                        // A null result adds no URL, but the chain still continues.
                        if (result != null) {
                            log("success  " + result.printResult() + result.accessUrl)
                            val photoUrl = result.accessUrl
                            mediaResultArray.add(photoUrl)
                        }
                        uploadSequence(pathMap)
                    }

                    override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        log("fail  " + serviceException?.message)
                        // The chain stops here. The remaining paths are never uploaded and the
                        // server request is never made.
                        viewRef?.get()?.onUploadResult(false)
                    }
                })
            }
        }

        private var mediaResultArray = ArrayList<String>()

        private fun addToPelvavoServer() {
            val stringBuilder = StringBuilder()
            for (i in 0 until mediaResultArray.size) {
                // Joins the URLs with commas and no trailing comma: [a, b] gives "a,b", and an
                // empty list gives an empty string.
                stringBuilder.append(if (i != mediaResultArray.size - 1) mediaResultArray[i] + "," else mediaResultArray[i])
            }

            RepoShow.getInstance().photoAdd(PhotoAddRequest(stringBuilder.toString()), object : RepoShow.RequestListener<BaseResponse> {
                override fun onSuccess(data: BaseResponse) {
                    viewRef?.get()?.onUploadResult(true)
                    EventBus.getDefault().post(PhotoAddOrDeleteEvent())
                }

                override fun onFailure(code: Int, msg: String) {
                    viewRef?.get()?.onUploadResult(false)
                }
            })
        }

        private fun log(msg: String) {
            LLog.d("PhotoWallAddContract", msg)
        }
    }

    interface PhotoWallAddView : BaseView<PhotoWallAddPresenter> {
        fun onLoadError()
        fun onLoadSuccess()
        fun updateCheckedCount(count: Int)

        fun onUploadResult(success: Boolean)

        fun onOverSize(msg: String)

        fun onUploading(percent: Float, index: Int)
    }
}
