// Stand-in for Glide's RequestManagerTreeNode (outside code): a node of the request manager
// tree, kept by a fragment; nothing here calls a member of it.
package com.bumptech.glide.manager;

public interface n_2 {
}
