// Stands in for the app's backend server (and its image and page hosts): one process on 127.0.0.1 that the app
// reaches through the JVM proxy settings (http and https, see proxyThisJvm). State and answers: Backend.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身服务。请求可以是代理形式（请求行里是完整地址）或普通形式。
 * 图片：路径以图片扩展名结尾的给纯色 PNG；带参数 text 的（或 qrcode* 页面带参数 v 的）给该文字的二维码 PNG。
 * 种子数据：系统属性 backend.data，默认 stubs/host/backend-data.json（相对工作目录）。
 * https：代理的 CONNECT 隧道接到本服务的 https 端口，证书是构建时 keytool 生成的 target/backend-tls.p12（含应用的各个域名），
 * 同一个文件也作信任库。
 */
public class BackendServer {

    private static final String[] IMAGE_EXT = {".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"};
    private static final String KEYSTORE = "target/backend-tls.p12";
    private static final String KEYSTORE_PASSWORD = "backend";
    private static final int[] COLORS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final ExecutorService pool;
    private final Backend backend;
    private final Map<String, Map<String, String>> lastQueries = new ConcurrentHashMap<>();
    private final Map<String, Boolean> lastOverTls = new ConcurrentHashMap<>();

    private BackendServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptTunnels);
    }

    /** 启动服务，port 为 0 时取空闲端口 */
    public static BackendServer start(int port) {
        String file = System.getProperty("backend.data", "stubs/host/backend-data.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return new BackendServer(port, new Backend(JsonParser.parseReader(in).getAsJsonObject()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 把本 JVM 的 http、https 代理指向本服务，并信任它的证书 */
    public void proxyThisJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** 最近一次发给该手机号的短信验证码 */
    public String smsCode(String mobile) {
        return backend.smsCode(mobile);
    }

    /** 最近一次请求该路径（如 /w/shareMember.json）时的参数，没有请求过为 null */
    public Map<String, String> lastQuery(String path) {
        return lastQueries.get(path);
    }

    /** 最近一次请求该路径是否经由 https */
    public boolean lastOverTls(String path) {
        return Boolean.TRUE.equals(lastOverTls.get(path));
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on 127.0.0.1:" + server.port());
        System.out.println("[backend] point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.tunnel.getLocalPort()
                + " -Djavax.net.ssl.trustStore=" + KEYSTORE + " -Djavax.net.ssl.trustStorePassword=" + KEYSTORE_PASSWORD);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        String path = uri.getPath() == null ? "" : uri.getPath();
        Map<String, String> q = query(uri.getRawQuery());
        lastQueries.put(path, q);
        lastOverTls.put(path, ex instanceof HttpsExchange);
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        int status = 200;
        String type = "text/html;charset=UTF-8";
        byte[] body = new byte[0];
        try {
            if (q.containsKey("text") || name.startsWith("qrcode") && q.containsKey("v")) {
                type = "image/png";
                body = qr(q.containsKey("text") ? q.get("text") : q.get("v"));
            } else if (isImage(name)) {
                type = "image/png";
                body = placeholder(path);
            } else if (path.startsWith("/s/")) {
                String target = backend.shortTarget(path.substring(3));
                if (target == null) {
                    status = 404;
                } else {
                    status = 302;
                    ex.getResponseHeaders().set("Location", target);
                }
            } else if (path.endsWith(".json")) {
                JsonElement answer = backend.api(path, q);
                if (answer == null) {
                    status = 404;
                    JsonObject error = new JsonObject();
                    error.addProperty("success", false);
                    error.addProperty("message", "接口不存在");
                    answer = error;
                }
                type = "application/json;charset=UTF-8";
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                String page = backend.page(path, q);
                if (page == null) {
                    status = 404;
                    page = "<html><body><p>404 页面不存在</p></body></html>";
                }
                body = page.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | WriterException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain;charset=UTF-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
        // 验证码与授权码不写进日志
        String raw = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery().replaceAll("(^|&)((?:check)?[cC]ode)=[^&]*", "$1$2=***");
        System.out.println("[backend] " + ex.getRequestMethod() + (ex instanceof HttpsExchange ? " https://" : " http://") + host + path + raw + " -> " + status + " " + body.length + " B");
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            // 先让 JDK 的 TLS 完成初始化：Robolectric 在测试里把 Conscrypt 排在首位后，JDK TLS 的初始化会失败
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> connect(client));
            } catch (IOException ignored) {
                // 已关闭
            }
        }
    }

    /** 代理的 CONNECT：回 200，之后把两个方向的字节原样接到 https 端口 */
    private void connect(Socket client) {
        // Every CONNECT is tunnelled to this server's own https port, whatever host and port its
        // request line names, whereas an HTTP proxy opens the tunnel to the host named in that
        // line.
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                // Only CONNECT is served on this port: a plain request sent here gets 405 and is
                // not forwarded as an HTTP proxy would forward it.
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            pool.execute(() -> pipe(server, c));
            pipe(c, server);
        } catch (IOException ignored) {
            // 任一端断开即结束
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // 任一端断开即结束
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static boolean isImage(String name) {
        for (String ext : IMAGE_EXT) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /** 纯色占位图，颜色由路径决定 */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = COLORS[Math.floorMod(path.hashCode(), COLORS.length)];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    private static byte[] qr(String text) throws WriterException, IOException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
