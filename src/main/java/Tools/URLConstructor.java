package Tools;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * Setzt eine URL mit Parametern zusammen (basisUrl?name=wert&name=wert...),
 * ruft sie per HTTP-GET auf und liefert die Antwort des Servers als Text.
 */
public class URLConstructor {

    private static final String ENCODING = "UTF-8";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private String baseUrl;
    private StringBuilder parameters = new StringBuilder();

    public URLConstructor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Hängt einen Parameter an, der Wert wird URL-kodiert. Ein fehlender Wert (null) wird leer gesendet.
     */
    public void addParameter(String name, String value) {
        if (value == null) value = "";
        if (parameters.length() > 0) parameters.append('&');
        parameters.append(encode(name)).append('=').append(encode(value));
    }

    /** Ruft die URL auf und liefert die Antwort als Text, oder null bei jedem Fehler
     * (keine Verbindung, ungültige URL, HTTP-Status außerhalb 2xx)
     */
    public String connect() {
        URLConnection connection = null;
        try {
            connection = new URL(getFullUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);

            if (connection instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) connection).getResponseCode();
                if (status < 200 || status > 299) return null;
            }

            InputStream in = connection.getInputStream();
            try {
                Reader reader = new InputStreamReader(in, getCharset(connection.getContentType()));
                StringBuilder result = new StringBuilder();
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    result.append(buffer, 0, count);
                }
                return result.toString();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            System.err.println("Fehler beim Aufruf von " + baseUrl + ": " + e);
            return null;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /** Basis-URL mit allen Parametern
     */
    private String getFullUrl() {
        if (parameters.length() == 0) return baseUrl;
        String separator = baseUrl.indexOf('?') < 0 ? "?" : "&";
        return baseUrl + separator + parameters;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, ENCODING);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 gibt es in jeder Java-Umgebung
            throw new IllegalStateException(e);
        }
    }

    /** Zeichensatz aus dem Content-Type der Antwort, sonst UTF-8
     */
    private static String getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    String charset = part.substring("charset=".length()).replace("\"", "").trim();
                    if (Charset.isSupported(charset)) return charset;
                }
            }
        }
        return ENCODING;
    }
}
