package com.sytalix.vn.network;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class NetworkUtil {
    private static final NetworkUtil instance = new NetworkUtil();

    public static NetworkUtil GI() {
        return instance;
    }

    // Sends the command byte, the data length (int) and the data to the server of the settings game.host, game.port.
    public void sendMessage(Message m) throws IOException {
        try (Socket socket = new Socket(System.getProperty("game.host", "localhost"), Integer.getInteger("game.port", 9000))) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] data = m.data.toByteArray();
            out.writeByte(m.command);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }
}
