// Stand-in for the Open Measurement SDK's obstruction purpose as bundled with Amazon Publisher
// Services (com.iab.omid.library.amazon.adsession), which is not served.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD
}
