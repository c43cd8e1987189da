/*
 * Implements the tag manager service binder. dispatchTransaction decodes each incoming call by its
 * code and routes it to pushEvent, loadContainer, refreshContainers or clearCache. The methods
 * that do work wrap it in a task and hand it to the executor obtained from TagExecutors, so the
 * binder call returns once the task is scheduled. Only clearCache acts in place, emptying the
 * cache map.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.container.ContainerSettings;
import app.container.ContainerStore;
import app.loader.ContainerLoader;
import app.tasks.TaskRunner;

public final class TagManagerServiceStub extends ServiceStub implements TagManagerService {
    public static final int DEFAULT_FLAGS;
    public final ContainerLoader containerLoader;
    public final Context context;
    public final ExecutorService executor;
    /**
     * Starts sized for one entry. Within this class only clearCache touches it, emptying it on the
     * thread that delivers the call.
     */
    public final HashMap cache = new HashMap(1);

    public final ContainerSettings settings;

    public TagManagerServiceStub(Context context, ContainerSettings containerSettings, ContainerStore containerStore) {
        super("com.google.android.gms.tagmanager.internal.ITagManagerService");
        ContainerLoader loader = new ContainerLoader(context, containerSettings, containerStore);
        ExecutorService tagManagerThreadPool = TagExecutors.forContext(context);
        this.settings = containerSettings;
        this.containerLoader = loader;
        this.executor = tagManagerThreadPool;
        this.context = context;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void pushEvent(String str, Bundle bundle, String str2, long j, boolean z) {
        // The long is a millisecond timestamp wrapped in a Date. This stub's container settings go
        // along with the event.
        PendingEvent event = new PendingEvent(str, bundle, str2, new Date(j), z, this.settings);
        TaskRunnable task = new TaskRunnable(this, 6, event);
        this.executor.execute(task);
    }

    @Override
    public final void refreshContainers() {
        TaskRunner task = new TaskRunner(10, this);
        this.executor.execute(task);
    }

    @Override
    public final void loadContainer(String str, String str2, String str3, MeasurementServiceInterface measurementServiceInterface) {
        LoadContainerTask task = new LoadContainerTask(this, str, str2, str3, measurementServiceInterface);
        this.executor.execute(task);
    }

    @Override
    public final void clearCache() {
        this.cache.clear();
    }

    // Unmarshals a binder call and dispatches it by transaction code.
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        MeasurementServiceInterface callback;
        String readString;
        String readString2;
        // Codes 1 and 2 both load a container from three strings; code 2 also reads a callback
        // binder, while code 1 passes a null callback. Code 3 clears the cache, 101 pushes an
        // event and 102 refreshes containers. Any other code returns false without writing a
        // reply.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 101) {
                        if (i != 102) {
                            return false;
                        }
                        refreshContainers();
                    } else {
                        // Arguments are read in a fixed order: a string, a typed Bundle, a second
                        // string, a long timestamp, then a boolean sent as an int where any
                        // nonzero value means true. The sender must write them in that same order.
                        String readString3 = parcel.readString();
                        Bundle bundle = (Bundle) DrmCallback.readTyped(parcel, Bundle.CREATOR);
                        String readString4 = parcel.readString();
                        long readLong = parcel.readLong();
                        boolean z = parcel.readInt() != 0;
                        DrmCallback.finishRead(parcel);
                        pushEvent(readString3, bundle, readString4, readLong, z);
                    }
                } else {
                    clearCache();
                }
            } else {
                readString = parcel.readString();
                readString2 = parcel.readString();
                String readString5 = parcel.readString();
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder gives a null callback. A binder living in this process yields its
                // local interface directly, and any other binder is wrapped in a ServiceProxy
                // under the callback descriptor.
                if (readStrongBinder == null) {
                    callback = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
                    if (queryLocalInterface instanceof MeasurementServiceInterface) {
                        callback = (MeasurementServiceInterface) queryLocalInterface;
                    } else {
                        callback = new ServiceProxy(readStrongBinder, "com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback", 2);
                    }
                }
                DrmCallback.finishRead(parcel);
                loadContainer(readString, readString2, readString5, callback);
            }
        } else {
            readString = parcel.readString();
            readString2 = parcel.readString();
            String readString6 = parcel.readString();
            DrmCallback.finishRead(parcel);
            loadContainer(readString, readString2, readString6, null);
        }
        // Every handled code reaches this line, so each successful dispatch writes a no-exception
        // header into the reply before returning true.
        parcel2.writeNoException();
        return true;
    }
}
