/*
 * A stand-in of the store's two sites, for the tests and the start: the real ones can't be
 * reached here. One server on a free port of 127.0.0.1 answers GET /<site>/gp/product/<code> with
 * the product page that stubs/catalogue.tsv holds for that site and code, in the markup that
 * Main3Activity reads, and 404 where the site holds no such code; GET /images/<name> gets
 * stubs/placeholder.png, so that no page sends the app to an outside address.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StoreStub {

	private static String base;

	/**
	 * The product page address of a site ("com" or "in"), a code to follow; starts the stand-in
	 * on its first call.
	 */
	public static synchronized String site(String name) throws IOException {
		if (base == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", StoreStub::answer);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		return base + name + "/gp/product/";
	}

	static void answer(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		byte[] body = null;
		if (path.length == 3 && path[1].equals("images")) {
			body = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else if (path.length == 5) {
			for (String line : Files.readAllLines(Paths.get("stubs/catalogue.tsv"))) {
				String[] product = line.split("\t", -1);
				if (product[0].equals(path[1]) && product[1].equals(path[4]))
					body = page(product).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * A page from a catalogue line: site, code, title, image, sale price, standard price, rank.
	 * An empty price leaves its element out; sale prices split by ';' get a price element each.
	 */
	static String page(String[] product) {
		String heading = product[0].equals("com") ? "a-size-large a-spacing-none a-color-secondary" : "a-size-large a-spacing-none";
		String salePrices = "";
		for (String price : product[4].split(";"))
			salePrices += price.isEmpty() ? "" : "<span class=\"a-size-medium a-color-price\">" + price + "</span>";
		return "<html><body><h1 id=\"title\" class=\"" + heading + "\">" + product[2] + "</h1>"
				+ "<img data-old-hires=\"" + base + "images/" + product[3] + "\">"
				+ salePrices
				+ (product[5].isEmpty() ? "" : "<span class=\"a-text-strike\">" + product[5] + "</span>")
				+ "<ul><li id=\"SalesRank\">" + product[6] + "</li></ul></body></html>";
	}
}
