/*
 * Wraps a call on a TestSuiteActivity as a Runnable, so it can be handed off and run later; the
 * mode fixed at construction picks which of two static activity methods runs.
 */
package app.testsuite.actions;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteTask implements Runnable {
    public final int mode;
    public final TestSuiteActivity activity;


    public TestSuiteTask(TestSuiteActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 runs the activity's first action, any other mode its second.
    @Override
    public final void run() {
        // Only 0 is matched exactly, so negative and larger values all take the default branch.
        switch (mode) {
            case 0:{
                TestSuiteActivity.c(activity);
                break;
            }
            default:{
                TestSuiteActivity.d(activity);
                break;
            }
        }
    }


}
