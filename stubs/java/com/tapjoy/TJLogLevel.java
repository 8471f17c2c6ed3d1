// Stand-in for the Tapjoy SDK's log level (com.tapjoy), which is not served.
package com.tapjoy;

public enum TJLogLevel {
    DEBUG
}
