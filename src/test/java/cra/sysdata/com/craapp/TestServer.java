package cra.sysdata.com.craapp;

import java.io.IOException;

import server.MockServer;

/** The server stand-in, started once in this process on a free port. */
final class TestServer {
    private static int port;

    private TestServer() {
    }

    static synchronized int port() {
        if (port == 0) {
            try {
                port = MockServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return port;
    }
}
