/*
 * Packs many unrelated helpers into one class: each constructor records a numeric kind and fills
 * two untyped slots, and each method casts those slots to the types its role needs. The roles
 * include fanning load events from a child source out to a host handler, encoding event messages
 * to bytes, making server sockets, and running preference queries and inserts on a Room database.
 * Others guard reads and writes of a JSON file with a read/write lock, route analytics bundles,
 * resolve class descriptors, read cached settings from a content provider, and send identity
 * requests over a binder. A method only works on an instance built by the constructor that fills
 * its slots as it expects.
 */
package app.dispatch;

import app.callbacks.KeyedBundleListener;
import app.collections.CollectionUtils;
import app.continuations.TaskContinuation;
import app.download.DownloadInfo;
import app.download.LoadData;
import app.download.LoadEventListener;
import app.download.LoadInfo;
import app.identity.ParcelHelper;
import app.identity.ServiceProxy;
import app.identity.SignInCallback;
import app.identity.SignInClient;
import app.identity.SignInService;
import app.media.ContentItemDaoImpl;
import app.media.EventTask;
import app.net.ResourceFactory;
import app.reflection.defaults.DefaultClassFinderSettings;
import app.reflection.descriptors.ClassDescriptor;
import app.reflection.descriptors.ClassifierDescriptor;
import app.reflection.fragments.PackageFragmentProvider;
import app.reflection.lazy.JavaPackageFragment;
import app.reflection.lazy.PackageClassScope;
import app.reflection.lookup.LookupSource;
import app.reflection.name.FqName;
import app.reflection.name.Name;
import app.reflection.runtime.ReflectJavaClass;
import app.reflection.scopes.MemberScope;
import app.reflection.settings.ClassFinderSettings;
import app.reflection.structure.JavaClass;
import app.config.ConfigStore;
import app.services.ServiceClient;
import app.services.ServiceRegistry;
import app.session.SessionEventListener;
import app.source.ButtonBinding;
import app.source.DownloadImageContinuation;
import app.source.EventHost;
import app.source.HttpDataSourceFactory;
import app.source.SourceHolder;
import app.source.SyncItemContinuation;
import app.source.TimelineConstants;
import app.tasks.TaskProvider;
import app.tasks.core.CompletionSource;
import app.tasks.core.TaskHandle;
import app.tasks.core.TaskHandleImpl;
import app.tasks.core.TaskRunners;
import app.telemetry.encoders.TextUtils2;
import app.text.Charsets;
import app.ui.StateHolder;
import app.util.Intrinsics;

import animation.Transition;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import androidx.emoji2.text.m_2;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.room.EntityInsertionAdapter;
import androidx.room.G_2;
import androidx.room.RoomDatabase;

