/*
 * Keeps one shared uploader that sends a local file to COS object storage using temporary
 * credentials from an ImageSignBean. init must run first: it stores the bean and builds the COS
 * service and TransferManager from its region and keys. publishMedia then builds an object key
 * from the bean's directory, the user id code, the file's MD5 and its extension, and starts the
 * upload. Before init, transferManager is null and publishMedia starts nothing.
 */
package com.pelvavo.ishow.ui.user.photowall.add

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.response.tool.ImageSignResponse.ImageSignBean
import com.pelvavo.ishow.util.FileUtil
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class CosHelper {

    private var signBean: ImageSignBean? = null
    private var transferManager: TransferManager? = null

    companion object {
        private var instance: CosHelper? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): CosHelper {
            if (instance == null) {
                instance = CosHelper()
            }
            return instance!!
        }
    }

    /**
     * Each call replaces both the stored bean and the TransferManager, so later uploads use the
     * newest credentials.
     */
    fun init(signBean: ImageSignBean) {
        this.signBean = signBean
        val configBuilder = CosXmlServiceConfig.Builder()
        val cosXmlServiceConfig = configBuilder.setRegion(signBean.region?:"")
                .setDebuggable(true)
                .builder()

        val credentialProvider = object : BasicLifecycleCredentialProvider() {
            // Builds credentials from the captured init argument each time the provider asks for
            // new ones, so a refresh returns the same temporary keys. Null start and expiry times
            // become 0.
            override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                return SessionQCloudCredentials(
                        signBean.tmpSecretId,
                        signBean.tmpSecretKey,
                        signBean.sessionToken,
                        signBean.startTime?:0,
                        signBean.expiredTime?:0)
            }
        }

        val cosXmlService = CosXmlService(ShowApplication.getApplication(), cosXmlServiceConfig, credentialProvider)
        val transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    fun getSignBean(): ImageSignBean? {
        return signBean
    }

    fun publishMedia(path: String, listener: CosXmlResultListener) {
        // The substring from the last dot keeps the extension with its dot, e.g. "/sdcard/a/b.jpg"
        // gives ".jpg", so the key becomes directory + "/" + userIdCode + md5 + ".jpg".
        val index = path.lastIndexOf(".")
        val fileDestination = StringBuilder().append(signBean?.directory).append("/")
                .append(LoginManager.instance.getUserIdCode() + FileUtil.getFileMD5(path))
                .append(path.substring(index))
        val task = this.transferManager?.upload(signBean?.bucket, fileDestination.toString(), path, null)
        // The listener is attached to the task returned by upload and reports its success or
        // failure.
        task?.setCosXmlResultListener(listener)
    }

}
