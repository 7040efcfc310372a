// Stand-in for the reflection helper object that Gson's ReflectionHelper holds (outside code);
// the code only reads it.
package com.bumptech.glide;

public final class e_2 {
}
