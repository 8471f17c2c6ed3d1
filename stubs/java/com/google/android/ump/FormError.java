// Stand-in for the UMP consent SDK's form error (com.google.android.ump), which is not served.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
