// Stand-in for Glide's SupportRequestManagerFragment (outside code): the support fragment a
// tree node belongs to; only its text is used.
package com.bumptech.glide.manager;

public class v_2 {
}
