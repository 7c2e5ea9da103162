// Stand-in for the app's web service at http://hymns.example, which can't be had here.
// GET /webservices/NAME.php answers NAME.json from the data folder, 404 when it has none;
// /nganapana/insertgcm.php?id=... appends the id to insertgcm.txt there and answers "Success",
// or "fail" without an id. Listens on port 80: java stubs/server/hymns/WebService.java stubs/sample
package hymns;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class WebService {

	public static HttpServer start(Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/webservices/", ex -> {
			String name = Path.of(ex.getRequestURI().getPath()).getFileName().toString();
			Path file = data.resolve(name.replaceFirst("\\.php$", ".json"));
			if (name.endsWith(".php") && Files.isRegularFile(file))
				send(ex, 200, Files.readString(file));
			else
				send(ex, 404, "Not found");
		});
		server.createContext("/nganapana/insertgcm.php", ex -> {
			String id = null;
			String query = ex.getRequestURI().getQuery();
			for (String pair : query == null ? new String[0] : query.split("&"))
				if (pair.startsWith("id=") && pair.length() > 3)
					id = pair.substring(3);
			if (id != null)
				Files.writeString(data.resolve("insertgcm.txt"), id + "\n",
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			send(ex, 200, id != null ? "Success" : "fail");
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]));
	}
}
