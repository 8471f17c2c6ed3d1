// Stand-in for the UMP consent SDK's request parameters (com.google.android.ump), which is not served.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
