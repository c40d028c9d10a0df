/* Stand-in for the Tencent COS SDK's COSXMLUploadTask: one HTTP PUT of the file's bytes to the
 * replacement server; the result listener is called on the main Looper with the access URL, or
 * with a client (file/connection) or service (HTTP status) exception. */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private final String srcPath;
    private final String url;
    private volatile CosXmlResultListener listener;

    COSXMLUploadTask(CosXmlRequest request, String srcPath, String url) {
        this.request = request;
        this.srcPath = srcPath;
        this.url = url;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
    }

    void run() {
        CosXmlResult result = null;
        CosXmlClientException clientException = null;
        CosXmlServiceException serviceException = null;
        try {
            File file = new File(srcPath);
            // The request carries no signature from the credential provider, unlike the SDK, which
            // signs each request.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            // The whole file goes in one PUT of its length, whereas the SDK splits large files
            // into a multipart upload.
            conn.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            int code = conn.getResponseCode();
            if (code / 100 == 2) {
                result = new CosXmlResult();
                result.httpCode = code;
                result.httpMessage = conn.getResponseMessage();
                result.accessUrl = url;
            } else {
                serviceException = new CosXmlServiceException(code, "HTTP " + code + " " + conn.getResponseMessage());
            }
            conn.disconnect();
        } catch (IOException e) {
            clientException = new CosXmlClientException(e.toString(), e);
        }
        final CosXmlResult r = result;
        final CosXmlClientException ce = clientException;
        final CosXmlServiceException se = serviceException;
        new Handler(Looper.getMainLooper()).post(() -> {
            CosXmlResultListener l = listener;
            if (l == null) return;
            if (r != null) l.onSuccess(request, r);
            else l.onFail(request, ce, se);
        });
    }
}
