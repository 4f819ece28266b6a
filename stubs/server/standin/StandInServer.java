/*
 * STAND-IN, not the shop's back end: a small HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1:8790 that answers the app's remote calls from its own data (seed.json, see Store):
 *   /AppsFunc.asmx    the AppsFunc SOAP service (AppsFuncService)
 *   /taw/, /pos/      the TAWService / POSService / Crm01Srv JSON services (JsonServices)
 *   /images/...png    a small PNG of one plain colour: the 6 hex digits after the last '_' of the
 *                     name, or a colour made from the path
 *   /update/version   the newest versionCode of the app, as plain text
 * Tests call start() before the app needs it; on its own:
 *   mvn -q exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

    public static final int PORT = 8790;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static HttpServer server;
    private static final Map<String, byte[]> pngs = new HashMap<String, byte[]>();

    /**
     * Starts the server once per JVM (per class loader); does nothing when it runs already or when
     * something else serves the port, e.g. the server started by another Robolectric sandbox.
     */
    public static synchronized void start() {
        if (server != null) return;
        try {
            // loaded first, so Store.get() holds the seed data even when another process serves the port
            if (Store.get() == null) Store.set(Store.load());
            final Store store = Store.get();
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/AppsFunc.asmx", new AppsFuncService(store));
            s.createContext("/images/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    String path = ex.getRequestURI().getPath();
                    send(ex, path.endsWith(".png") ? 200 : 404, "image/png", png(path));
                }
            });
            s.createContext("/update/version", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    send(ex, 200, "text/plain", String.valueOf(store.seed.optInt("appVersion")).getBytes("UTF-8"));
                }
            });
            HttpHandler json = new JsonServices(store);
            s.createContext("/taw/", json);
            s.createContext("/pos/", json);
            // started from a daemon thread, the server's dispatcher thread is a daemon too and a test JVM can end
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    s.start();
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
        } catch (BindException e) {
            // the port is served already
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static synchronized byte[] png(String path) throws IOException {
        byte[] b = pngs.get(path);
        if (b == null) {
            String name = path.replaceAll("^.*/|\\.png$", "");
            String hex = name.substring(name.lastIndexOf('_') + 1);
            int rgb = hex.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(hex, 16) : path.hashCode() & 0xFFFFFF;
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++)
                for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pngs.put(path, b = out.toByteArray());
        }
        return b;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) {
            System.out.println("Port " + PORT + " is served already.");
            return;
        }
        System.out.println("Stand-in server on " + BASE + "/ (Ctrl-C ends it)");
        Thread.currentThread().join();
    }
}
