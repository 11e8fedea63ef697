// Stand-in for the lottery's web site, which can't be reached here: a small HTTP server that
// serves the files of a folder at their paths (the query left aside) as text/html, 404 when there
// is none. Start: java stubs/site/SiteServer.java <folder> <port>
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A path such as /x.html, with a dot in front, resolves under the folder, and every file is sent
 * as text/html.
 */
public class SiteServer {

	/** Port 0 takes a free port: getAddress().getPort() tells which. */
	public static HttpServer start(String folder, int port) throws IOException {
		Path root = Paths.get(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve("." + exchange.getRequestURI().getPath());
			byte[] page = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
			if (page != null) {
				exchange.getResponseBody().write(page);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args[0], Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on http://localhost:" + server.getAddress().getPort());
	}
}
