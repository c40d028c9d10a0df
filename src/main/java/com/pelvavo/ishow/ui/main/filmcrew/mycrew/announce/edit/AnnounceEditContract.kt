/*
 * Loads an announcement's details, creates or updates it, and uploads a sample video for it,
 * reporting each outcome to a view that is held only weakly. The upload is a chain of callbacks:
 * onFileChosen makes a thumbnail, then loadSign fetches a signature, then publishToCloud uploads
 * the video, then publishToCompanyServer registers the result. Each step starts only from the
 * success callback of the step before. The steps share state through the PublishWrapper singleton,
 * which holds the video path, cover path and signature set by earlier steps.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit

import android.text.TextUtils
import android.util.Log
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.PublishRequest
import com.pelvavo.ishow.repository.remote.request.filmcrew.AnnounceRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.PublishResponse
import com.pelvavo.ishow.repository.remote.response.SignResponse
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceBean
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceDetailResponse
import com.pelvavo.ishow.repository.videoupload.TXUGCPublishTypeDef
import com.pelvavo.ishow.ui.base.BasePresenter
import com.pelvavo.ishow.ui.base.BaseView
import com.pelvavo.ishow.ui.shot.publish.PublishWrapper
import com.pelvavo.ishow.util.FileUtil
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.pelvavo.ishow.util.VideoUtil
import java.io.IOException
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class AnnounceEditContract {

    interface AnnounceEditView : BaseView<AnnounceEditPresenter> {
        fun bind(bean: AnnounceBean)

        fun showLoading(isShow: Boolean, msg: String?)

        fun onLoadingProgress(percent: Float)

        fun quit()

        fun onError()

        fun onSuccess()

        fun onUploadSampleSuccess(videoIdCode: String?)

        fun onVideoError(msg: String)
    }

    /**
     * Building the presenter sets it as the view's presenter and keeps only a weak reference, so
     * callbacks that arrive after the view is gone are dropped.
     */
    class AnnounceEditPresenter(view: AnnounceEditView) : BasePresenter<AnnounceEditView> {
        private val TAG: String
        override var viewRef: WeakReference<AnnounceEditView>? = null

        init {
            view.presenter = this
            viewRef = WeakReference(view)
            TAG = "AnnounceEditFrag"
        }

        override fun onAttach(v: AnnounceEditView) {
            super.onAttach(v)
        }

        override fun onDetach() {
            super.onDetach()
        }

        /**
         * 加载《通告》内容
         */
        fun loadData(announceIdCode: String) {
            val request = AnnounceRequest(announceIdCode)
            // If the response carries no data, the view gets no callback at all. Otherwise
            // onSuccess is called before bind.
            RepoShow.getInstance()!!.announceDetail(request, object :
                RepoShow.RequestListener<AnnounceDetailResponse> {
                override fun onFailure(code: Int, msg: String) {
                    viewRef?.let {
                        it.get()?.onError()
                    }
                }

                override fun onSuccess(data: AnnounceDetailResponse) {
                    val bean = data.data
                    if (bean != null) {
                        viewRef?.let {
                            it.get()?.onSuccess()
                        }
                        viewRef?.let {
                            it.get()?.bind(bean)
                        }
                    }
                }
            })
        }

        /**
         * 新建或更新通告：没有通告 id 时新建，否则更新
         */
        fun updateData(bean: AnnounceBean) {
            // One listener serves both add and update. On success it posts AnnounceEditEvent, then
            // calls onSuccess, then quit.
            val listener = object : RepoShow.RequestListener<BaseResponse> {
                override fun onFailure(code: Int, msg: String) {
                    viewRef?.let {
                        it.get()?.onError()
                    }
                }

                override fun onSuccess(data: BaseResponse) {
                    // The event is posted even when the view has already been released, so other
                    // subscribers still hear about the change.
                    EventBus.getDefault().post(AnnounceEditEvent())
                    viewRef?.let {
                        it.get()?.onSuccess()
                    }
                    viewRef?.let {
                        it.get()?.quit()
                    }
                }
            }
            // TextUtils.isEmpty counts both null and "" as empty, so a bean without an id is added
            // rather than updated.
            if (TextUtils.isEmpty(bean.announceIdCode)) {
                RepoShow.getInstance()!!.addAnnounce(bean, listener)
            } else {
                RepoShow.getInstance()!!.updateAnnounce(bean, listener)
            }
        }

        @Throws(IOException::class)
        fun onFileChosen(file: LocalFileInfo) {
            // The path is stored first because publishToCompanyServer later reads it back from the
            // wrapper to compute the MD5.
            PublishWrapper.getInstance().videoPath = file.filePath
            VideoUtil.fetchVideoThumbnail(
                file.filePath!!,
                object : FileUtil.OnWrittenListener {
                    override fun onWritten(coverPath: String?) {
                        PublishWrapper.getInstance().coverPath = coverPath
                        // 到这里，封面生成成功，下一步获取签名
                        loadSign()
                    }
                })
        }

        /**
         * The signature is written to the wrapper before publishToCloud runs, because the upload
         * reads it from there. On failure the server's message goes to onVideoError.
         */
        private fun loadSign() {
            LLog.d(TAG, "loadSign")
            RepoShow.getInstance()!!
                .sign(object : RepoShow.RequestListener<SignResponse> {
                    override fun onSuccess(data: SignResponse) {
                        val signBean = data.data
                        Log.d(TAG, "loadSign()  onSuccess: ${signBean.signature}")
                        PublishWrapper.getInstance().signature = signBean.signature
                        // 拿到签名，继续上传视频
                        publishToCloud()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        viewRef?.let {
                            it.get()?.onVideoError(msg)
                        }
                    }
                })
        }

        private fun publishToCloud() {
            LLog.d(TAG, "publishToCloud")
            viewRef?.let {
                it.get()?.showLoading(true, "正在上传视频")
            }
            // The listener is set before publishVideo, so progress and completion events reach
            // this presenter.
            PublishWrapper.getInstance().setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                    // This is a fraction, not a percentage: 512 of 2048 bytes gives 0.25.
                    val percent = uploadBytes * 1.0f / totalBytes
                    viewRef?.let {
                        it.get()?.onLoadingProgress(percent)
                    }
                }

                override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
                    LLog.d(TAG, "onPublishComplete")
                    viewRef?.let {
                        // The loading indicator is hidden whatever the result. A null result ends
                        // the chain with an error instead of a server call.
                        it.get()?.showLoading(false, null)
                    }
                    if (result != null) {
                        publishToCompanyServer(result)
                    } else {
                        viewRef?.let {
                            it.get()?.onVideoError("上传失败")
                        }
                    }
                }

            })
            PublishWrapper.getInstance().publishVideo()
        }

        private fun publishToCompanyServer(result: TXUGCPublishTypeDef.TXPublishResult) {
            LLog.d(TAG, "publishToCompanyServer")
            // The server record combines the cloud result's id and URLs with an MD5 of the local
            // file, taken from the path stored in onFileChosen.
            val request = PublishRequest()
            request.fileId = result.videoId
            request.fileUrl = result.videoURL
            request.frontCover = result.coverURL
            request.md5 = FileUtil.getFileMD5(PublishWrapper.getInstance().videoPath)
            request.type = 4
            RepoShow.getInstance()!!.publish(request, object : RepoShow.RequestListener<PublishResponse> {
                override fun onSuccess(data: PublishResponse) {
                    LLog.d(TAG, "publishToCompanyServer onSuccess")
                    viewRef?.let {
                        // The view is told to hide loading again, though it was already hidden
                        // when the cloud upload completed.
                        it.get()?.showLoading(false, null)
                    }
                    ToastHelper.toast("上传样片成功")
                    viewRef?.let {
                        // videoIdCode may be null if the response has no data, and it is passed on
                        // as null.
                        it.get()?.onUploadSampleSuccess(data.data?.videoIdCode)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    LLog.d(TAG, "publishToCompanyServer onFailure")
                    viewRef?.let {
                        // A fixed message is shown here, and the server's own msg is not passed
                        // on.
                        it.get()?.onVideoError("视频上传失败")
                    }
                }
            })
        }

    }
}
