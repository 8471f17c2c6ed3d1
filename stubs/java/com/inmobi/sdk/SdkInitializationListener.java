// Stand-in for the InMobi SDK's initialization listener (com.inmobi.sdk): the served inmobi-ads 7.2.7 is an older
// version without it. Only the app's merged callbacks name it (see README).
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
