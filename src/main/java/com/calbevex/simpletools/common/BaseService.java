/*
 * Abstract service base that keeps null-initialized method slots for setForeground,
 * startForeground and stopForeground. Each slot has a parameter-type array matching that method's
 * signature.
 */
package com.calbevex.simpletools.common;

import android.app.Notification;
import android.app.Service;

import java.lang.reflect.Method;

public abstract class BaseService extends Service {

    private Method setForegroundMethod = null;
    private Method startForegroundMethod = null;
    private Method stopForegroundMethod = null;
    private final Class[] setForegroundSignature = {boolean.class};
    private final Class[] startForegroundSignature = {int.class,
            Notification.class};
    private final Class[] stopForegroundSignature = {boolean.class};

}
