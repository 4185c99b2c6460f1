/*
 * Builds one log event through chained calls and then emits it. Callers must assign the public
 * event a and logger b first, or calls throw NullPointerException. Methods a, c and d write the
 * throwable, key-value pairs and message into the event and return this builder. Method b chooses
 * a path by logger type: e_2 and c_2 loggers get their own hook; otherwise e flattens the event
 * into one string sent with the throwable to one of five level methods.
 */
package org.slf4j.spi;

import logging.KeyValue;
import logging.LogEvent;
import logging.LogLevel;
import logging.MutableLogEvent;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements f_2, a_2 {

    public org.slf4j.c_2 b;
    public MutableLogEvent a;

    /**
     * Puts each marker, then each key=value pair, before the message, every item followed by a
     * space; marker M, pair k=1 and message hi give "M k=1 hi". Both lists must be ArrayList
     * instances or the casts throw; with neither present the message is returned as is.
     */
    public static String e(LogEvent logEvent) {
        StringBuilder buf = null;
        List markerList = logEvent.getMarkers();
        if (markerList != null && !((ArrayList) markerList).isEmpty()) {
            buf = new StringBuilder();
            ArrayList list = (ArrayList) markerList;
            for (org.slf4j.h_2 marker : (ArrayList<org.slf4j.h_2>)list) {
                buf.append(marker).append(' ');
            }
        }
        List kvPairs = logEvent.getKeyValuePairs();
        if (kvPairs != null && !((ArrayList) kvPairs).isEmpty()) {
            if (buf == null) {
                buf = new StringBuilder();
            }
            ArrayList list = (ArrayList) kvPairs;
            for (KeyValue kvPair : (ArrayList<KeyValue>)list) {
                buf.append(kvPair.key).append('=').append(kvPair.value).append(' ');
            }
        }
        String msg = logEvent.getMessage();
        String string = msg;
        if (buf != null) {
            string = buf.append(msg).toString();
        }
        return string;
    }

    @Override
    public final f_2 a(Throwable cause) {
        a.throwable = cause;
        return this;
    }

    @Override
    public final void b() {
        MutableLogEvent event = this.a;
        String callerBoundary = event.callerBoundary;
        LogLevel level = event.level;
        if (callerBoundary == null) {
            event.callerBoundary = "org.slf4j.spi.b";
        }
        org.slf4j.c_2 l = this.b;
        // Checked before c_2, so a logger implementing both takes this branch.
        if (l instanceof e_2) {
            ((e_2) l).b();
            return;
        }
        if (l instanceof c_2) {
            c_2 extendedLogger = (c_2) l;
            String string = e(event);
            int levelInt = level.intValue;
            extendedLogger.n();
            return;
        }
        Throwable cause = event.throwable;
        // Zero length without a throwable, so the level method gets no extra argument.
        Object[] args = new Object[(cause == null ? 0 : 1)];
        if (cause != null) {
            args[0] = cause;
        }
        String msg = e(event);
        // Ordinals outside 0 to 4 match no case, and nothing is logged.
        switch (level.ordinal()) {
            case 0:
                l.h(msg, args);
                break;
            case 1:
                l.e(msg, args);
                break;
            case 2:
                l.v(msg, args);
                break;
            case 3:
                l.i(msg, args);
                break;
            case 4:
                l.m(msg, args);
                break;
        }
    }

    @Override
    public final f_2 c(Object value, String key) {
        MutableLogEvent event = this.a;
        // Created on the first pair; pairs keep call order, and duplicate keys are all kept.
        if (event.keyValuePairs == null) {
            event.keyValuePairs = new ArrayList<>(4);
        }
        event.keyValuePairs.add(new KeyValue(key, value));
        return this;
    }

    @Override
    public final f_2 d(aws.smithy.kotlin.runtime.telemetry.logging.slf4j.j_2 messageSupplier) {
        // The supplier runs now, not when b is called, and a non-String result throws
        // ClassCastException.
        a.message = (String) messageSupplier.get();
        return this;
    }
}
