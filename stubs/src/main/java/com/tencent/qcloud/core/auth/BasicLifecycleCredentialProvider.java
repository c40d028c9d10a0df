/* Stand-in for the Tencent Cloud core SDK's BasicLifecycleCredentialProvider: the app supplies
 * the credentials through fetchNewCredentials. */
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {
    protected abstract QCloudLifecycleCredentials fetchNewCredentials();
}
