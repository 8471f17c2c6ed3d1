/*
 * Holds the suspended state of AppStartupManager's createIntegrityToken. On resumption it stores
 * the result and sets the sign bit of label to mark the call as a resume. It then calls
 * createIntegrityToken again with itself.
 */
package app.purchase;

public final class VersionCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AppStartupManager owner;
    public String version;
    public Object result;
    public int label;

    public VersionCheckContinuation(AppStartupManager appStartupManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = appStartupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppStartupManager.Companion.createIntegrityToken(this.owner, this);
    }
}
