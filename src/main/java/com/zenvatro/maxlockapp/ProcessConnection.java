/*
 * Binder interface whose Stub attaches itself under a fixed descriptor and answers only the
 * interface descriptor query. Every other transaction code is passed to Binder's default handling.
 */
package com.zenvatro.maxlockapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessConnection extends IInterface {

    // Binder stub that only answers the interface descriptor query
    abstract class Stub extends Binder implements ProcessConnection {
        private static final String DESCRIPTOR = "com.zenvatro.maxlockapp.ProcessConnection";

        public Stub() {
            // Attaching the interface lets queryLocalInterface with this descriptor return this
            // object when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
