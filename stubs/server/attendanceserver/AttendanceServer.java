// Stand-in for the company's attendance server, which can't be reached here; see README.md.
package attendanceserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the company's attendance server, which can't be reached here: the endpoints of the
 * app's ApiInterface on the JDK's HTTP server, on localhost. Its data lives in memory, seeded from
 * a JSON file (stubs/server/seed.json): one company account, its user, sites, roles, skills and
 * shift; staff and attendance come from the app. Mails (attendance reports) are files in an outbox
 * folder. The company's plan is unpaid: every endpoint but login then answers with meta status 400.
 *
 * Run: java attendanceserver.AttendanceServer [port (8080)] [seed file] [outbox folder]
 */
public class AttendanceServer {
    private static final String EXPIRED = "Your company's subscription has expired. Please renew it to get the latest data.";
    private final HttpServer server;
    private final JsonObject seed;
    private final File outbox;
    private final ZoneId zone = ZoneId.systemDefault();
    private final Map<String, JsonObject> staff = new LinkedHashMap<>();
    private final Map<String, JsonObject> attendance = new LinkedHashMap<>();
    private volatile boolean paid;

    public AttendanceServer(int port, File seedFile, File outbox) throws IOException {
        this.seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.outbox = outbox;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        File outbox = new File(args.length > 2 ? args[2] : "target/outbox");
        AttendanceServer server = new AttendanceServer(port, seed, outbox);
        server.start();
        System.out.println("Attendance server stand-in on http://localhost:" + server.getPort() + "/ (outbox: " + outbox + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The company's plan; unpaid from the start. Only tests call this.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            JsonObject account = seed.getAsJsonObject("account");
            if (!account.get("email").getAsString().equals(exchange.getRequestHeaders().getFirst("email"))
                    || !account.get("password").getAsString().equals(exchange.getRequestHeaders().getFirst("password"))) {
                send(exchange, 401, error("Wrong email or password"));
                return;
            }
            if (path.equals("attendance_api/login")) {
                send(exchange, 200, data(seed.get("user")));
                return;
            }
            if (!paid) {
                JsonObject meta = new JsonObject();
                meta.addProperty("status", 400);
                meta.addProperty("message", EXPIRED);
                JsonObject answer = new JsonObject();
                answer.add("meta", meta);
                send(exchange, 200, answer);
                return;
            }
            switch (path) {
                case "attendance_api/general_api":
                    JsonObject dropdown = new JsonObject();
                    dropdown.add("roles", seed.get("roles"));
                    dropdown.add("sites", seed.get("sites"));
                    dropdown.add("skills", seed.get("skills"));
                    send(exchange, 200, data(dropdown));
                    break;
                case "attendance_api/staff/get_staff":
                    send(exchange, 200, data(toArray(staff.values())));
                    break;
                case "attendance_api/staff/add_edit_staff":
                    addEditStaff(exchange, array(params.get("data")));
                    break;
                case "attendance_api/attendance_messages/add_messages":
                    addMessages(exchange, array(params.get("data")));
                    break;
                case "attendance_api/attendance/mark_attendance":
                    for (JsonElement element : array(params.get("data"))) {
                        JsonObject record = element.getAsJsonObject();
                        String id = record.get("global_id").getAsString();
                        JsonObject stored = attendance.computeIfAbsent(id, k -> new JsonObject());
                        record.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
                    }
                    send(exchange, 200, data(toArray(attendance.values())));
                    break;
                case "attendance_api/attendance/get_attendance":
                    send(exchange, 200, data(getAttendance(params)));
                    break;
                case "attendance_api/attendance/attendance_csv":
                    sendCsv(exchange, params);
                    break;
                default:
                    send(exchange, 404, error("No such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e)));
        }
    }

    private void addEditStaff(HttpExchange exchange, JsonArray members) throws IOException {
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject();
            String id = member.get("global_id").getAsString();
            for (JsonObject other : staff.values()) {
                if (!other.get("global_id").getAsString().equals(id)
                        && (same(other, member, "email") || same(other, member, "pin_code"))) {
                    send(exchange, 409, error("Email or Pin Code already exists."));
                    return;
                }
            }
        }
        for (JsonElement element : members) {
            JsonObject member = element.getAsJsonObject();
            JsonObject stored = staff.computeIfAbsent(member.get("global_id").getAsString(), k -> {
                JsonObject created = new JsonObject();
                created.add("messages", new JsonArray());
                return created;
            });
            member.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
        }
        send(exchange, 200, data(members));
    }

    private void addMessages(HttpExchange exchange, JsonArray messages) throws IOException {
        for (JsonElement element : messages) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject member = staff.get(sent.get("staffid").getAsString());
            if (member == null) {
                send(exchange, 404, error("No such staff member: " + sent.get("staffid")));
                return;
            }
            JsonObject message = new JsonObject();
            message.add("global_id", sent.get("global_id"));
            message.add("message", sent.get("message"));
            message.add("datetime", sent.get("datetime"));
            message.addProperty("type", sent.has("type") ? sent.get("type").getAsString() : "");
            member.getAsJsonArray("messages").add(message);
        }
        send(exchange, 200, data(messages));
    }

    private JsonArray getAttendance(Map<String, String> params) {
        LocalDate start = day(params.get("start_date"));
        String view = params.getOrDefault("view", "hours");
        String type = params.getOrDefault("employee_type", "All");
        String site = params.getOrDefault("sites", "");
        JsonArray rows = new JsonArray();
        if (view.equals("hours")) {
            String end = params.getOrDefault("end_date", "");
            for (JsonObject record : records(start, end.isEmpty() ? start : day(end))) {
                JsonObject member = staff.get(text(record, "staff_global_id"));
                if (matches(member, type, site)) {
                    rows.add(row(record, member));
                }
            }
            return rows;
        }
        LocalDate first = view.equals("week") ? start.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : start.withDayOfMonth(1);
        LocalDate last = view.equals("week") ? first.plusDays(6) : start.with(TemporalAdjusters.lastDayOfMonth());
        LocalDate today = LocalDate.now(zone);
        for (JsonObject member : staff.values()) {
            if (!matches(member, type, site)) {
                continue;
            }
            JsonArray days = new JsonArray();
            for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
                JsonArray entries = new JsonArray();
                for (JsonObject record : records(date, date)) {
                    if (text(record, "staff_global_id").equals(text(member, "global_id"))) {
                        JsonObject row = row(record, member);
                        JsonObject entry = new JsonObject();
                        for (String key : new String[]{"checkin_status", "checkout_status", "hours_worked"}) {
                            entry.add(key, row.get(key));
                        }
                        entry.add("checkin_time", row.get("clocked_in"));
                        entry.add("checkout_time", row.get("clocked_out"));
                        entries.add(entry);
                    }
                }
                if (entries.size() == 0 && date.isBefore(today)) {
                    JsonObject absent = new JsonObject();
                    for (String key : new String[]{"checkin_time", "checkout_time", "hours_worked"}) {
                        absent.addProperty(key, "");
                    }
                    absent.addProperty("checkin_status", "absent");
                    absent.addProperty("checkout_status", "absent");
                    entries.add(absent);
                }
                JsonObject day = new JsonObject();
                day.addProperty("created_on", String.valueOf(date.atStartOfDay(zone).toEpochSecond()));
                day.add("toDayattendence", entries);
                days.add(day);
            }
            JsonObject row = new JsonObject();
            row.add("staffid", member.get("global_id"));
            row.addProperty("staff_name", text(member, "firstname") + " " + text(member, "lastname"));
            row.add("attendence", days);
            rows.add(row);
        }
        return rows;
    }

