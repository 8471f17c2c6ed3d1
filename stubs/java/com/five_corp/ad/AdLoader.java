// Stand-in for the Five ad SDK's ad loader (com.five_corp.ad), which is not served. Only the app's
// merged callbacks name it; its members take the SDK's obfuscated types (see README).
package com.five_corp.ad;

public class AdLoader {

    public interface CollectSignalCallback {
    }
}