import com.bugsnag.android.H_2;
import com.bugsnag.android.g0_2;
import com.bugsnag.android.h0_2;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.auth.I_2;
import com.google.android.gms.internal.auth.l1_2;
import com.google.android.gms.internal.auth.n1_2;
import com.google.android.gms.internal.auth.p1_2;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.gms.internal.measurement.K1_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeyStatusListener implements LoadEventListener, SessionEventListener, TaskProvider, com.google.android.gms.common.api.internal.s_2, ResourceFactory {

    /**
     * Chosen by the constructor and read only by D and toString; the other methods depend on it
     * only through how the constructor filled the two slots.
     */
    public final int kind;
    /**
     * Holds a kind-specific object, such as the byte buffer, database, lock, socket factory,
     * source holder or package fragment provider; methods cast it without checking, so a wrong
     * kind fails with ClassCastException.
     */
    public Object first;
    /**
     * Second kind-specific object, such as the data stream over the buffer, insertion adapter,
     * file, event host, protocol list or request.
     */
    public Object second;

    public KeyStatusListener(int kind) {
        this.kind = kind;
        // Kind 9 gets an empty map in the second slot, 16 an empty list in the first, and 19 keeps
        // both slots null.
        if (kind == 9) {
            this.second = new HashMap<>();
        } else if (kind == 16) {
            this.first = new ArrayList<>();
        } else if (kind != 19) {
            // Every other kind gets the reusable 512-byte buffer with a DataOutputStream over it,
            // which toBytes needs.
            this.first = new ByteArrayOutputStream(512);
            this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
        }
    }

    @Override
    public final void D(com.google.android.gms.common.api.g_2 client, Object source) {
        try {
            // Kind 14 sends a sign-in intent request; every other kind sends an account change
            // events request, each with a callback that completes the given CompletionSource.
            switch (this.kind) {
                case 14:
                    {
                        GetSignInIntentRequest request = (GetSignInIntentRequest) second;
                        com.google.android.gms.common.internal.f_2 signInClient = (SignInClient) client;
                        CompletionSource completionSource = (CompletionSource) source;
                        IInterface callback = new SignInCallback(completionSource);
                        ServiceProxy service = (SignInService) signInClient.getService();
                        TextBinder.checkNotNull(request);
                        Parcel parcel = service.zba();
                        int token = ParcelHelper.TOKEN;
                        // The callback binder is written before the request, and that order must
                        // match what the remote side reads.
                        parcel.writeStrongBinder(callback.asBinder());
                        ParcelHelper.writeParcelable(parcel, request);
                        // Transaction code 3 on this path and 4 on the other select the remote
                        // operation.
                        service.zbb(3, parcel);
                        return;
                    }
                default:
                    {
                        AccountChangeEventsRequest request = (AccountChangeEventsRequest) second;
                        com.google.android.gms.common.internal.f_2 authClient = (l1_2) client;
                        CompletionSource completionSource = (CompletionSource) source;
                        p1_2 callback = new p1_2(completionSource);
                        com.google.android.gms.internal.auth.a_2 service = (n1_2) authClient.getService();
                        Parcel parcel = service.zza();
                        I_2.d(parcel, callback);
                        I_2.c(parcel, request);
                        service.zzc(4, parcel);
                        return;
                    }
            }
        } catch (Throwable e) {
            // Any failure, including a RemoteException from the binder call, leaves unchanged even
            // though the method declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onFailure(int index, DownloadInfo info, Exception error) {
        // Events whose id the holder does not know yield null and are dropped; every listener
        // callback below follows this same pattern.
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new m_2(7, this, pair, error));
        }
    }

    @Override
    public final TaskHandle getTask() {
        // The wrapped provider's task is chained with a kind-25 continuation on the default
        // runner, and the chained task is returned instead of the original.
        TaskHandle task = ((TaskProvider) first).getTask();
        TaskContinuation continuation = new TaskContinuation(25, this);
        TaskHandleImpl taskImpl = (TaskHandleImpl) task;
        return taskImpl.continueWith(TaskRunners.DEFAULT, continuation);
    }

    /**
     * Encodes the message as scheme id, a 0 byte, value, a 0 byte, duration and id as 8-byte
     * big-endian longs, then the raw payload; scheme "ab", a null value and 3 payload bytes give
     * 2+1+0+1+8+8+3 = 23 bytes.
     */
    public final byte[] toBytes(EventMessage message) {
        ((ByteArrayOutputStream) first).reset();
        try {
            ((DataOutputStream) second).writeBytes(message.schemeIdUri);
            ((DataOutputStream) second).writeByte(0);
            String value = message.value;
            if (value == null) {
                // A null value is encoded as an empty string, so the terminator still follows.
                value = "";
            }
            ((DataOutputStream) second).writeBytes(value);
            ((DataOutputStream) second).writeByte(0);
            ((DataOutputStream) second).writeLong(message.durationMs);
            ((DataOutputStream) second).writeLong(message.id);
            ((DataOutputStream) second).write(message.messageData);
            ((DataOutputStream) second).flush();
            return ((ByteArrayOutputStream) first).toByteArray();
        }
        catch (IOException e) {
            // The stream is memory-backed, so the IOException is wrapped in an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    // Maps a child id into the holder's space; null when the holder does not know the id.
    public final Pair pairFor(int index, DownloadInfo info) {
        DownloadInfo mapped = null;
        if (info != null) {
            SourceHolder holder = (SourceHolder) first;
            // Linear scan matching on sequence number; the first match wins.
            for (int i = 0; i < holder.periodIds.size(); i++) {
                if (((DownloadInfo) holder.periodIds.get(i)).sequence == info.sequence) {
                    int limit = TimelineConstants.DEFAULT_INDEX;
                    // The child uid is combined with the holder's uid so ids from different
                    // children stay distinct.
                    mapped = info.withUid(Pair.create(holder.uid, info.uid));
                    break;
                }
            }

            if (mapped == null) {
                return null;
            }
        }

        // The holder's offset shifts the index, so index 2 with offset 5 becomes 7; a null info
        // still yields a pair, holding null.
        return Pair.create(index + ((SourceHolder) first).indexOffset, mapped);
    }

    @Override
    public final Object create() throws IOException {
        // The server socket comes from the factory in the first slot, and the protocol list in the
        // second slot decides which protocols it enables.
        SSLServerSocket socket = (SSLServerSocket) ((SSLServerSocketFactory) first).createServerSocket();
        String[] protocols = (String[]) second;
        if (protocols != null) {
            // A null list enables every protocol the socket supports instead of the platform's
            // default set.
            socket.setEnabledProtocols(protocols);
        }
        else {
            socket.setEnabledProtocols(socket.getSupportedProtocols());
        }
        // The socket works in server mode and neither asks for nor requires client certificates.
        socket.setUseClientMode(false);
        socket.setWantClientAuth(false);
        socket.setNeedClientAuth(false);
        return socket;
    }

    public final Long getLongValue(String property) {
        G_2 statement = G_2.c(1, "SELECT long_value FROM Preference where `key`=?");
        // The key is bound to the single placeholder, index 1.
        statement.q(1, property);

        ((RoomDatabase) first).assertNotSuspendingTransaction();
        Cursor cursor = DatabaseQueries.query((RoomDatabase) first, statement, false);
        try {
            Long result = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    // Null is returned both when no row matches and when the stored long_value is
                    // NULL.
                    result = cursor.getLong(0);
                }
            }

            return result;
        } finally {
            // The cursor is closed and the statement released in finally, so both happen even when
            // reading fails.
            cursor.close();
            statement.e();
        }

    }

    public final void insertPreference(DefaultDrmSessionFactory assetDeliveryState) {
        ((RoomDatabase) first).assertNotSuspendingTransaction();
        RoomDatabase database = (RoomDatabase) first;

        database.beginTransaction();
        try {
            // The adapter built by the RoomDatabase constructor for kinds other than 6.
            EntityInsertionAdapter publisher = (EntityInsertionAdapter) second;

            publisher.insert(assetDeliveryState);
            ((RoomDatabase) first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) first).endTransaction();
        }

    }

    public final g0_2 readJson(H_2 chartSpec) throws FileNotFoundException {
        // The lock lives in this instance (kind 7), so it coordinates only callers sharing this
        // object; several readers may hold it at once, while writeJson excludes them.
        Lock lock = ((ReentrantReadWriteLock) first).readLock();
        Intrinsics.checkExpressionValueIsNotNull(lock, "lock.readLock()");
        lock.lock();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream((File) second), Charsets.UTF_8), 8192);

            Throwable failure = null;
            try {
                // The caller's function parses the whole stream and its result is returned.
                return (g0_2) chartSpec.invoke(new JsonReader(reader));
            } catch (Throwable e) {
                failure = e;
                throw sneakyThrow(e);
            } finally {
                // The reader is closed on success and on failure, and the caught failure is handed
                // over with it.
                TextUtils2.closeFinally(reader, failure);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void onAnalyticsEvent(int origin, Bundle extras) {
        Locale locale = Locale.US;

        String extrasString = "Analytics listener received message. ID: " + origin + ", Extras: " + extras;
        // Level 2 is Log.VERBOSE; the message is built before this check, whether or not it is
        // logged.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", extrasString, null);
        }

        String s = extras.getString("name");
        // Bundles without a "name" entry are ignored entirely.
        if (s != null) {
            Bundle bundle = extras.getBundle("params");
            if (bundle == null) {
                // A missing params bundle is replaced by an empty one, so the listener always gets
                // a non-null bundle.
                bundle = new Bundle();
            }

            // Origin "clx" goes to the first listener and anything else to the second; a null
            // listener drops the event.
            KeyedBundleListener keyedBundleListener = "clx".equals(bundle.getString("_o")) ? (KeyedBundleListener)first : (KeyedBundleListener)second;
            if (keyedBundleListener != null) {
                keyedBundleListener.onKeyedBundle(bundle, s);
            }
        }

    }

    @Override
    public final void onSuccess(int index, DownloadInfo info) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new SyncItemContinuation(this, pair, 1));
        }
    }

    @Override
    public final void onCancel(int index, DownloadInfo info) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new SyncItemContinuation(this, pair, 3));
        }
    }

    @Override
    public final void onStart(int index, DownloadInfo info) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new SyncItemContinuation(this, pair, 0));
        }
    }

    public final void writeJson(g0_2 streamable) throws FileNotFoundException {
        Intrinsics.checkParameterIsNotNull(streamable, "streamable");
        // The exclusive lock blocks readJson and other writers while the file is rewritten.
        Lock lock = ((ReentrantReadWriteLock) first).writeLock();
        Intrinsics.checkExpressionValueIsNotNull(lock, "lock.writeLock()");
        lock.lock();

        try {
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream((File) second), Charsets.UTF_8), 8192);

            Throwable failure = null;
            try {
                streamable.toStream(new h0_2(writer));
            } catch (Throwable e) {
                failure = e;
                throw sneakyThrow(e);
            } finally {
                // Closing flushes the 8192-char buffer; the failure is handed over with the
                // writer, as in readJson.
                TextUtils2.closeFinally(writer, failure);
            }

        } finally {
            lock.unlock();
        }
    }

    public final ClassDescriptor findClass(JavaClass javaElement) {
        ReflectJavaClass reflectClass = (ReflectJavaClass) javaElement;
        FqName fqName = reflectClass.getFqName();
        // A class with a declaring class is nested and resolved through its outer class; top-level
        // classes go through their package.
        Class klass = reflectClass.klass;
        Class declaringClass = klass.getDeclaringClass();

        ClassDescriptor descriptor = null;
        ReflectJavaClass outerClass = declaringClass != null ? new ReflectJavaClass(declaringClass) : null;
        if (outerClass != null) {
            // Nested classes are looked up in the inner-class scope of their resolved outer class.
            ClassDescriptor outerDescriptor = findClass(outerClass);
            MemberScope scope = outerDescriptor != null ? outerDescriptor.getInnerClassesScope() : null;
            ClassifierDescriptor classifier = scope != null
                    ? scope.getContributedClassifier(Name.identifier(klass.getSimpleName()), LookupSource.FROM_JAVA_LOADER)
                    : null;
            // Null is returned when the outer class cannot be resolved or its scope holds no class
            // of that simple name.
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : descriptor;
        }

        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");

        // Only the first fragment for the parent package is searched; with none, the result is
        // null.
        JavaPackageFragment fragment = (JavaPackageFragment) CollectionUtils.firstOrNull(((PackageFragmentProvider) this.first).getPackageFragments(parent));
        if (fragment != null) {
            PackageClassScope packageScope = fragment.scope.javaScope;
            // The lookup takes both the simple name and the Java element, so the scope can match
            // the exact class.
            descriptor = packageScope.findClassByJavaClass(Name.identifier(klass.getSimpleName()), javaElement);
        }

        return descriptor;
    }

    public final Object getConfigValue() {
        K1_2 flags = (K1_2) first;
        String uri = (String) second;
        // The content resolver comes from the Context held by the first slot's object; the key
        // read is the string in the second slot.
        ContentResolver contentResolver = ((Context) flags.L).getContentResolver();
        Uri contentUri = D1_2.a;
        Object version;
        String value;
        // All shared cache state is read and changed under this class lock.
        synchronized (D1_2.class) {
            // The first call registers the observer; a reported change drops every cache.
            if (D1_2.f == null) {
                D1_2.e.set(false);
                D1_2.f = new HashMap<>(16, 1.0F);
                D1_2.k = new Object();
                D1_2.l = false;
                contentResolver.registerContentObserver(D1_2.a, true, new com.google.android.gms.internal.auth.J_2(2));
            } else if (D1_2.e.getAndSet(false)) {
                D1_2.f.clear();
                D1_2.g.clear();
                D1_2.h.clear();
                D1_2.i.clear();
                D1_2.j.clear();
                D1_2.k = new Object();
                D1_2.l = false;
            }

            // The current version object is captured so later writes can tell whether an
            // invalidation happened meanwhile.
            version = D1_2.k;
            value = null;
            // A cached key, even one mapped to null, is answered without touching the provider,
            // which keeps misses from being queried again.
            if (D1_2.f.containsKey(uri)) {
                String cached = (String) D1_2.f.get(uri);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }

            for (String prefix : D1_2.m) {
                // Any key under a listed prefix is answered only from the bulk load and never gets
                // a single-key query.
                if (uri.startsWith(prefix)) {
                    if (!D1_2.l) {
                        // Keys under a known prefix are loaded all at once, a single time.
                        Cursor cursor = contentResolver.query(D1_2.b, null, null, D1_2.m, null);
                        HashMap map;
                        if (cursor == null) {
                            // A null cursor leaves the loaded flag unset, so a later call tries
                            // the bulk load again.
                            map = null;
                        } else {
                            map = new HashMap<>(cursor.getCount(), 1.0F);
                            try {
                                while (cursor.moveToNext()) {
                                    map.put(cursor.getString(0), cursor.getString(1));
                                }
                            } finally {
                                cursor.close();
                            }
                        }

                        if (map != null) {
                            if (!map.isEmpty()) {
                                Set keys = map.keySet();
                                // Keys already held in the other four caches are dropped, so the
                                // bulk result does not overwrite them.
                                keys.removeAll(D1_2.g.keySet());
                                keys.removeAll(D1_2.h.keySet());
                                keys.removeAll(D1_2.i.keySet());
                                keys.removeAll(D1_2.j.keySet());
                            }
                            if (!map.isEmpty()) {
                                if (D1_2.f.isEmpty()) {
                                    // An empty cache is replaced by the new map outright, avoiding
                                    // a copy.
                                    D1_2.f = map;
                                } else {
                                    D1_2.f.putAll(map);
                                }
                            }
                            D1_2.l = true;
                        }

                        if (D1_2.f.containsKey(uri)) {
                            String cached = (String) D1_2.f.get(uri);
                            if (cached != null) {
                                value = cached;
                            }
                            return value;
                        }
                    }

                    // A prefixed key missing after the bulk load, or after an earlier load,
                    // returns null.
                    return value;
                }
            }
        }

        // The per-key query runs outside the lock, so another thread can invalidate the cache
        // meanwhile.
        Cursor cursor = contentResolver.query(D1_2.a, null, null, new String[]{uri}, null);
        if (cursor != null) {
            String string;
            try {
                if (!cursor.moveToFirst()) {
                    synchronized (D1_2.class) {
                        if (version == D1_2.k) {
                            // A key with no row is cached as null, but only if the version did not
                            // change.
                            D1_2.f.put(uri, null);
                        }
                    }
                    return value;
                }
                // The value is read from column 1 of the first row.
                string = cursor.getString(1);
            } finally {
                cursor.close();
            }

            if (string != null && string.equals(null)) {
                string = null;
            }
            // Only cache when no invalidation happened since the lookup began.
            synchronized (D1_2.class) {
                if (version == D1_2.k) {
                    D1_2.f.put(uri, string);
                }
            }
            if (string != null) {
                value = string;
            }
        }
        return value;
    }

    @Override
    public final void onRetry(int origin, DownloadInfo request, LoadInfo schedule,
                              LoadData response) {
        Pair pair = pairFor(origin, request);
        if (pair != null) {
            EventHost downloadProvider = (EventHost) second;

            // The retry is posted as variant 2; the response and retry-start callbacks use 0 and 1
            // of the same type.
            ButtonBinding callback = new ButtonBinding(this, pair, schedule, response, 2);
            ((ContentItemDaoImpl) downloadProvider.handler).post(callback);
        }
    }

    @Override
    public final void onComplete(int index, DownloadInfo info) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new SyncItemContinuation(this, pair, 2));
        }
    }

    @Override
    public final void onReady(int index, DownloadInfo info, LoadData loadData) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new HttpDataSourceFactory(this, pair, loadData, 0));
        }
    }

    @Override
    public final void onAbort(int index, DownloadInfo info, LoadData loadData) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new HttpDataSourceFactory(this, pair, loadData, 1));
        }
    }

    @Override
    public final void onRetryStart(int index, DownloadInfo info, LoadInfo loadInfo, LoadData loadData) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) second;
            ((ContentItemDaoImpl) host.handler).post(new ButtonBinding(this, pair, loadInfo, loadData, 1));
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                {
                    // The optional head object is put in front of the queue's elements.
                    if ((JSONObject) this.first == null) {
                        return ((JSONArray) this.second).toString();
                    }
                    String head = String.valueOf((JSONObject) this.first);
                    String queue = ((JSONArray) this.second).toString();
                    Intrinsics.checkNotNullExpressionValue(queue, "queue.toString()");
                    // Dropping the queue's opening bracket lets the head go in front: head {"a":1}
                    // with queue [2,3] gives [{"a":1},2,3].
                    String rest = queue.substring(1);
                    if (((JSONArray) this.second).length() == 0) {
                        // An empty queue leaves "]" as the rest, so no comma is added and the
                        // result is [{"a":1}].
                        return "[" + head + rest;
                    }
                    return "[" + head + "," + rest;
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void onError(int index, DownloadInfo info, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) this.second;
            ((ContentItemDaoImpl) host.handler).post(new DownloadImageContinuation(this, pair, loadInfo, loadData, error, wasCanceled, 0));
        }
    }

    @Override
    public final void onResponse(int index, DownloadInfo info, LoadInfo loadInfo, LoadData loadData) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) this.second;
            ((ContentItemDaoImpl) host.handler).post(new ButtonBinding(this, pair, loadInfo, loadData, 0));
        }
    }

    @Override
    public final void onProgress(int index, DownloadInfo info, int count) {
        Pair pair = pairFor(index, info);
        if (pair != null) {
            EventHost host = (EventHost) this.second;
            ((ContentItemDaoImpl) host.handler).post(new EventTask(this, pair, count, 1));
        }
    }

    public KeyStatusListener(PackageFragmentProvider provider) {
        ClassFinderSettings settings = DefaultClassFinderSettings.INSTANCE;
        this.kind = 21;
        this.first = provider;
        // Kind 21 pairs the fragment provider used by findClass with the default finder settings.
        this.second = settings;
    }

    public KeyStatusListener(IBinder iBinder) throws RemoteException {
        this.kind = 12;
        String string = iBinder.getInterfaceDescriptor();
        // The interface descriptor picks the wrapper, so exactly one of the two slots is non-null
        // afterwards.
        if ("android.os.IMessenger".equals(string)) {
            this.first = new Messenger(iBinder);
            this.second = null;
            return;
        }
        if ("com.google.android.gms.iid.IMessengerCompat".equals(string)) {
            this.second = new zzd(iBinder);
            this.first = null;
            return;
        }
        String descriptor = String.valueOf(string);
        Log.w("MessengerIpcClient", descriptor.length() != 0 ? "Invalid interface descriptor: ".concat(descriptor) : new String("Invalid interface descriptor: "));
        // Any other descriptor is logged and rejected, so no instance is created.
        throw new RemoteException();
    }

    public KeyStatusListener(RoomDatabase database, int kind) {
        this.kind = kind;
        // Kind 6 keeps an identity-based set that compares by reference rather than equals; other
        // kinds get the insertion adapter used by insertPreference.
        if (kind != 6) {
            this.first = database;
            this.second = new DaoInsertionAdapter(this, database, 1);
            return;
        }
        this.first = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        this.second = set;
    }

    /**
     * The first argument goes to the second slot and the third to the first, the reverse of the
     * next constructor.
     */
    public KeyStatusListener(Object second, int kind, Object object) {
        this.kind = kind;
        this.second = second;
        this.first = object;
    }

    public KeyStatusListener(Object object, Object object2, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    public KeyStatusListener(Context context) {
        this.kind = 13;
        com.google.android.gms.common.d_2 availability = com.google.android.gms.common.d_2.b;
        this.first = new ServiceClient(context, availability);
        ServiceRegistry registry;
        // The registry singleton is created lazily under its class lock with the application
        // context, so every instance shares one registry.
        synchronized (ServiceRegistry.class) {
            if (ServiceRegistry.instance == null) {
                ServiceRegistry.instance = new ServiceRegistry(context.getApplicationContext());
            }
            registry = ServiceRegistry.instance;
        }
        this.second = registry;
    }

    public KeyStatusListener(String string) {
        this.kind = 18;
        this.first = string;
    }

    public KeyStatusListener(JSONObject head, JSONArray queue) {
        this.kind = 8;
        this.first = head;
        this.second = queue;
    }

    /**
     * Kind 7 backs readJson and writeJson, with a new lock for each instance.
     */
    public KeyStatusListener(File file) {
        this.kind = 7;
        this.second = file;
        this.first = new ReentrantReadWriteLock();
    }

    public KeyStatusListener(StateHolder holder, Transition transition) {
        this.kind = 2;
        this.first = holder;
        this.second = transition;
    }

    public KeyStatusListener(TextView textView) {
        this.kind = 1;
        // Dereferencing fails fast with NullPointerException when textView is null.
        textView.getClass();
        this.first = textView;
    }

    public KeyStatusListener(ConfigStore store) {
        this.kind = 20;
        // Kind 20 pairs the store with an empty map synchronized for access from several threads.
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = store;
    }

    // Rethrows any throwable without declaring it, matching the compiled code's behaviour.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; the
        // RuntimeException return type lets callers write throw for flow analysis, but nothing is
        // ever returned.
        throw (T) thrown;
    }
}
