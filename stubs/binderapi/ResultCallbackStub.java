// Stand-in for a Play services result callback stub (outside code): a Binder the service calls
// back with its answer, a string written under DESCRIPTOR, which completes the task.
package binderapi;

import android.os.Binder;
import android.os.Parcel;

public final class ResultCallbackStub extends Binder {
    public static final String DESCRIPTOR = "binderapi.IResultCallback";
    public final tasks.CompletionSource completion;

    public ResultCallbackStub(tasks.CompletionSource completion) {
        this.completion = completion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Every transaction code is read as the answer; an AIDL stub dispatches by code.
        data.enforceInterface(DESCRIPTOR);
        completion.setResult(data.readString());
        return true;
    }
}
