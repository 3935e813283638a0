// Stand-ins for the game's servers, which are not rebuilt: the game server (port game.port, default 9000)
// prints each message it gets, 108 field by field; the picture server, an HTTP proxy (port http.port,
// default 8080), answers each URL with the PNG of its file name in stubs/. Run: java stubs/ServerStubs.java
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;

public class ServerStubs {
    public static void main(String[] args) throws Exception {
        HttpServer pictures = HttpServer.create(new InetSocketAddress(Integer.getInteger("http.port", 8080)), 0);
        pictures.createContext("/", exchange -> {
            System.out.println(exchange.getRequestURI());
            byte[] png = Files.readAllBytes(Path.of("stubs").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName()));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();
        ServerSocket server = new ServerSocket(Integer.getInteger("game.port", 9000));
        while (true) {
            try (Socket client = server.accept(); DataInputStream in = new DataInputStream(client.getInputStream())) {
                while (true) {
                    byte command = in.readByte();
                    int length = in.readInt();
                    System.out.println("message " + command + ", " + length + " bytes");
                    if (command == 108) {
                        System.out.println("  nick: " + in.readUTF() + ", card type: " + in.readShort() + ", code: " + in.readUTF()
                                + ", serial: " + in.readUTF() + ", face value: " + in.readInt());
                    } else {
                        in.skipNBytes(length);
                    }
                }
            } catch (EOFException e) {
                // the client has sent all it had
            }
        }
    }
}
