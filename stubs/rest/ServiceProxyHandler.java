// Stand-in for Retrofit's service proxy (outside code): each call on the API interface is made
// on the real Retrofit service.
package rest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ServiceProxyHandler implements InvocationHandler {
    public final RestClient client;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public ServiceProxyHandler(RestClient client) {
        this.client = client;
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object service = services.computeIfAbsent(method.getDeclaringClass(), client.retrofit::create);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
