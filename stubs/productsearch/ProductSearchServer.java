/*
 * Stand-in for the online product search that the collector wizard calls
 * (Modules.Collector.Model.AmazonSearch): a small HTTP server on this machine that answers the
 * ItemLookup (by ISBN) and ItemSearch (by keywords and search index) requests from the catalogue
 * file katalog.txt of its folder, in the XML that AmazonSearch parses, and serves the cover
 * pictures of the folder covers/. The wizard finds it through the setting productsearch.host.
 *
 *   java -cp target/classes productsearch.ProductSearchServer [port] [folder]
 *
 * Default port 8089, default folder stubs/productsearch.
 */
package productsearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers lookup and keyword-search requests on the loopback address from a tab-separated
 * catalogue, and serves cover files by name. A request whose path ends in /onca/xml is parsed by
 * query, answered by respond, and sent as XML. respond rereads katalog.txt through catalogue on
 * each lookup or search, so edits to the file apply without a restart. el escapes each value and
 * skips fields marked "-".
 */
public class ProductSearchServer {

    private final HttpServer server;
    private final File folder;

    public ProductSearchServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                answer(ex);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port the server listens on (useful when started with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/covers/")) {
                File f = new File(new File(folder, "covers"), new File(path).getName());
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                }
            } else if (path.endsWith("/onca/xml")) {
                // Only Operation, ItemId, IdType, Keywords, SearchIndex and ResponseGroup are
                // read, and signing parameters such as AWSAccessKeyId, Signature and Timestamp are
                // ignored; the public service rejects requests that lack a valid signature.
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                String xml = respond(q, base);
                send(ex, xml == null ? 400 : 200, "text/xml; charset=UTF-8",
                        (xml == null ? "" : xml).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** Builds the XML answer for one request, or null for an unknown operation. */
    String respond(Map<String, String> q, String base) throws IOException {
        String op = q.get("Operation");
        List<String[]> hits = new ArrayList<String[]>();
        String root;
        if ("ItemLookup".equals(op)) {
            root = "ItemLookupResponse";
            String id = q.get("ItemId");
            boolean ean = "EAN".equals(q.get("IdType"));
            for (String[] p : catalogue()) {
                if (id != null && id.equals(ean ? p[2] : p[1])) {
                    hits.add(p);
                }
            }
        } else if ("ItemSearch".equals(op)) {
            root = "ItemSearchResponse";
            String words = norm(q.get("Keywords"));
            String index = q.get("SearchIndex");
            for (String[] p : catalogue()) {
                boolean inIndex = index == null || index.isEmpty() || index.equals(p[0]);
                if (inIndex && !words.isEmpty() && (norm(p[3]).contains(words) || norm(p[4]).contains(words))) {
                    hits.add(p);
                }
            }
        } else {
            return null;
        }
        boolean medium = "Medium".equals(q.get("ResponseGroup"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        // Every hit goes into one answer with no paging, unlike the public search, which returns
        // at most ten items per page.
        sb.append("<").append(root).append("><Items><TotalResults>").append(hits.size()).append("</TotalResults>");
        for (String[] p : hits) {
            sb.append("<Item>");
            el(sb, "DetailPageURL", base + "/detail/" + p[2]);
            sb.append("<LargeImage>");
            el(sb, "URL", base + "/covers/" + p[11]);
            sb.append("</LargeImage><ItemAttributes>");
            el(sb, "Creator", p[4]);
            el(sb, "Manufacturer", p[5]);
            el(sb, "Title", p[3]);
            if (medium) {
                el(sb, "ISBN", p[1]);
                el(sb, "EAN", p[2]);
                el(sb, "PublicationDate", p[6]);
                el(sb, "NumberOfPages", p[7]);
                el(sb, "Edition", p[8]);
                el(sb, "Binding", p[9]);
            }
            sb.append("</ItemAttributes>");
            if (medium) {
                sb.append("<OfferSummary><LowestCollectiblePrice>");
                el(sb, "FormattedPrice", p[10]);
                sb.append("</LowestCollectiblePrice></OfferSummary>");
            }
            sb.append("</Item>");
        }
        sb.append("</Items></").append(root).append(">");
        return sb.toString();
    }

    /** The products of katalog.txt, one String[12] each; "-" marks an empty field. */
    private List<String[]> catalogue() throws IOException {
        List<String[]> list = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(folder, "katalog.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] p = line.split("\t");
            if (p.length == 12) {
                list.add(p);
            }
        }
        return list;
    }

    private static void el(StringBuilder sb, String name, String value) {
        if (value == null || value.equals("-")) {
            return;
        }
        String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        sb.append('<').append(name).append('>').append(v).append("</").append(name).append('>');
    }

    /** Lower case without blanks and hyphens: the wizard drops both from the search term. */
    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase().replace(" ", "").replace("-", "");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/productsearch");
        ProductSearchServer s = new ProductSearchServer(port, folder);
        s.start();
        System.out.println("product search on 127.0.0.1:" + s.getPort() + " from " + folder.getAbsolutePath());
    }
}
