/*
 * Stand-in for the report server that the survey (AsyncSegment) and the student unlock
 * (AuthReportTask) send to. The real server can't be had here; this one runs on
 * this machine and keeps every request it receives. Start it with
 *   java -cp target/classes reportserver.ReportServer 8770
 * The app finds it through the string resource report_server_url.
 */
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {

  private final HttpServer server;
  private final List<String> received = new CopyOnWriteArrayList<>();

  /** Listens on localhost at {@code port}; each request's decoded query and body is kept. */
  public ReportServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      String query = exchange.getRequestURI().getRawQuery();
      String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
      String report = exchange.getRequestURI().getPath()
          + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8"))
          + (body.isEmpty() ? "" : " " + URLDecoder.decode(body, "UTF-8"));
      received.add(report);
      System.out.println("report: " + report);
      byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
  }

  public ReportServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** What has arrived so far: the path, the decoded query after '?', the decoded body after a space. */
  public List<String> received() {
    return received;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  public static void main(String[] args) throws IOException {
    new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8770).start();
  }
}
