// Stand-in for the app's backend (test scope): one HTTP request, parsed.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The parts of a request the endpoints read: path values, query, form fields, JSON body, parts. */
public final class Req {
    public final RecordedRequest raw;
    public final String method;
    public final String path;
    public final HttpUrl url;
    public final byte[] body;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public JsonElement json;
    public String[] groups = new String[0];
    public Model.User me;
    public String token;

    public static final class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    public Req(RecordedRequest raw) {
        this.raw = raw;
        this.method = raw.getMethod();
        this.url = raw.getRequestUrl();
        this.path = url == null ? "/" : url.encodedPath();
        this.body = raw.getBody().readByteArray();
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                String boundary = header("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
                parseMultipart(boundary);
            }
        } else if (!text.isBlank() && (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("["))) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                json = null;
            }
        }
        for (String name : url == null ? java.util.Set.<String>of() : url.queryParameterNames()) {
            form.putIfAbsent(name, url.queryParameter(name));
        }
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** A form or query value. */
    public String p(String name) {
        String v = form.get(name);
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v;
    }

    public String p(String name, String def) {
        String v = p(name);
        return v == null ? def : v;
    }

    public JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The n-th path value of the route pattern (1-based). */
    public String g(int n) {
        return groups[n - 1];
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = next - 2; // CRLF before the delimiter
            part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            if (part.name != null) {
                // A later part with the same name replaces the earlier one, while
                // multipart/form-data allows several parts, such as several files, under one name.
                parts.put(part.name, part);
                if (part.fileName == null) {
                    form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        // Only quoted parameter values are read here. A part whose name is an unquoted token,
        // which the Content-Disposition grammar allows, gets a null name and is dropped below.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
