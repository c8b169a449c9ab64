/*
 * Abstract unit of work with a single execute method. The private CppProxy backs it with a native
 * handle and forwards execute to native code.
 */
package com.brimenia;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTaskInterface {
    public abstract void execute();

    private static final class CppProxy extends AsyncTaskInterface {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected up front, so every proxy refers to a native object.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }

            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet makes the native release run at most once, even if destroy is called
            // directly and again from finalize or from several threads.
            boolean destroyed = this.destroyed.getAndSet(true);

            if (!destroyed) {
                nativeDestroy(nativeRef);
            }
        }

        protected void finalize() throws Throwable {
            destroy();

            super.finalize();
        }

        @Override
        public void execute() {
            assert !destroyed.get() : "trying to use a destroyed object";

            native_execute(nativeRef);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_execute(long nativeRef);
    }
}
