/*
 * Plain data holder for one campaign, as the server's answers list them.
 */
package net.dorreren;

/** A campaign: a video that others watch for seconds, and how far it has got. */
public class Video {
    public String cid;
    public String title;
    public String link;
    public String picture;
    public String stat;
    public int second;
}
