/*
 * Stand-in for the maker's update site (http://www.tailace.com/pixelace/version.txt), which can't be reached here.
 * It serves the given version number as plain text on 127.0.0.1, at any path:
 *
 *     java stubs/update-server/UpdateServer.java PORT VERSION
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws Exception {
		final byte[] version = (args[1] + "\n").getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", new HttpHandler() {

			public void handle(HttpExchange exchange) throws java.io.IOException {
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
				exchange.sendResponseHeaders(200, version.length);
				OutputStream body = exchange.getResponseBody();
				body.write(version);
				body.close();
			}
		});
		server.start();
		System.out.println("Serving version " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
	}
}
