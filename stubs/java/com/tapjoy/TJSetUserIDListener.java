// Stand-in for the Tapjoy SDK's TJSetUserIDListener (com.tapjoy), which is not served. Only the app's
// merged callbacks name it.
package com.tapjoy;

public interface TJSetUserIDListener {
}
