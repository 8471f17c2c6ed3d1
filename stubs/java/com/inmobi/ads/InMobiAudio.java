// Stand-in for the InMobi SDK's audio view (com.inmobi.ads): the served inmobi-ads 7.2.7 is an older
// version without it. Only the app's merged callbacks name it (see README).
package com.inmobi.ads;

public class InMobiAudio {
}
