/*
 * Declares the backend as a Retrofit interface. Every method is a form-encoded POST whose form
 * fields are named by the @Field annotations, and each returns a Call that the caller runs with
 * execute or enqueue. Except for login, every call sends the userId and token of the signed-in
 * user along with its own fields.
 */
package net.dorreren;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Every answer is a Data whose status is 1 when the server did what was
 * asked and 0 when it refused, with its message in toast.
 */
public interface MyAPI {
    @FormUrlEncoded
    @POST("login")
    Call<Data> login(@Field("username") String username, @Field("password") String password);

    /**
     * Same endpoint as the two-argument login, with an extra idToken field; the server receives
     * one login form, with or without idToken.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Data> login(@Field("username") String username, @Field("password") String password,
                     @Field("idToken") String idToken);

    /** A video of another user's campaign to watch; previous is the one just watched. */
    @FormUrlEncoded
    @POST("earn/get")
    Call<Data> earnGet(@Field("userId") String userId, @Field("token") String token,
                       @Field("previous") String previous);

    /** Credits the coins of a watched video. */
    @FormUrlEncoded
    @POST("earn/done")
    Call<Data> earnDone(@Field("userId") String userId, @Field("token") String token,
                        @Field("cid") String cid, @Field("watched") int watched);

    /** The user's campaigns, after deleting the one named by cid when it is not empty. */
    @FormUrlEncoded
    @POST("campaign")
    Call<Data> campaign(@Field("userId") String userId, @Field("token") String token,
                        @Field("cid") String cid);

    /** A campaign of views times seconds, which costs as many coins. */
    @FormUrlEncoded
    @POST("create")
    Call<Data> create(@Field("userId") String userId, @Field("token") String token,
                      @Field("title") String title, @Field("video") String video,
                      @Field("link") String link, @Field("views") int views,
                      @Field("seconds") int seconds);

    /** Deletes the account. */
    @FormUrlEncoded
    @POST("delete")
    Call<Data> delete(@Field("userId") String userId, @Field("token") String token);

    /**
     * Sends a store purchase's productId and purchaseToken to the server; VerifyCallback reads the
     * coin and token fields of the Data it answers with.
     */
    @FormUrlEncoded
    @POST("verify")
    Call<Data> verify(@Field("userId") String userId, @Field("token") String token,
                      @Field("productId") String productId,
                      @Field("purchaseToken") String purchaseToken);
}
