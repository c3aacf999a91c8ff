/*
 * Stand-in for the app maker's web service, which cannot be had: the cloud account (User_login.aspx,
 * post_data.aspx, Modify_pwd.aspx, Modify_info.aspx), the remote backup (user_control.aspx), the feedback
 * messages (user_msg.aspx), the upload of found remotes (user_add.aspx), the error log (log.aspx), the
 * update files (TC.htm, TCen.htm, T800.apk, tsg_temp.rar) and the pages the app opens in the browser
 * (privacy.htm, buy_yun.htm, buy_ws.htm). One HTTP server on 127.0.0.1:80 (the JDK's
 * com.sun.net.httpserver) serves every host the app names; stubs/hosts maps those hosts here.
 *
 * Form posts answer text/plain in UTF-8, in the formats the app parses (status "1" ok, "2" refused; an
 * error while handling answers HTTP 500). The state (users, their info, backed-up remotes, feedback
 * messages, uploads, log lines) lives in a Properties object, saved after every change to
 * target/webservice/state.properties (system property webservice.state) and read back at start; a
 * change that cannot be saved is not kept and answers 500. A demo account (demo_user, any password)
 * holds one made-up remote. The update files are served as they are, by file name, from
 * stubs/webservice/files (system property webservice.files): TC.htm and TCen.htm hold one line,
 * appVersion|appTime|appDetail|noticeTime|noticeText|noticeLink|libraryVersion|libraryTime|libraryDetail;
 * as shipped nothing is newer than the app (1.0, library 67) and there is no notice (the notice time
 * 2014-03-16 09:21:15 is the one the app skips). A newer library goes there as tsg_temp.rar (a raw SQLite
 * file), a newer app as T800.apk. The operator writes a reply to a user's feedback with POST /reply.aspx
 * (txtUser_name, reply_text); GET user_add.aspx and GET log.aspx list what was kept.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class WebServiceStandIn implements HttpHandler {
   /** The running server, kept JVM-wide so that a second class loader (a test sandbox) finds it too. */
   private static final String SERVER = "webservice.standin.server";
   private static final String DEMO = "demo_user";

   private static Properties state;

   public static void main(String[] args) throws IOException {
      start();
      System.out.println("web-service stand-in listening on http://127.0.0.1:80/");
   }

   /** Starts the server unless it already runs in this JVM. */
   public static synchronized void start() throws IOException {
      if (System.getProperties().get(SERVER) != null) {
         return;
      }
      if (state == null) {
         state = load();
      }
      HttpServer server;
      try {
         server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
      } catch (BindException e) {
         throw new IOException("127.0.0.1:80 is taken (the stand-in needs that port, and root or "
               + "CAP_NET_BIND_SERVICE)", e);
      }
      server.createContext("/", new WebServiceStandIn());
      server.start();
      System.getProperties().put(SERVER, server);
   }

   /** Stops the server; the state stays for the next start. */
   public static synchronized void stop() {
      Object server = System.getProperties().remove(SERVER);
      if (server != null) {
         ((HttpServer) server).stop(0);
      }
   }

   private static File stateFile() {
      return new File(System.getProperty("webservice.state", "target/webservice/state.properties"));
   }

   private static Properties load() throws IOException {
      Properties loaded = new Properties();
      File file = stateFile();
      if (file.isFile()) {
         try (InputStream in = new FileInputStream(file)) {
            loaded.load(in);
         }
      }
      if (loaded.getProperty("remotes." + DEMO) == null) {
         // The demo account's remote, as the app's backup writes one: a TV learned by hand (come_from 2).
         String codes = "";
         String[][] keys = {{"电源", "Power", "10EF"}, {"静音", "Mute", "906F"}, {"频道+", "CH+", "00FF"},
               {"频道-", "CH-", "807F"}, {"音量+", "VOL+", "40BF"}, {"音量-", "VOL-", "C03F"}};
         String ch = "", en = "", notes = "";
         for (String[] key : keys) {
            ch += key[0] + "$$";
            en += key[1] + "$$";
            codes += "05AA55011515153FAD200020DF" + key[2] + "$$";
            notes += key[0] + "$$";
         }
         loaded.setProperty("remotes." + DEMO, "1");
         loaded.setProperty("remote." + DEMO + ".1", DEMO + "##DEMO0TV0REMOTE00001##DEMO0TV0KEYS0000001##Demo##演示##1"
               + "##Demo TV##演示电视##DM-T01##1##2## ##" + ch + "##" + en + "##" + codes + "##" + notes
               + "##2026-12-16 12:00:00##");
         loaded.setProperty("time." + DEMO, "2026-12-16 12:00:00");
      }
      return loaded;
   }

   @Override
   public void handle(HttpExchange exchange) throws IOException {
      int status = 200;
      byte[] body;
      String type = "text/plain; charset=utf-8";
      try {
         String path = exchange.getRequestURI().getPath();
         String name = path.substring(path.lastIndexOf('/') + 1);
         if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parse(readAll(exchange.getRequestBody()));
            synchronized (WebServiceStandIn.class) {
               Properties next = (Properties) state.clone();
               String answer = answer(name.toLowerCase(), form, next);
               if (answer == null) {
                  status = 404;
                  answer = "no such page";
               } else if (!next.equals(state)) {
                  save(next);
                  state = next;
               }
               body = answer.getBytes("UTF-8");
            }
         } else if (name.equalsIgnoreCase("user_add.aspx") || name.equalsIgnoreCase("log.aspx")) {
            body = list(name.equalsIgnoreCase("log.aspx") ? "log" : "upload").getBytes("UTF-8");
         } else {
            File file = new File(System.getProperty("webservice.files", "stubs/webservice/files"), name);
            if (name.isEmpty() || !file.isFile()) {
               status = 404;
               body = "no such file".getBytes("UTF-8");
            } else {
               body = Files.readAllBytes(file.toPath());
               type = name.endsWith(".htm") ? "text/html; charset=utf-8" : "application/octet-stream";
            }
         }
      } catch (Exception e) {
         status = 500;
         body = String.valueOf(e).getBytes("UTF-8");
      }
      exchange.getResponseHeaders().set("Content-Type", type);
      exchange.sendResponseHeaders(status, body.length);
      OutputStream out = exchange.getResponseBody();
      out.write(body);
      out.close();
   }

   /** The reply to one form post to page, changing s; null for a page the service does not have. */
   private static String answer(String page, Map<String, String> form, Properties s) {
      String user = value(form, "txtUser_name");
      String password = value(form, "txtPassword");
      boolean known = s.getProperty("password." + user) != null && s.getProperty("password." + user).equals(password)
            || DEMO.equals(user);
      if (page.equals("user_login.aspx")) {
         // Six '|' fields: status, real name, phone, email, address, and 0.
         return known ? "1|" + s.getProperty("info." + user, "|||") + "|0" : "2";
      } else if (page.equals("post_data.aspx")) {
         if (s.getProperty("password." + user) != null || DEMO.equals(user)) {
            return "2";
         }
         s.setProperty("password." + user, password);
         return "1";
      } else if (page.equals("modify_pwd.aspx")) {
         if (!known) {
            return "2";
         }
         s.setProperty("password." + user, value(form, "txtNewPassword"));
         return "1";
      } else if (page.equals("modify_info.aspx")) {
         if (!known) {
            return "2";
         }
         s.setProperty("info." + user, value(form, "txtReal_name") + "|" + value(form, "txtTel") + "|"
               + value(form, "txtEmail") + "|" + value(form, "txtAddress"));
         return "1";
      } else if (page.equals("user_msg.aspx")) {
         return known ? message(user, value(form, "action_value"), value(form, "control_data_value"), s) : "2";
      } else if (page.equals("user_control.aspx")) {
         return known ? remotes(user, value(form, "action_value"), value(form, "control_data_value"), s) : "2";
      } else if (page.equals("reply.aspx")) {
         String record = s.getProperty("msg." + user);
         if (record == null) {
            return "2";
         }
         String[] f = record.split("\\|\\|", -1);
         f[6] = "1";
         f[7] = now();
         f[8] = value(form, "reply_text");
         f[9] = "0";
         s.setProperty("msg." + user, join(f, "||", 0));
         return "1";
      } else if (page.equals("user_add.aspx")) {
         return keep("upload", user + ": " + value(form, "get_data"), s);
      } else if (page.equals("log.aspx")) {
         return keep("log", value(form, "type") + ": " + value(form, "text_msg"), s);
      }
      return null;
   }

   /**
    * Feedback. A user has one message: id||user||type||detail||time||contact||replied||reply time||reply
    * text||read, where id is 1. add (id 0 from the app) replaces it; get answers it; read marks the reply read.
    */
   private static String message(String user, String action, String data, Properties s) {
      if (action.equals("add")) {
         String[] f = data.split("\\|\\|", -1);
         s.setProperty("msg." + user, "1||" + user + "||" + Integer.parseInt(f[2].trim()) + "||" + f[3] + "||" + now()
               + "||" + f[5] + "||0||||||0");
      } else if (action.equals("read") && s.getProperty("msg." + user) != null) {
         String[] f = s.getProperty("msg." + user).split("\\|\\|", -1);
         f[9] = "1";
         s.setProperty("msg." + user, join(f, "||", 0));
      } else if (!action.equals("get") && !action.equals("read")) {
         return "2";
      }
      String record = s.getProperty("msg." + user);
      return record == null ? "1||0" : "1||" + record;
   }

   /**
    * Backed-up remotes, numbered 1..n per user, each kept as the app wrote it:
    * user##device_ID##define_ID##brand_en##brand_ch##control_type##name_en##name_ch##...##update_time##.
    * check/list: 1||n||ids||time (" " for none); del: wipe, then keep this one; add: keep it;
    * get/imp: 1||1|| and the record as the restore reads it (no user; name_ch before name_en).
    */
   private static String remotes(String user, String action, String data, Properties s) {
      int count = Integer.parseInt(s.getProperty("remotes." + user, "0"));
      if (action.equals("check") || action.equals("list")) {
         String ids = "";
         for (int i = 1; i <= count; i++) {
            ids += (i > 1 ? "##" : "") + i;
         }
         return "1||" + count + "||" + (count == 0 ? " " : ids) + "||" + s.getProperty("time." + user, " ");
      } else if (action.equals("del") || action.equals("add")) {
         if (action.equals("del")) {
            for (int i = 1; i <= count; i++) {
               s.remove("remote." + user + "." + i);
            }
            count = 0;
         }
         count++;
         s.setProperty("remote." + user + "." + count, data);
         s.setProperty("remotes." + user, String.valueOf(count));
         s.setProperty("time." + user, now());
         return "1||1||" + count;
      } else if (action.equals("get") || action.equals("imp")) {
         String record = s.getProperty("remote." + user + "." + data);
         if (record == null) {
            return "2";
         }
         String[] f = record.split("##", -1);
         if (f.length > 7) {
            String nameEn = f[6];
            f[6] = f[7];
            f[7] = nameEn;
         }
         return "1||1||" + join(f, "##", 1);
      }
      return "2";
   }

   private static String keep(String kind, String line, Properties s) {
      int count = Integer.parseInt(s.getProperty(kind + "s", "0")) + 1;
      s.setProperty(kind + "s", String.valueOf(count));
      s.setProperty(kind + "." + count, now() + " " + line);
      return "1";
   }

   private static synchronized String list(String kind) {
      StringBuilder lines = new StringBuilder();
      int count = Integer.parseInt(state.getProperty(kind + "s", "0"));
      for (int i = 1; i <= count; i++) {
         lines.append(state.getProperty(kind + "." + i)).append('\n');
      }
      return lines.toString();
   }

   private static void save(Properties next) throws IOException {
      File file = stateFile();
      if (file.getParentFile() != null) {
         file.getParentFile().mkdirs();
      }
      try (OutputStream out = new FileOutputStream(file)) {
         next.store(out, "web-service stand-in state");
      }
   }

   private static String value(Map<String, String> form, String key) {
      String value = form.get(key);
      return value == null ? "" : value;
   }

   private static String join(String[] parts, String separator, int from) {
      StringBuilder joined = new StringBuilder();
      for (int i = from; i < parts.length; i++) {
         joined.append(i > from ? separator : "").append(parts[i]);
      }
      return joined.toString();
   }

   private static String now() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
   }

   private static Map<String, String> parse(String body) throws IOException {
      Map<String, String> form = new HashMap<String, String>();
      for (String pair : body.split("&")) {
         int eq = pair.indexOf('=');
         if (eq > 0) {
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
         }
      }
      return form;
   }

   private static String readAll(InputStream in) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
         bytes.write(buffer, 0, n);
      }
      return bytes.toString("UTF-8");
   }
}
