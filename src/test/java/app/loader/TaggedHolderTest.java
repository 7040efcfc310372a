/*
 * Covers TaggedHolder's plain-Java operations, each chosen by the tag given to the constructor.
 * They are: building an object from a no-argument constructor and wrapping its failures, removing
 * a route from a Set payload, writing a document tree, wrapping a Retrofit converter's result in
 * Optional, building a URL model loader, and toString. The nested classes Abstract, Throwing and
 * Hidden each make construction fail in a different way. The public field gives toString a Field
 * payload.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import common.LockedPool;
import docmodel.DocumentNode;
import docwriter.WriterSettings;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okhttp3.Route;
import retrofit2.Converter;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.net.SocketFactory;

import org.junit.Test;

public class TaggedHolderTest {
    public abstract static class Abstract { public Abstract() {} }
    public static class Throwing { public Throwing() { throw new IllegalStateException("boom"); } }
    static class Hidden { private Hidden() {} }
    public int field;

    /**
     * Runs construct with tag 9 on the type's no-argument constructor and returns what it threw; a
     * normal return fails the test.
     */
    private static RuntimeException constructFailure(Class<?> type) throws Exception {
        try {
            new TaggedHolder(9, type.getDeclaredConstructor()).construct();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void constructMakesInstanceFromPayloadConstructor() throws Exception {
        assertEquals(ArrayList.class, new TaggedHolder(9, ArrayList.class.getConstructor()).construct().getClass());
    }

    @Test
    public void constructWrapsFailures() throws Exception {
        RuntimeException e = constructFailure(Abstract.class);
        assertEquals("Failed to invoke constructor 'app.loader.TaggedHolderTest$Abstract()' with no args", e.getMessage());
        // An abstract class cannot be instantiated, so reflection raises InstantiationException,
        // which is kept as the cause.
        assertTrue(e.getCause() instanceof InstantiationException);
        // The cause is the constructor's own IllegalStateException rather than a reflective
        // wrapper, so its message boom comes through.
        assertEquals("boom", constructFailure(Throwing.class).getCause().getMessage());
        // The private constructor is not made accessible, so the call is refused and the
        // IllegalAccessException becomes the cause.
        e = constructFailure(Hidden.class);
        assertTrue(e.getMessage().startsWith("Unexpected IllegalAccessException occurred (Gson 2.10.1)."));
        assertTrue(e.getCause() instanceof IllegalAccessException);
    }

    @Test
    public void unregisterListenerRemovesRoute() {
        // Tag 23 gives a holder whose payload is a mutable Set.
        TaggedHolder holder = new TaggedHolder(23);
        Address address = new Address("localhost", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, Proxy.NO_PROXY, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT),
                ProxySelector.getDefault());
        // The two routes differ only in port, so the removal must match by equality and leave kept
        // in place.
        Route gone = new Route(address, Proxy.NO_PROXY, new InetSocketAddress(80));
        Route kept = new Route(address, Proxy.NO_PROXY, new InetSocketAddress(81));
        ((Set) holder.payload).add(gone);
        ((Set) holder.payload).add(kept);
        holder.unregisterListener(gone);
        assertEquals(Set.of(kept), holder.payload);
    }

    @Test
    public void writeDocumentWritesWithSettingsAndLeavesWriterOpen() throws Exception {
        DocumentNode list = new DocumentNode("list", null);
        list.children.add(new DocumentNode("item", "a<b"));
        list.children.add(new DocumentNode("empty", null));
        StringWriter text = new StringWriter();
        BufferedWriter writer = new BufferedWriter(text);
        new TaggedHolder(11, new WriterSettings(1, "  ", true, true)).writeDocument(list, writer);
        // Worked output: two-space indent with a newline after each tag, the '<' in the text
        // escaped as &lt;, and an element with no text written self-closing.
        assertEquals("<list>\n  <item>a&lt;b</item>\n  <empty />\n</list>\n", text.toString());
        // Writing after writeDocument shows the writer was flushed but not closed.
        writer.write("more");
        writer.flush();
        assertTrue(text.toString().endsWith("</list>\nmore"));
    }

    @Test
    public void convertWrapsConverterResult() throws Exception {
        Converter<ResponseBody, Integer> length = body -> body.string().length();
        // The length of hello is 5, wrapped in Optional.of; a converter that returns null gives
        // Optional.empty rather than null.
        assertEquals(Optional.of(5), new TaggedHolder(12, length).convert(ResponseBody.create(null, "hello")));
        Converter<ResponseBody, Object> none = body -> null;
        assertEquals(Optional.empty(), new TaggedHolder(12, none).convert(ResponseBody.create(null, "")));
    }

    @Test
    public void buildGivesUrlLoaderOverKeyCache() {
        // Tag 0 builds a loader that takes http(s) models but not file ones, and its load data is
        // keyed by the URL string.
        ModelLoader loader = new TaggedHolder(0).build(new ModelLoaderRegistry(new LockedPool(2)));
        assertTrue(loader.handles("https://example.com/a.png"));
        assertFalse(loader.handles("file:///a.png"));
        LoadData data = loader.buildLoadData("https://example.com/a.png", 10, 10, new encoding.OptionSet());
        assertEquals("https://example.com/a.png", data.sourceKey.toString());
    }

    @Test
    public void toStringShowsFragmentOrField() throws Exception {
        com.bumptech.glide.manager.l_2 fragment = new com.bumptech.glide.manager.l_2();
        TaggedHolder holder = new TaggedHolder(2, fragment);
        // Object's default toString form; the two fragment payloads add a {fragment=...} suffix to
        // it, while a Field payload prints as the field alone.
        String plain = TaggedHolder.class.getName() + "@" + Integer.toHexString(holder.hashCode());
        assertEquals(plain + "{fragment=" + fragment + "}", holder.toString());
        com.bumptech.glide.manager.v_2 support = new com.bumptech.glide.manager.v_2();
        holder = new TaggedHolder(3, support);
        plain = TaggedHolder.class.getName() + "@" + Integer.toHexString(holder.hashCode());
        assertEquals(plain + "{fragment=" + support + "}", holder.toString());
        Field field = TaggedHolderTest.class.getField("field");
        assertEquals(field.toString(), new TaggedHolder(field).toString());
    }
}