    /**
     * The records checked in from the first day through the last, in check-in order.
     */
    private List<JsonObject> records(LocalDate first, LocalDate last) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : attendance.values()) {
            LocalDate date = day(text(record, "checkin_time"));
            if (!date.isBefore(first) && !date.isAfter(last)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(text(a, "checkin_time")), Long.parseLong(text(b, "checkin_time"))));
        return found;
    }

    private boolean matches(JsonObject member, String type, String site) {
        if (member == null) {
            return false;
        }
        boolean typeMatches = type.equalsIgnoreCase("All") || type.equalsIgnoreCase(text(member, "staff_type"));
        boolean siteMatches = site.isEmpty() || site.equals("0") || List.of(text(member, "accessible_sites").split(",")).contains(site);
        return typeMatches && siteMatches;
    }

    /**
     * A record as the app reads it, with its statuses against the site's shift.
     */
    private JsonObject row(JsonObject record, JsonObject member) {
        JsonObject shift = seed.getAsJsonObject("shift");
        int threshold = shift.get("late_threshold").getAsInt();
        String in = text(record, "checkin_time");
        String out = text(record, "checkout_time");
        JsonObject row = new JsonObject();
        row.add("global_id", record.get("global_id"));
        row.add("staffid", record.get("staff_global_id"));
        row.addProperty("staff_name", text(member, "firstname") + " " + text(member, "lastname"));
        row.addProperty("siteid", text(record, "siteid"));
        row.addProperty("image", text(record, "image"));
        row.addProperty("clocked_in", in);
        row.addProperty("clocked_out", out);
        row.addProperty("checkin_status", status(in, shift.get("start").getAsString(), threshold));
        row.addProperty("checkout_status", out.isEmpty() ? "" : status(out, shift.get("end").getAsString(), threshold));
        row.addProperty("shift_start_time", shift.get("start").getAsString());
        row.addProperty("shift_end_time", shift.get("end").getAsString());
        row.addProperty("checkin_threshold", String.valueOf(threshold));
        row.addProperty("checkout_threshold", String.valueOf(threshold));
        long minutes = out.isEmpty() ? -1 : (Long.parseLong(out) - Long.parseLong(in)) / 60;
        row.addProperty("hours_worked", minutes < 0 ? "" : String.format("%d:%02d", minutes / 60, minutes % 60));
        return row;
    }

    /**
     * "early" before the shift time less the threshold, "late" after it plus the threshold, else
     * "on_time".
     */
    private String status(String epochSeconds, String shiftTime, int thresholdMinutes) {
        ZonedDateTime time = Instant.ofEpochSecond(Long.parseLong(epochSeconds)).atZone(zone);
        ZonedDateTime expected = time.with(LocalTime.parse(shiftTime));
        if (time.isBefore(expected.minusMinutes(thresholdMinutes))) {
            return "early";
        }
        return time.isAfter(expected.plusMinutes(thresholdMinutes)) ? "late" : "on_time";
    }

    private void sendCsv(HttpExchange exchange, Map<String, String> params) throws IOException {
        StringBuilder csv = new StringBuilder("Staff,Date,Check in,Check out,Check-in status,Check-out status,Hours worked\n");
        for (JsonObject record : records(day(params.get("start_date")), day(params.get("end_date")))) {
            JsonObject row = row(record, staff.getOrDefault(text(record, "staff_global_id"), new JsonObject()));
            csv.append(String.join(",", row.get("staff_name").getAsString(),
                    format(row, "clocked_in", "dd/MM/yyyy"), format(row, "clocked_in", "HH:mm"), format(row, "clocked_out", "HH:mm"),
                    row.get("checkin_status").getAsString(), row.get("checkout_status").getAsString(),
                    row.get("hours_worked").getAsString())).append('\n');
        }
        String email = params.get("email");
        Files.createDirectories(outbox.toPath());
        File mail = new File(outbox, email + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + ".eml");
        String text = "To: " + email + "\nSubject: Attendance report\nContent-Type: text/csv; name=attendance.csv\n\n" + csv;
        Files.write(mail.toPath(), text.getBytes(StandardCharsets.UTF_8));
        JsonObject sent = new JsonObject();
        sent.addProperty("email", email);
        sent.addProperty("rows", csv.toString().split("\n").length - 1);
        send(exchange, 200, data(sent));
    }

    private String format(JsonObject row, String key, String pattern) {
        String value = row.get(key).getAsString();
        return value.isEmpty() ? "" : new SimpleDateFormat(pattern).format(new Date(Long.parseLong(value) * 1000L));
    }

    private LocalDate day(String epochSeconds) {
        return Instant.ofEpochSecond(Long.parseLong(epochSeconds)).atZone(zone).toLocalDate();
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return a.has(key) && b.has(key) && a.get(key).getAsString().equalsIgnoreCase(b.get(key).getAsString());
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonArray array(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static JsonArray toArray(Iterable<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
