/*
 * One class plays many unrelated roles, chosen by kind and carried out on payload, whose type
 * depends on the constructor and kind used. The int constructor builds the payload itself. Kind 21
 * assembles an HTTP client, a REST client and a dynamic MyAPI proxy; kinds 22 and 23 and the
 * default create a pool, a route set or a KeyCache; kind 4 leaves the payload null. The role
 * methods cast payload to the type they need, so calling one on a holder of another kind fails
 * with ClassCastException. getInstance shares one kind-21 holder, and handleSignIn logs in through
 * its proxy.
 */
package app.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import common.KeyCache;

import viewsupport.ViewSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import net.dorreren.App;
import net.dorreren.DeleteActivity;
import net.dorreren.LoginActivity;
import net.dorreren.MainActivity;
import net.dorreren.MyAPI;
import net.dorreren.R;

import checks.NullChecks;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.Route;

import retrofit2.Converter;

import rest.Platforms;
import rest.RestClient;
import rest.ServiceProxyHandler;

/**
 * Multi-purpose holder: the kind tag selects which role an instance plays
 * and what the payload object holds.
 */
public final class TaggedHolder implements encoding.DataEncoder,
        ModelLoaderFactory, com.bumptech.glide.manager.n_2, remote.ClientCall,
        accessibility.ViewCommand, callbacks.Listener, ObjectConstructor, credentials.ResultCallback,
        Converter {

    /** Kind discriminator. */
    public int kind;

    /** The held object. */
    public Object payload;

    /**
     * Creates the payload that belongs to the given kind.
     */
    public TaggedHolder(int type) {
        this.kind = type;

        // Kind 4 skips the switch and keeps a null payload; any kind other than 21, 22 or 23, such
        // as 0 or 7, gets a KeyCache.
        if (type != 4) {
            switch (type) {
                case 21 -> {
                    // Builds the REST client and the MyAPI proxy.
                    var clientBuilder = new http.ClientBuilder();
                    // The read and connect timeouts take the same default, expressed in seconds.
                    clientBuilder.readTimeout = httputil.TimeoutChecks.defaultTimeout(TimeUnit.SECONDS);
                    clientBuilder.connectTimeout = httputil.TimeoutChecks.defaultTimeout(TimeUnit.SECONDS);

                    // The interceptor is created once and kept in a static field, so every client
                    // built here shares it.
                    if (app.ui.ApiRequestInterceptor.instance == null) {
                        app.ui.ApiRequestInterceptor.instance = new app.ui.ApiRequestInterceptor();
                    }
                    app.ui.ApiRequestInterceptor interceptor = app.ui.ApiRequestInterceptor.instance;
                    if (interceptor == null) {
                        throw new IllegalArgumentException("interceptor == null");
                    }

                    // It is added before the client is created, so requests sent through this
                    // client pass through the interceptor.
                    clientBuilder.interceptors.add(interceptor);
                    var okHttpClient = new http.HttpClient(clientBuilder);

                    var retrofitBuilder = new setup.ClientConfig();
                    // The base URL comes from a string resource, so App.instance must already be
                    // set when kind 21 is constructed.
                    String hostUrl = App.instance.getString(R.string.url_host);
                    Objects.requireNonNull(hostUrl, "baseUrl == null");
                    http.UrlBuilder httpUrlBuilder = new http.UrlBuilder();
                    httpUrlBuilder.parse(null, hostUrl);
                    HttpUrl baseUrl = httpUrlBuilder.build();

                    // A base URL whose path ends in a slash has an empty last segment. A path of
                    // /api/ gives "api" and "" and passes, while /api gives only "api" and is
                    // rejected.
                    List pathSegments = baseUrl.pathSegments();
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }

                    retrofitBuilder.baseUrl = baseUrl;

                    // Gson is the only converter factory added here; it ends up after
                    // StandardConverters and before the platform defaults.
                    retrofitBuilder.converterFactories.add(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
                    retrofitBuilder.callFactory = okHttpClient;

                    if (retrofitBuilder.baseUrl == null) {
                        throw new IllegalStateException("Base URL required.");
                    }

                    // A callback executor in the config is used if present; otherwise the platform
                    // default executor is handed to the default call adapters.
                    Executor eagerExecutor = (Executor)retrofitBuilder.callbackExecutor;
                    Executor executor = eagerExecutor != null ? eagerExecutor : Platforms.defaultExecutor;
                    rest.PlatformSupport platform = Platforms.builtIns;
                    
                    // Call adapters come in this order: those already in the config, then the
                    // platform defaults bound to the chosen executor.
                    ArrayList callAdapters = new ArrayList(retrofitBuilder.callAdapterFactories);
                    List defaultAdapters = platform.defaultCallAdapterFactories(executor);
                    callAdapters.addAll(defaultAdapters);

                    List converterFactoryList = platform.defaultConverterFactories();
                    int converterSize = converterFactoryList.size();
                    // The capacity is exact: one slot for StandardConverters, plus the config's
                    // and the platform's factories added next.
                    ArrayList converters = new ArrayList(1 + converterSize + retrofitBuilder.converterFactories.size());

                    converters.add(new rest.StandardConverters(0));
                    converters.addAll(retrofitBuilder.converterFactories);
                    converters.addAll(converterFactoryList);

                    var retrofit = new RestClient(okHttpClient, (HttpUrl)retrofitBuilder.baseUrl, Collections.unmodifiableList(converters),
                        Collections.unmodifiableList(callAdapters), retrofitBuilder.validateEagerly);

                    Class apiType = MyAPI.class;
                    if (!apiType.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }

                    // Breadth-first walk over MyAPI and every interface it extends. Any generic
                    // interface is rejected, and when the offender is a super-interface the
                    // message also names MyAPI.
                    ArrayDeque queue = new ArrayDeque(1);
                    queue.add(apiType);
                    while (!queue.isEmpty()) {
                        Class current = (Class)queue.removeFirst();
                        if (current.getTypeParameters().length != 0) {
                            StringBuilder sb = new StringBuilder("Type parameters are unsupported on ").append(current.getName());
                            if (current != apiType) {
                                sb.append(" which is an interface of ").append(apiType.getName());
                            }
                            throw new IllegalArgumentException(sb.toString());
                        }
                        Collections.addAll(queue, current.getInterfaces());
                    }

                    // With eager validation, each method that MyAPI itself declares goes through
                    // loadServiceMethod now, so any error raised there surfaces during
                    // construction. Default, static and synthetic methods are skipped, and
                    // inherited methods are not visited.
                    if (retrofit.validateEagerly) {
                        rest.PlatformSupport eagerPlatform = Platforms.reflection;
                        for (Method method : apiType.getDeclaredMethods()) {
                            if (eagerPlatform.isDefaultMethod(method) || Modifier.isStatic(method.getModifiers()) || method.isSynthetic()) {
                                continue;
                            }
                            retrofit.loadServiceMethod(apiType, method);
                        }
                    }

                    Class[] apiInterfaces = new Class[]{apiType};
                    InvocationHandler handler = new ServiceProxyHandler(retrofit);
                    // Every call on the returned MyAPI proxy is dispatched to ServiceProxyHandler,
                    // which holds the RestClient built above.
                    this.payload = Proxy.newProxyInstance(apiType.getClassLoader(), apiInterfaces, handler);
                }
                case 22 -> {
                    this.payload = new connections.IdlePool(TimeUnit.MINUTES);
                }
                case 23 -> {
                    // This is the set that unregisterListener removes routes from; LinkedHashSet
                    // keeps insertion order.
                    this.payload = new LinkedHashSet();
                }
                default -> {
                    this.payload = new KeyCache(null);
                }
            }
        } else {
            this.payload = null;
        }
    }

    /**
     * Singleton accessor for the API holder.
     */
    public static TaggedHolder getInstance() {
        // Lazily builds the single shared kind-21 holder the first time it is asked for.
        if (instance == null) {
            instance = new TaggedHolder(21);
        }
        return instance;
    }
    public static TaggedHolder instance;

    public TaggedHolder(SignInHubActivity activity) {
        this.kind = 5;
        this.payload = activity;
    }

    public TaggedHolder(MaterialButtonToggleGroup group) {
        this(10, group);
    }

    /** Two-arg constructor for arbitrary kinds. */
    public TaggedHolder(int type, Object obj) {
        // Nothing ties kind to payload. The caller must pass an object of the type the chosen role
        // casts to, for example a Constructor for construct() or a Converter for convert().
        this.kind = type;
        this.payload = obj;
    }

    public TaggedHolder(Field field) {
        this.kind = 15;
        // A null field fails here with NullPointerException rather than later in toString, which
        // prints the field for kind 15.
        this.payload = Objects.requireNonNull(field);
    }

    public TaggedHolder(SwipeDismissBehavior<?> swipeDismissBehavior) {
        this.kind = 13;
        this.payload = swipeDismissBehavior;
        // Each value is clamped into 0..1 before it is stored: max(0, 0.1) is 0.1 and min(0.1, 1)
        // is 0.1, so g gets 0.1 and h gets 0.6.
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    /**
     * Used by kind 13. When the behavior's r check rejects the view, it returns false and leaves
     * the view untouched; otherwise it moves the view out, hides it and reports the dismissal.
     */
    @Override
    public final boolean perform(View view) {
        if (!((SwipeDismissBehavior) this.payload).r(view)) {
            return false;
        }
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int dir = ((SwipeDismissBehavior) this.payload).e;
        // This is true for e = 0 in a right-to-left layout or for e = 1 in a left-to-right one.
        // For example, e = 0 in a left-to-right layout gives false, so a 300-pixel view is offset
        // by +300. Any other value of e always gives false.
        boolean isEndToStart = dir == 0 && isRtl || dir == 1 && !isRtl;
        // Slides the view out towards the swipe direction before dismissing it.
        int width = view.getWidth();
        ViewSupport.offsetHorizontally(view, isEndToStart ? -width : width);
        view.setAlpha(0.0f);
        swipe.DismissListener listener = ((SwipeDismissBehavior) this.payload).b;
        // The listener is optional; without one, the view is still moved and hidden.
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Kind 6 sends the TelemetryData payload; every other kind sends the payload's request value
     * with a callback stub. Both calls are one-way. Checked exceptions from the binder are
     * rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void accept(gmsclient.ApiClient request, Object completer) {
        try {
            switch (kind) {
                case 6 -> {
                    telemetry.TelemetryClient client = (telemetry.TelemetryClient)request;
                    tasks.CompletionSource callback = (tasks.CompletionSource)completer;
                    telemetry.TelemetryService service = (telemetry.TelemetryService)client.getService();
                    var connectionArgs = (TelemetryData) payload;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    // The leading int tells the receiver whether data follows: 0 for a null
                    // payload, or 1 followed by its parcel form.
                    if (connectionArgs == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        connectionArgs.writeToParcel(data, 0);
                    }
                    try {
                        // A one-way call passes no reply parcel. The parcel is recycled even if
                        // the transaction throws.
                        service.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                    // The task completes right after sending, because a one-way transaction
                    // returns without waiting for the remote side.
                    callback.setResult(null);
                }
                default -> {
                    binderapi.ApiRequest provider = (binderapi.ApiRequest) payload;
                    binderapi.ServiceClient serviceClient = (binderapi.ServiceClient)request;
                    tasks.CompletionSource completion = (tasks.CompletionSource)completer;
                    Objects.requireNonNull(provider);
                    // The stub receives the completion source, so finishing the task is left to
                    // it. It is written as a binder ahead of the request string and sent with code
                    // 2.
                    binderapi.ResultCallbackStub callbackStub = new binderapi.ResultCallbackStub(completion);
                    binderapi.ServiceProxy serviceProxy = (binderapi.ServiceProxy)serviceClient.getService();
                    Parcel parcel = serviceProxy.obtainData();
                    parcel.writeStrongBinder(callbackStub);
                    parcel.writeString(provider.requestValue);
                    serviceProxy.transactOneway(parcel, 2);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Calls the payload's no-argument Constructor. For InvocationTargetException the cause is
     * wrapped, so the constructor's own exception is reported instead of the reflection wrapper.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor) payload).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) payload) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) payload) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    /**
     * Synchronized on this holder; the payload must be a Set, such as kind 23's LinkedHashSet.
     * Removing a route that is absent does nothing.
     */
    public final synchronized void unregisterListener(Route route) {
        ((Set)payload).remove(route);
    }

    /**
     * Writes doc through a DocumentWriter built from the payload's WriterSettings. finish() runs
     * before the flush, so anything it writes is flushed too. The writer is flushed but not
     * closed, so the caller keeps ownership of it.
     */
    public final void writeDocument(docmodel.DocumentNode doc, BufferedWriter writer) throws IOException {
        docwriter.WriterSettings settings = (docwriter.WriterSettings)payload;
        var htmlWriter = new docwriter.DocumentWriter(writer, settings.mode, settings.indent, settings.spacing, settings.escaping);
        htmlWriter.write(doc);
        htmlWriter.finish();
        htmlWriter.out.flush();
    }

    /**
     * Copies the whole stream into file in 65536-byte chunks, using a buffer borrowed from the
     * payload's ArrayCache. It returns true only if every write and the close succeed. An
     * IOException gives false and is logged only when debug logging is enabled. An empty stream
     * produces an empty file and true. The input stream is left open.
     */
    @Override
    public final boolean encode(Object inputStream, File file, encoding.OptionSet options) {
        InputStream input = (InputStream) inputStream;
        var holder = (arrays.ArrayCache) payload;
        byte[] buffer = (byte[])holder.obtain(65536, byte[].class);
        OutputStream output = null;
        boolean success = false;
        try {
            output = new FileOutputStream(file);
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            // Closing inside the try makes a failed close count as a failure; the second close in
            // finally does nothing on a FileOutputStream that is already closed.
            output.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (output != null) {
                try { output.close(); } catch (IOException ignored) {}
            }
            // The buffer goes back to the cache on every path, including a failed open or an
            // exception that is not an IOException.
            holder.release(buffer);
        }
        return success;
    }

    /**
     * Kind 19 casts the event to FetchCredentialError and runs a d_2 built with 14 and the
     * LoginActivity on the UI thread. Any other kind casts it to ClearStateError and clears
     * requestPending on a DeleteActivity for kind 18, or on a MainActivity otherwise. The event's
     * contents are never read, so the casts only reject events of the wrong type.
     */
    public final void resetActivityFlag(Object event) {
        switch (kind) {
            case 19 -> {
                credentialerrors.FetchCredentialError error = (credentialerrors.FetchCredentialError)event;
                Activity activity = (LoginActivity) payload;
                activity.runOnUiThread(new androidx.activity.d_2(14, activity));
            }
            default -> {
                credentialerrors.ClearStateError done = (credentialerrors.ClearStateError)event;
                switch (kind) {
                    case 18 -> ((DeleteActivity) payload).requestPending = false;
                    default -> ((MainActivity) payload).requestPending = false;
                }
            }
        }
    }

    /**
     * Kind 18 acts on a DeleteActivity and any other kind on a MainActivity, with the same steps.
     * The flag and all stored preferences are cleared first, the preferences asynchronously
     * through apply(), even when the activity is already finishing.
     */
    public final void logoutAndRedirect() {
        switch (kind) {
            case 18 -> {
                DeleteActivity dest = (DeleteActivity) payload;
                dest.requestPending = false;
                App.prefs.edit().clear().apply();
                if (!dest.isFinishing()) {
                    Intent intent = new Intent(dest, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task and
                    // drops the existing back stack, so Back cannot return to the signed-out
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dest.startActivity(intent);
                    dest.finish();
                }
            }
            default -> {
                MainActivity dest = (MainActivity) payload;
                dest.requestPending = false;
                App.prefs.edit().clear().apply();
                if (!dest.isFinishing()) {
                    Intent intent = new Intent(dest, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dest.startActivity(intent);
                    dest.finish();
                }
            }
        }
    }

    /**
     * Delegates to the payload Converter and wraps the result; a null result becomes
     * Optional.empty() instead of null.
     */
    @Override
    public final Object convert(Object request) throws IOException {
        ResponseBody body = (ResponseBody)request;
        return Optional.ofNullable(((Converter)payload).convert(body));
    }

    /**
     * Kind 19 handles a credential response for the LoginActivity; any other kind treats the event
     * as a Void completion and calls logoutAndRedirect. Any throwable, checked or not, is rethrown
     * unchanged.
     */
    public final void handleSignIn(Object event) {
        try {
            switch (kind) {
                case 19 -> {
                    credentials.CredentialResponse result = (credentials.CredentialResponse)event;
                    LoginActivity activity = (LoginActivity) payload;

                    credentials.StoredCredential credential = result.credential;
                    // Only a custom credential of the ID-token type named here is parsed. Any
                    // other credential gets the same UI-thread d_2 action as kind 19 in
                    // resetActivityFlag.
                    if (credential instanceof credentials.CustomStoredCredential && "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.type)) {
                        Bundle extras = credential.data;
                        // A missing data bundle is rejected before any key is read.
                        NullChecks.requireParameter(extras, "data");
                        String idToken;
                        try {
                            String email = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                            idToken = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
                            String displayName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
                            String familyName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
                            String givenName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
                            Uri profilePictureUri;
                            // On API 33 (TIRAMISU) and above, the picture URI is read through
                            // o_2.f; older releases read it by key with getParcelable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                profilePictureUri = (Uri) androidx.activity.o_2.f(extras);
                            } else {
                                profilePictureUri = (Uri) extras.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
                            }
                            String phoneNumber = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
                            // The id and the token must be present and, as checked below,
                            // non-empty; for example, an empty token fails with "idToken should
                            // not be empty".
                            NullChecks.requireValue(email);
                            NullChecks.requireValue(idToken);
                            Bundle data = new Bundle();
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", email);
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken);
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName);
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName);
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName);
                            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber);
                            data.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri);
                            if (email.length() <= 0) {
                                throw new IllegalArgumentException("id should not be empty");
                            }
                            if (idToken.length() <= 0) {
                                throw new IllegalArgumentException("idToken should not be empty");
                            }
                        } catch (Exception e) {
                            // Every exception in the parsing block, these checks included, becomes
                            // a CredentialParseException. On success, the token goes to the shared
                            // MyAPI login call with two empty strings, and the result is delivered
                            // to activity.loginCallback.
                            throw new checks.CredentialParseException(e);
                        }
                        ((MyAPI) TaggedHolder.getInstance().payload).login("", "", idToken).enqueue(activity.loginCallback);
                    } else {
                        activity.runOnUiThread(new androidx.activity.d_2(14, activity));
                    }
                }
                default -> {
                    Void done = (Void) event;
                    logoutAndRedirect();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a CachedUrlLoader over the KeyCache payload that default kinds create.
     */
    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        return new urlloading.CachedUrlLoader((KeyCache) payload);
    }

    /**
     * Kinds 2 and 3 append the payload as the fragment after Object's default string, kind 15
     * returns only the Field's own description, and other kinds use Object's default.
     */
    @Override
    public final String toString() {
        return switch (kind) {
            case 2 -> super.toString() + "{fragment=" + ((com.bumptech.glide.manager.l_2) payload) + "}";
            case 15 -> ((Field) payload).toString();
            case 3 -> super.toString() + "{fragment=" + ((com.bumptech.glide.manager.v_2) payload) + "}";
            default -> super.toString();
        };
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the call.
        // The cast is erased, so the original throwable, checked or not, is thrown as it is.
        // Returning RuntimeException lets callers write throw sneakyThrow(t), which tells the
        // compiler that the branch ends there.
        throw (T) thrown;
    }
}
