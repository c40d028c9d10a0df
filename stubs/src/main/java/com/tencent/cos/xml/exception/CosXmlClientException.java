/* Stand-in for the Tencent COS SDK's CosXmlClientException: the upload failed on this side (file
 * or connection). */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
