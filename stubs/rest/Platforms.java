// Stand-in for Retrofit's Android platform (outside code): callbacks run on the main thread.
package rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platforms {
    public static final Executor defaultExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final PlatformSupport builtIns = new PlatformSupport();
    public static final PlatformSupport reflection = builtIns;
}
