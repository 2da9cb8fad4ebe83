// Stand-in for the update servers (not to be had): a small local HTTP server for the update check,
// the downloads and the update-club registration of Update.Control.UpdateFunktionen and
// Update.Model.Update_2. The update club is a paid subscription; this stand-in bills nothing and
// answers every registration as unpaid.
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Properties;

/**
 * Serves one folder, which holds the files of one program:
 * <ul>
 * <li>version.properties: {@code version} (newest version) and {@code full} (versions below it
 * need the full download);</li>
 * <li>&lt;identifier&gt;Update.zip and &lt;identifier&gt;Full.zip.</li>
 * </ul>
 * Paths: /checkUpdate.php answers {@code VERSION=<version>@@<full>@@<size update>@@<size full>},
 * /&lt;file&gt;.zip sends that file of the folder, /registerUpdateClub.php answers
 * {@code UNPAID}. The program finds the server through the system properties update.request.url,
 * update.download.url and update.club.url (see {@link #main(String[])}).
 */
public class UpdateServer {

    private final File folder;
    private final HttpServer server;
    private int registrations;

    /**
     * A server on the loopback address; port 0 takes a free port.
     */
    public UpdateServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base address, e.g. http://127.0.0.1:8123/
     */
    public String getURL() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/";
    }

    /**
     * Points the program of this JVM at the server.
     */
    public void setProperties() {
        System.setProperty("update.request.url", getURL() + "checkUpdate.php");
        System.setProperty("update.download.url", getURL());
        System.setProperty("update.club.url", getURL() + "registerUpdateClub.php");
    }

    /**
     * Number of club registrations received.
     */
    public synchronized int getRegistrations() {
        return registrations;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if ("checkUpdate.php".equals(name)) {
                send(exchange, 200, versionAnswer().getBytes("UTF-8"));
            } else if ("registerUpdateClub.php".equals(name)) {
                synchronized (this) {
                    registrations++;
                }
                send(exchange, 200, "UNPAID".getBytes("UTF-8"));
            } else if (name.endsWith(".zip") && new File(folder, name).isFile()) {
                sendFile(exchange, new File(folder, name));
            } else {
                send(exchange, 404, "not found".getBytes("UTF-8"));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The newest version, the version a full download is needed below, and the sizes of the
     * update and the full download of the folder.
     */
    private String versionAnswer() throws IOException {
        Properties version = new Properties();
        InputStream in = new FileInputStream(new File(folder, "version.properties"));
        try {
            version.load(in);
        } finally {
            in.close();
        }
        return "VERSION=" + version.getProperty("version", "") + "@@" + version.getProperty("full", "")
                + "@@" + size("Update.zip") + "@@" + size("Full.zip");
    }

    private long size(String ending) {
        String[] names = folder.list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(ending)) {
                return new File(folder, name).length();
            }
        }
        return 0;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, file.length());
        OutputStream out = exchange.getResponseBody();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Usage: UpdateServer FOLDER [PORT] (default port 8097). Prints the settings to start the
     * program with.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: updateserver.UpdateServer FOLDER [PORT]");
            System.exit(1);
        }
        UpdateServer server = new UpdateServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8097);
        server.start();
        System.out.println("Update server on " + server.getURL() + " for " + new File(args[0]).getAbsolutePath());
        System.out.println("-Dupdate.request.url=" + server.getURL() + "checkUpdate.php"
                + " -Dupdate.download.url=" + server.getURL()
                + " -Dupdate.club.url=" + server.getURL() + "registerUpdateClub.php");
    }
}
