/*
 * Hands out unique, increasing int ids starting at 1, safely across threads.
 */
package com.galrera.comuteparent.gcm;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationId {
    private final static AtomicInteger idCounter = new AtomicInteger(0);

    public static int getID() {
        return idCounter.incrementAndGet();
    }
}
