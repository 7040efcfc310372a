// Stand-in for Gson's ObjectConstructor (outside code): makes a new instance.
package json;

public interface ObjectFactory {
    Object construct();
}
