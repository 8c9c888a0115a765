/*
 * Stand-in for the two transliteration services that WebConvertGoogleCGI asks; they can't be
 * reached here. It runs on this machine and answers both forms with candidates computed from the
 * text it is given: the text is cut into segments after each particle, and each segment is offered
 * as given and in katakana.
 *   /transliterate?langpair=ja-Hira|ja&text=…  one line of JSON, UTF-8:
 *       [["segment",["candidate",…]],…]
 *   /api/?string=…                              EUC-JP, a line a segment, candidates tab-separated
 * Start it with  java -cp target/classes webconvert.WebConvertServer 8771
 */
package webconvert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads request lines itself: the Google form's query holds a bare '|', which stricter HTTP servers refuse. */
public class WebConvertServer {

  private static final String PARTICLES = "はをがにでともへ";

  private final ServerSocket socket;

  public WebConvertServer(int port) throws IOException {
    socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  public WebConvertServer start() {
    Thread thread = new Thread(() -> {
      while (!socket.isClosed()) {
        try (Socket client = socket.accept()) {
          serve(client);
        } catch (IOException | RuntimeException e) {
          // closed, or the client went away: serve the next one
        }
      }
    });
    thread.setDaemon(true);
    thread.start();
    return this;
  }

  public void stop() throws IOException {
    socket.close();
  }

  private static void serve(Socket client) throws IOException {
    BufferedReader in = new BufferedReader(
        new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
    String[] request = in.readLine().split(" ");
    // The headers are read too: a socket closed with unread input may reset the answer.
    for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
    }
    String target = request[1];
    String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
    String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
    String body;
    Charset charset;
    if (path.equals("/transliterate")) {
      StringBuilder json = new StringBuilder("[");
      for (String segment : segments(param(query, "text"))) {
        json.append(json.length() > 1 ? "," : "").append("[\"").append(segment).append("\",[");
        List<String> candidates = candidates(segment);
        for (int i = 0; i < candidates.size(); i++) {
          json.append(i > 0 ? "," : "").append('"').append(candidates.get(i)).append('"');
        }
        json.append("]]");
      }
      body = json.append("]\n").toString();
      charset = StandardCharsets.UTF_8;
    } else if (path.equals("/api/")) {
      StringBuilder lines = new StringBuilder();
      for (String segment : segments(param(query, "string"))) {
        lines.append(String.join("\t", candidates(segment))).append("\t\n");
      }
      body = lines.toString();
      charset = Charset.forName("EUC-JP");
    } else {
      body = "";
      charset = StandardCharsets.UTF_8;
    }
    byte[] bytes = body.getBytes(charset);
    OutputStream out = client.getOutputStream();
    out.write(((path.equals("/transliterate") || path.equals("/api/") ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found")
        + "\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    out.write(bytes);
    out.flush();
  }

  /** The text cut after each particle that has more text behind it. */
  static List<String> segments(String text) {
    List<String> segments = new ArrayList<>();
    int start = 0;
    for (int i = 0; i < text.length() - 1; i++) {
      if (i > start && PARTICLES.indexOf(text.charAt(i)) >= 0) {
        segments.add(text.substring(start, i + 1));
        start = i + 1;
      }
    }
    segments.add(text.substring(start));
    return segments;
  }

  /** The segment as given, then in katakana when that differs. */
  static List<String> candidates(String segment) {
    List<String> candidates = new ArrayList<>();
    candidates.add(segment);
    StringBuilder katakana = new StringBuilder();
    for (char c : segment.toCharArray()) {
      katakana.append(c >= 'ぁ' && c <= 'ゖ' ? (char) (c + ('ァ' - 'ぁ')) : c);
    }
    if (!katakana.toString().equals(segment)) {
      candidates.add(katakana.toString());
    }
    return candidates;
  }

  private static String param(String query, String name) throws IOException {
    for (String pair : query.split("&")) {
      if (pair.startsWith(name + "=")) {
        return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
      }
    }
    return "";
  }

  public static void main(String[] args) throws Exception {
    new WebConvertServer(args.length > 0 ? Integer.parseInt(args[0]) : 8771).start();
    Thread.currentThread().join();
  }
}
