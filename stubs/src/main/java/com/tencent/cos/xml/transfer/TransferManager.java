/* Stand-in for the Tencent COS SDK's TransferManager, working against the replacement server:
 * upload sends the file with PUT {host}/cos/{bucket}/{cosPath} (host = system property ishow.host,
 * default http://localhost:8080) on a background thread; the object's access URL is that URL. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        String url = System.getProperty("ishow.host", "http://localhost:8080") + "/cos/" + bucket + "/" + cosPath;
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath), srcPath, url);
        new Thread(task::run, "COSXMLUploadTask").start();
        return task;
    }
}
