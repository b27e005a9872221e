/*
 * Stand-in for the binder-proxy base class inside Google's play-services-cast (no public equivalent):
 * builds the request parcel and makes the Binder transaction.
 */
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class t_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected t_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface token. */
    protected final Parcel G() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** A two-way call; returns the reply, past its exception header, for the caller to read and recycle. */
    protected final Parcel m3(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** A two-way call with no result. */
    protected final void n3(int code, Parcel data) throws RemoteException {
        m3(code, data).recycle();
    }

    /** A one-way call: no reply. */
    protected final void o3(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
