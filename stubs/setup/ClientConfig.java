// Stand-in for Retrofit's builder state as the API setup fills it (outside code).
package setup;

import java.util.ArrayList;
import java.util.List;

public class ClientConfig {
    public Object baseUrl;
    public final List<Object> converterFactories = new ArrayList<>();
    public final List<Object> callAdapterFactories = new ArrayList<>();
    public Object callFactory;
    public Object callbackExecutor;
    public boolean validateEagerly;
}
