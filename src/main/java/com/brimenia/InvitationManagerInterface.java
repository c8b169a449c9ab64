package com.brimenia;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Invitation manager central interface.
 */
public abstract class InvitationManagerInterface {
    /**
     * Factory for making invitation manager from its config.
     * 
     * @param config
     * 		Configuration setting up the invitation manager.
     * @param manageApi
     * 		The API used by the invitation manager.
     */
    public static native InvitationManagerInterface createWithConfig(ConfigInterface config, ApiInterface manageApi);

    /**
     * Exit the invitation manager in a clean way.
     */
    public abstract void clearAndDestroy();

    /**
     * Start a search request.
     */
    public abstract void search(InvitationSearchListenerInterface listener, String query);

    /**
     * Java face of a native object: every call forwards nativeRef to native code.
     */
    private static final class CppProxy extends InvitationManagerInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle means no native object exists, so it is rejected before use.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet lets only the first caller, even across threads, free the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Frees the native object when destroy was never called explicitly.
            destroy();
            super.finalize();
        }

        @Override
        public void clearAndDestroy()
        {
            // Checked only when assertions are enabled.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_clearAndDestroy(this.nativeRef);
        }
        @Override
        public void search(InvitationSearchListenerInterface listener, String query)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_search(this.nativeRef, listener, query);
        }
        private native void nativeDestroy(long nativeRef);
        private native void native_clearAndDestroy(long _nativeRef);
        private native void native_search(long _nativeRef, InvitationSearchListenerInterface listener, String query);
    }
}
