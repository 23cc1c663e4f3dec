/*
 * Looks up a class by name through reflection, calls its static getInstance and then getOAID on
 * the result, and returns that string. Any failure, including the class being absent, is printed
 * and yields null.
 */
package com.norlevio.sdk.utils;

import java.lang.reflect.Method;

public class DeviceUtil {

    public static String getOAID() {
        String oaid = null;
        try {
            Class<?> clientMetadataClass = Class.forName("com.czhj.sdk.common.ClientMetadata");

            Method getInstanceMethod = clientMetadataClass.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            // For a static method the receiver passed to invoke is ignored, so passing the Class
            // object has no effect.
            Object instance = getInstanceMethod.invoke(clientMetadataClass);

            Method getOAIDMethod = instance.getClass().getMethod("getOAID");
            getOAIDMethod.setAccessible(true);
            oaid = (String) getOAIDMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaid;
    }

}
