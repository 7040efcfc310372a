// Stand-in for Retrofit's platform (outside code): its default call adapters carry the executor
// that callbacks run on, and it adds no converters of its own.
package rest;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class PlatformSupport {
    public List<Object> defaultCallAdapterFactories(Executor callbackExecutor) {
        // Gives the executor itself, not Retrofit's call-adapter factory.
        return Collections.singletonList(callbackExecutor);
    }

    public List<Object> defaultConverterFactories() {
        return Collections.emptyList();
    }

    public boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }
}
