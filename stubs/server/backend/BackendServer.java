// Stand-in for the backend (stubs/): the app's server API on this machine, JDK only (com.sun.net.httpserver).
// Accounts come from a small text file (README, "Backend stand-in"); mails it would send are printed.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class BackendServer {
    public static final String DEFAULT_ACCOUNTS = "stubs/server/accounts.txt";
    public static final int FREE_UPLOADS = 10;

    static final class Account {
        String email, password, mfa, totpSecret;
        boolean verified;
        final Set<String> backupCodes = new LinkedHashSet<>();
    }

    static final class Session {
        final Account account;
        boolean pending;
        int uploads;
        String emailCode;
        long codeExpires;
        Session(Account account) { this.account = account; }
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Everything sent to the events, logs and feedback calls, as received. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    private final int freeUploads;
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: backend.BackendServer <port> [accounts file, default " + DEFAULT_ACCOUNTS + "]");
            System.exit(2);
        }
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_ACCOUNTS);
        BackendServer server = start(Integer.parseInt(args[0]), file, FREE_UPLOADS);
        System.out.println("[backend] listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) with the accounts of the file. */
    public static BackendServer start(int port, Path accountsFile, int freeUploads) throws IOException {
        return new BackendServer(port, accountsFile, freeUploads);
    }

    private BackendServer(int port, Path accountsFile, int freeUploads) throws IOException {
        this.freeUploads = freeUploads;
        for (String line : Files.readAllLines(accountsFile, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) continue;
            if (f.length != 5) throw new IOException("bad account line: " + line);
            Account a = new Account();
            a.email = f[0];
            a.password = f[1];
            a.verified = f[2].equals("yes");
            a.mfa = f[3].startsWith("totp:") ? "totp" : f[3];
            if (a.mfa.equals("totp")) a.totpSecret = f[3].substring(5);
            if (!f[4].equals("-")) a.backupCodes.addAll(Arrays.asList(f[4].split(",")));
            accounts.put(a.email.toLowerCase(), a);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/snips/") && images.containsKey(path.substring(7))) {
                send(ex, 200, "image/jpeg", images.get(path.substring(7)));
                return;
            }
            if (!path.startsWith("/api/")) {
                String page = "<!DOCTYPE html><html><head><title>Snip web app</title></head><body>"
                        + "<h1>Snip web app (stand-in)</h1><p>Page " + path.replace("<", "&lt;") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            switch (path) {
                case "/api/login": login(ex, Json.object(text)); break;
                case "/api/resend-verification": mail(ex, Json.object(text), "confirm your address at http://127.0.0.1:" + port() + "/verify?email="); break;
                case "/api/reset-password": mail(ex, Json.object(text), "set a new password at http://127.0.0.1:" + port() + "/reset?key=" + token() + "&email="); break;
                case "/api/mfa/verify": verifyMfa(ex, Json.object(text)); break;
                case "/api/mfa/backup-code": backupCode(ex, Json.object(text)); break;
                case "/api/mfa/resend-code": resendCode(ex); break;
                case "/api/events": keep(ex, events, "event", text); break;
                case "/api/logs": if (session(ex, false) != null) keep(ex, logs, "log", text); break;
                case "/api/feedback": if (session(ex, false) != null) keep(ex, feedback, "feedback", text); break;
                case "/api/snip": upload(ex, body); break;
                default: error(ex, 404, "NOT_FOUND", "No such call: " + path);
            }
        } catch (IllegalArgumentException | ClassCastException | IndexOutOfBoundsException e) {
            error(ex, 400, "BAD_REQUEST", "Bad request: " + e.getMessage());
        }
    }

    private void login(HttpExchange ex, Map<String, Object> req) throws IOException {
        Account a = accounts.get(String.valueOf(req.get("email")).toLowerCase());
        if (a == null || !a.password.equals(req.get("password"))) {
            error(ex, 400, "INVALID_CREDENTIALS", "Wrong email or password");
            return;
        }
        if (!a.verified) {
            error(ex, 403, "EMAIL_NOT_VERIFIED", "Please confirm your email address first");
            return;
        }
        String token = token();
        Session s = new Session(a);
        s.pending = !a.mfa.equals("none");
        tokens.put(token, s);
        if (a.mfa.equals("email")) newEmailCode(s);
        String message = s.pending ? "Enter your verification code" : "Logged in";
        send(ex, 200, Json.map("token", token, "message", message, "mfa_method", s.pending ? a.mfa : ""));
    }

    private void newEmailCode(Session s) {
        s.emailCode = String.format("%06d", random.nextInt(1_000_000));
        s.codeExpires = System.currentTimeMillis() + 10 * 60_000;
        System.out.println("[mail] to " + s.account.email + ": your verification code is " + s.emailCode);
    }

    private void verifyMfa(HttpExchange ex, Map<String, Object> req) throws IOException {
        Session s = session(ex, true);
        if (s == null) return;
        String code = String.valueOf(req.get("pass_code")).trim();
        boolean ok = s.account.mfa.equals("totp")
                ? Totp.verify(s.account.totpSecret, code, Instant.now().getEpochSecond())
                : code.equals(s.emailCode) && System.currentTimeMillis() < s.codeExpires;
        if (!ok) {
            error(ex, 400, "INVALID_CODE", "The code is not correct");
            return;
        }
        s.pending = false;
        s.emailCode = null;
        send(ex, 200, Json.map("success", true));
    }

    private void backupCode(HttpExchange ex, Map<String, Object> req) throws IOException {
        Session s = session(ex, true);
        if (s == null) return;
        // Each backup code works once.
        if (!s.account.backupCodes.remove(String.valueOf(req.get("backup_code")).trim().toUpperCase())) {
            error(ex, 400, "INVALID_CODE", "The backup code is not correct or was used");
            return;
        }
        s.pending = false;
        send(ex, 200, Json.map("success", true));
    }

    private void resendCode(HttpExchange ex) throws IOException {
        Session s = session(ex, true);
        if (s == null) return;
        boolean byMail = s.pending && s.account.mfa.equals("email");
        if (byMail) newEmailCode(s);
        send(ex, 200, Json.map("success", byMail));
    }

    private void mail(HttpExchange ex, Map<String, Object> req, String text) throws IOException {
        Account a = accounts.get(String.valueOf(req.get("email")).toLowerCase());
        if (a != null) System.out.println("[mail] to " + a.email + ": " + text + a.email);
        send(ex, 200, Json.map("message", "If the account exists, an email is on its way"));
    }

    private void keep(HttpExchange ex, List<String> list, String kind, String text) throws IOException {
        Json.parse(text);
        list.add(text);
        System.out.println("[" + kind + "] " + text);
        send(ex, 200, Json.map("message", ""));
    }

    @SuppressWarnings("unchecked")
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Session s = session(ex, false);
        if (s == null) return;
        if (s.uploads >= freeUploads) {
            error(ex, 403, "SNIP_MAX_LIMIT", "The free plan allows " + freeUploads + " snips");
            return;
        }
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        Map<String, Object> options = Json.object(new String(parts.get("options_json"), StandardCharsets.UTF_8));
        byte[] file = parts.get("file");
        BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) {
            error(ex, 400, "INVALID_IMAGE", "The file part is not a readable image");
            return;
        }
        s.uploads++;
        Map<String, Object> config = (Map<String, Object>) options.get("config");
        Map<String, Object> metadata = (Map<String, Object>) options.get("metadata");
        List<Object> display = (List<Object>) config.get("math_display_delimiters");
        String mode = metadata == null ? "unknown" : String.valueOf(metadata.get("input_type"));
        String latex = "\\text{" + image.getWidth() + " \\times " + image.getHeight() + " image, " + mode + "}";
        String id = token();
        images.put(id, file);
        String now = Instant.now().toString();
        Map<String, Object> info = Json.map("url", "http://127.0.0.1:" + port() + "/snips/" + id,
                "filesize", file.length, "width", image.getWidth(), "height", image.getHeight());
        Map<String, Object> original = Json.map("fullsize", info, "thumbnail", info);
        send(ex, 200, Json.map("confidence", 1.0, "created_at", now, "status", "done", "detection_list", List.of(),
                "errors", List.of(), "id", id, "images", Json.map("original", original, "rendered", original),
                "latex", latex, "modified_at", now, "text", display.get(0) + latex + display.get(1),
                "auto_rotate_confidence", 0.0));
    }

    /** Splits multipart/form-data into its parts by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) throw new IllegalArgumentException("not multipart");
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The session of the request's token cookie, or null after answering 401 INVALID_ACCESS_TOKEN. */
    private Session session(HttpExchange ex, boolean pendingAllowed) throws IOException {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        Session s = null;
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                c = c.trim();
                if (c.startsWith("token=")) s = tokens.get(c.substring(6));
            }
        }
        if (s == null || (s.pending && !pendingAllowed)) {
            error(ex, 401, "INVALID_ACCESS_TOKEN", "Please log in again");
            return null;
        }
        return s;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static void error(HttpExchange ex, int code, String id, String message) throws IOException {
        send(ex, code, Json.map("errors", List.of(Json.map("id", id, "message", message))));
    }

    private static void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json", Json.write(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }
}
