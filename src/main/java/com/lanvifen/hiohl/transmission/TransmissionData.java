/*
 * One-shot sender. Each send opens a new socket to the shared static ipAddress, writes the JSON as
 * UTF-8, flushes and closes. Closing is what marks the end of the message for the reader.
 */
package com.lanvifen.hiohl.transmission;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Sends JSON to the other device at ipAddress over a plain TCP socket on PORT. Blocks: call it off the main thread. */
public final class TransmissionData {
    public static final int PORT = 8899;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    public static String ipAddress;

    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    public static void send(String json, Callback callback) {
        try (Socket socket = new Socket()) {
            // ipAddress must be set before send is called. The connect waits at most 5000 ms.
            socket.connect(new InetSocketAddress(ipAddress, PORT), CONNECT_TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            callback.onFailure();
            return;
        }
        // Reached only when connect, write, flush and close all succeed; any IOException,
        // including one thrown on close, goes to onFailure instead. Exactly one of the two
        // callbacks runs.
        callback.onSuccess();
    }
}
