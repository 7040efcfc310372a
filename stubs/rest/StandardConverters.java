// Stand-in for Retrofit's built-in converters (outside code): real Retrofit adds its own, so this
// one converts nothing.
package rest;

import retrofit2.Converter;

public class StandardConverters extends Converter.Factory {
    public StandardConverters(int kind) {
    }
}
