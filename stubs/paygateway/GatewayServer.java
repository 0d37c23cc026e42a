// Stand-in for the pay gateway (a billing service), which can't be had here: an HTTP server on
// 127.0.0.1 that answers every trade request unpaid.
package paygateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GatewayServer {
    private final HttpServer server;

    /** Starts serving on a free port of 127.0.0.1. */
    public GatewayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            byte[] body = answer(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The reply to a trade request at path ("/record/info" or "/pay"): unpaid. */
    protected String answer(String path) {
        return "{\"code\":\"P00001\",\"msg\":\"Trade not paid\"}";
    }

    /** The gateway URL to give the SDK ("paytypesdk.gateway"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
