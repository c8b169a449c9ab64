/*
 * Contact synchronisation contract whose instances come from the native createWithConfig factory,
 * which takes a config and an API object. The private CppProxy wraps the native handle:
 * updateContacts and clearAndDestroy forward to native methods along with that handle, and destroy
 * releases the handle once.
 */
package com.brimenia;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ContactsSynchronizerInterface {
    public abstract void updateContacts(ArrayList<Contact> contacts);

    public abstract void clearAndDestroy();

    public static native ContactsSynchronizerInterface createWithConfig(ConfigInterface config,
                                                                        ApiInterface api);

    private static final class CppProxy extends ContactsSynchronizerInterface {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }

            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet makes nativeDestroy run once, even when an explicit destroy is later
            // followed by finalization.
            boolean destroyed = this.destroyed.getAndSet(true);

            if (!destroyed) {
                nativeDestroy(nativeRef);
            }
        }

        /**
         * Finalization releases the native handle if no one called destroy, then lets Object's
         * finalize run.
         */
        protected void finalize() throws Throwable {
            destroy();

            super.finalize();
        }

        @Override
        public void updateContacts(ArrayList<Contact> contacts) {
            assert !destroyed.get() : "trying to use a destroyed object";

            native_updateContacts(nativeRef, contacts);
        }

        /**
         * clearAndDestroy goes to native code and leaves the destroyed flag unset, so destroy
         * still releases the handle afterward.
         */
        @Override
        public void clearAndDestroy() {
            assert !destroyed.get() : "trying to use a destroyed object";

            native_clearAndDestroy(nativeRef);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_updateContacts(long nativeRef,
                                                  ArrayList<Contact> contacts);

        private native void native_clearAndDestroy(long nativeRef);
    }
}
