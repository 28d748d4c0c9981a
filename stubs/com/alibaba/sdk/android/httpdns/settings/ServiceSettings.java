// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// service's runtime settings, handed along to the resolvers.
package com.alibaba.sdk.android.httpdns.settings;

public class ServiceSettings {
}
