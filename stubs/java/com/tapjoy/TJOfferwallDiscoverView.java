// Stand-in for the Tapjoy SDK's TJOfferwallDiscoverView (com.tapjoy), which is not served. Only the app's merged
// callbacks name it; none of its members is written (see README).
package com.tapjoy;

public class TJOfferwallDiscoverView {
}
