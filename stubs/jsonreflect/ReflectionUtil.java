// Stand-in for Gson's ReflectionHelper (outside code): describeConstructor names a constructor
// as Class(ParamType, ...).
package jsonreflect;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionUtil {
    public static final com.bumptech.glide.e_2 reflectionHelper = new com.bumptech.glide.e_2();

    public static String describeConstructor(Constructor<?> constructor) {
        StringJoiner params = new StringJoiner(", ", "(", ")");
        for (Class<?> type : constructor.getParameterTypes()) params.add(type.getSimpleName());
        return constructor.getDeclaringClass().getName() + params;
    }
}
