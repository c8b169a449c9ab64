/*
 * Defines the push notification manager API: clearing, setting and reading the token, and handling
 * a notification body with a listener. The only concrete implementation shown is the private
 * CppProxy. It keeps a native handle and passes that handle with every call to native code.
 * Instances come from the native factory createWithConfig. The native object is released once,
 * either by an explicit destroy or by finalize when the proxy is garbage-collected.
 */
package com.brimenia;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Push notification service manager.
 */
public abstract class NotificationManagerInterface {
    public static native NotificationManagerInterface createWithConfig(ConfigInterface config, ApiInterface api);

    /**
     * Exit the push notification service in a clean way.
     */
    public abstract void clearAndDestroy();

    /**
     * Sets the push notification token.
     */
    public abstract void setNotificationToken(String notificationRegId);

    /**
     * The token string comes straight from the native side.
     */
    public abstract String getNotificationToken();

    /**
     * Processing of the notification body.
     * 
     * @param notificationBody
     * 		Request body.
     */
    public abstract void handle(PushNotificationListenerInterface listener, String notificationBody);

    private static final class CppProxy extends NotificationManagerInterface
    {
        /**
         * The native handle; it is passed to every native call and is never zero.
         */
        private final long nativeRef;
        /**
         * Shared by destroy and the per-call assertions to mark the handle as released.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every live proxy points at a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the release happen only once. The first call sees false and frees
            // the handle; any later call, from destroy or finalize, sees true and does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the handle if the caller never called destroy.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void clearAndDestroy()
        {
            // This check runs only when Java assertions are enabled; without them the call goes on
            // to native code either way.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Leaves the destroyed flag unchanged, so destroy still releases the handle
            // afterwards.
            native_clearAndDestroy(this.nativeRef);
        }
        @Override
        public void setNotificationToken(String notificationRegId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setNotificationToken(this.nativeRef, notificationRegId);
        }
        @Override
        public String getNotificationToken()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getNotificationToken(this.nativeRef);
        }
        @Override
        public void handle(PushNotificationListenerInterface listener, String notificationBody)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The listener object itself is passed to native code along with the notification
            // body.
            native_handle(this.nativeRef, listener, notificationBody);
        }
        private native void nativeDestroy(long nativeRef);
        private native void native_clearAndDestroy(long _nativeRef);
        private native void native_setNotificationToken(long _nativeRef, String notificationRegId);
        private native String native_getNotificationToken(long _nativeRef);
        private native void native_handle(long _nativeRef, PushNotificationListenerInterface listener, String notificationBody);
    }
}
