/*
 * Keeps the id code and type of the object being shared in static fields. Any code in the process
 * reads whatever value was written last, through the setters or directly.
 */
package com.pelvavo.ishow.ui.share;

public class ShareHolder {

    public static String objectIdCode;
    public static String objectType;

    public static String getObjectIdCode() {
        return objectIdCode;
    }

    public static void setObjectIdCode(String objectIdCode) {
        ShareHolder.objectIdCode = objectIdCode;
    }

    public static String getObjectType() {
        return objectType;
    }

    public static void setObjectType(String objectType) {
        ShareHolder.objectType = objectType;
    }
}
