package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request as the app sent it: query, form (url-encoded or multipart) or JSON body, all read as params. */
public final class Request {
    private final String method;
    private final String path;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<byte[]>> fileLists = new LinkedHashMap<>();

    Request(String method, String path, String query, String contentType, InputStream in) throws Exception {
        this.method = method;
        this.path = path;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        body = out.toByteArray();
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json")) {
            Object json = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
                fileLists.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public String method() {
        return method;
    }

    /** The path after the server's root, e.g. "app-server/homePage/mobile/homePageTwo". */
    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    public Map<String, String> params() {
        return params;
    }

    /** Uploaded files of a multipart request, by field name (the last one where a name repeats). */
    public Map<String, byte[]> files() {
        return files;
    }

    /** Every file uploaded under one field name, in the order sent. */
    public List<byte[]> files(String name) {
        return fileLists.getOrDefault(name, Collections.emptyList());
    }

    public byte[] body() {
        return body;
    }
}
