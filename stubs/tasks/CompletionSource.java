// Stand-in for Play services' TaskCompletionSource (outside code): completes a task with a
// result.
package tasks;

public final class CompletionSource {
    public boolean complete;
    public Object result;

    /**
     * A second call overwrites the result here, whereas Play services throws because the task is
     * already complete.
     */
    public synchronized void setResult(Object result) {
        this.result = result;
        complete = true;
    }
}
