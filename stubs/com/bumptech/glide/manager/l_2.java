// Stand-in for Glide's RequestManagerFragment (outside code): the fragment a tree node belongs
// to; only its text is used.
package com.bumptech.glide.manager;

public class l_2 {
}
