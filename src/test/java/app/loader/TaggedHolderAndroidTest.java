/*
 * Runs TaggedHolder's Android-facing operations under Robolectric. Each test builds a holder from
 * a tag number and a payload and checks one operation: sliding a view out to dismiss it, sending
 * telemetry or a request over a Binder, or copying a stream into a file through an ArrayCache
 * buffer. The Binder tests replace the remote side with a local Binder whose onTransact records or
 * answers, so the whole parcel exchange runs in the same process.
 */
package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import arrays.ArrayCache;
import binderapi.ApiRequest;
import binderapi.ResultCallbackStub;
import binderapi.ServiceClient;
import binderapi.ServiceProxy;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.behavior.SwipeDismissBehavior;
import tasks.CompletionSource;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaggedHolderAndroidTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void performSlidesViewOutHidesItAndTellsListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Gives the view a width of 300 pixels, so the slide has a distance to cover.
        view.layout(0, 0, 300, 50);
        List<View> dismissed = new ArrayList<>();
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.b = dismissed::add;
        assertTrue(new TaggedHolder(behavior).perform(view));
        // Left has moved to 300, the full width, so the view slid one width to the right and faded
        // to alpha 0.
        assertEquals(300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of(view), dismissed);
    }

    @Test
    public void acceptSendsTelemetryOneWayAndCompletes() {
        List<String> received = new ArrayList<>();
        TelemetryClient client = new TelemetryClient(new TelemetryService(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TelemetryService.DESCRIPTOR);
                // Records the code, the flags and the optional payload: a leading 1 marks a
                // TelemetryData followed by its int, and anything else reads as none.
                received.add(code + " " + flags + " " + (data.readInt() == 1 ? data.readInt() : "none"));
                return true;
            }
        }));
        CompletionSource sent = new CompletionSource(), sentEmpty = new CompletionSource();
        new TaggedHolder(6, new TelemetryData(7)).accept(client, sent);
        new TaggedHolder(6, null).accept(client, sentEmpty);
        // Both calls arrive as transaction 1 with flags 1, the one-way flag, so accept waits for
        // no reply, and a null payload is sent as absent.
        assertEquals(List.of("1 1 7", "1 1 none"), received);
        // Both complete from the send alone, since a one-way call never answers.
        assertTrue(sent.complete && sentEmpty.complete);
    }

    @Test
    public void acceptSendsRequestAndCompletesWhenRemoteAnswers() {
        ServiceClient client = new ServiceClient(new ServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                data.enforceInterface("test.IService");
                // The fake service answers through the callback binder it was passed: transaction
                // 1 on the ResultCallbackStub interface, carrying a string. That call is how a
                // result reaches the CompletionSource.
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken(ResultCallbackStub.DESCRIPTOR);
                answer.writeString(code + " answers " + data.readString());
                callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
                answer.recycle();
                return true;
            }
        }, "test.IService"));
        CompletionSource completion = new CompletionSource();
        new TaggedHolder(7, new ApiRequest("hello")).accept(client, completion);
        // The 2 is the transaction code that accept used, and the request string came through
        // unchanged.
        assertEquals("2 answers hello", completion.result);
    }

    @Test
    public void encodeCopiesThroughCachedBuffer() throws Exception {
        // 100000 bytes is more than one 65536-byte buffer, so the copy must loop: 65536 bytes,
        // then 34464.
        byte[] bytes = new byte[100_000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        ArrayCache cache = new ArrayCache();
        File file = folder.newFile();
        assertTrue(new TaggedHolder(1, cache).encode(new ByteArrayInputStream(bytes), file, new encoding.OptionSet()));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // After the copy the buffer is back in the cache at the 65536-byte size that encode uses.
        assertEquals(65536, ((byte[]) cache.free.get(0)).length);
    }

    @Test
    public void encodeFailsForUnwritableFile() {
        ArrayCache cache = new ArrayCache();
        // The parent folder does not exist, so the file cannot be opened for writing.
        File file = new File(folder.getRoot(), "missing/out.bin");
        assertFalse(new TaggedHolder(1, cache).encode(new ByteArrayInputStream(new byte[3]), file, new encoding.OptionSet()));
        // The buffer is returned to the cache even when the write fails.
        assertEquals(1, cache.free.size());
    }
}
