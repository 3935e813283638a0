/*
 * A command byte plus a growing payload buffer. Every writer wraps the same buffer, so writes
 * through successive writers append in order.
 */
package com.sytalix.vn.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class Message {
    byte command;
    final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public Message(byte command) {
        this.command = command;
    }

    public DataOutputStream writer() {
        return new DataOutputStream(data);
    }
}
