// Stand-in for the Five ad SDK's bid data (com.five_corp.ad), which is not served; the app only
// passes it on.
package com.five_corp.ad;

public class BidData {
}
