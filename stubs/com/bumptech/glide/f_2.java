// Stand-in for Glide's Preconditions (outside code): m checks that a value is not null.
package com.bumptech.glide;

public final class f_2 {
    public static <T> T m(T value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        return value;
    }
}
