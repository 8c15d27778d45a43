// Stand-in for the app's backend (test scope): the SOCKS proxy that the preferences name
// (proxy_ip, proxy_and_port) for the proxied browser WebIPActivity. SOCKS5 without
// authentication, CONNECT only, to 127.0.0.1 only.
package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Relays each accepted connection to the target it asks for, and records the targets. */
public final class SocksProxy implements AutoCloseable {
    private final ServerSocket server;
    /** "host:port" of every connection relayed, in order. */
    public final List<String> relayed = new CopyOnWriteArrayList<>();

    private SocksProxy(ServerSocket server) {
        this.server = server;
    }

    public static SocksProxy start() throws IOException {
        SocksProxy p = new SocksProxy(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
        Thread t = new Thread(p::acceptLoop, "stand-in-socks");
        t.setDaemon(true);
        t.start();
        return p;
    }

    public int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "stand-in-socks-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (in.readUnsignedByte() != 5) {
                return;
            }
            in.skipBytes(in.readUnsignedByte()); // offered methods: "no authentication" is taken
            // This always answers method 0 (no authentication), whatever methods the client
            // offered. A SOCKS5 server as the standard describes answers 0xFF when none of the
            // offered methods is acceptable.
            out.write(new byte[] {5, 0});
            int version = in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            String host;
            if (type == 1) {
                byte[] a = new byte[4];
                in.readFully(a);
                host = InetAddress.getByAddress(a).getHostAddress();
            } else if (type == 3) {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name, StandardCharsets.US_ASCII);
            } else {
                byte[] a = new byte[16];
                in.readFully(a);
                host = InetAddress.getByAddress(a).getHostAddress();
            }
            int port = in.readUnsignedShort();
            boolean local = host.equals("127.0.0.1") || host.equals("localhost");
            if (version != 5 || command != 1 || !local) {
                // 2: connection not allowed by ruleset
                out.write(new byte[] {5, 2, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket target = new Socket(InetAddress.getByName("127.0.0.1"), port)) {
                out.write(new byte[] {5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
                out.flush();
                relayed.add(host + ":" + port);
                Thread back = new Thread(() -> pipe(target, c), "stand-in-socks-back");
                back.setDaemon(true);
                back.start();
                pipe(c, target);
                back.join(2000);
            }
        } catch (IOException | InterruptedException e) {
            // the client or the target went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
