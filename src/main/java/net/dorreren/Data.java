/*
 * Plain field bag that the converter fills from each answer; a call uses only some fields, and
 * every handler shown treats status 1 as success.
 */
package net.dorreren;

import java.util.List;

/** The server's answer to every MyAPI call. */
public class Data {
    public int status;
    public String toast;
    public String userId;
    public String token;
    public Integer coin;
    /** The referral code, the number of friends invited and the bonus for each. */
    public String referCode;
    public Integer invited;
    public Integer inviteBonus;
    /** The video to watch (earnGet). */
    public Video video;
    /** The user's campaigns (campaign). */
    public List<Video> videos;
}
