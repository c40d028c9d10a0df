/* Stand-in for the Tencent Cloud core SDK's QCloudLifecycleCredentials: temporary credentials. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
