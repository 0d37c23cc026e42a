// Stand-in for the app backend's certificate endpoint (GET /oaid/getFile?key=…), which can't be had
// here: an HTTP server on 127.0.0.1 that serves the PEM file it is given.
package oaid.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CertServer {
    private final HttpServer server;

    /** Starts serving pem on a free port of 127.0.0.1. */
    public CertServer(final Path pem) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oaid/getFile", exchange -> {
            byte[] body = Files.readAllBytes(pem);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to give the plugin's setBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
