// Stand-in for Retrofit's Converter (outside code): turns a response body into a value.
package rest;

public interface BodyConverter {
    Object convert(Object body);
}
