/*
 * Answers the app's HTTP form calls and SOAP calls from one in-memory JSON database. start() seeds
 * db through reset() and binds the two ports only once; each request goes through handle(), which
 * routes by path to form() or soap() and runs them under the class lock, so requests from both
 * servers' thread pools are handled one at a time. Form replies are JSON {state, message, result};
 * SOAP bodies are parsed to an operation and its parts, with BeanService payloads going through
 * StringKit decrypt and encrypt and the 9097 services answered by record(). An exception gives
 * status 500, as a SOAP fault for SOAP calls, and an unknown path gives 404.
 */
package backend;

import com.example.k.convenience.kit.StringKit;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;

/**
 * Stand-in for the app's three servers, written for this project: the HTTP form services
 * (/services/NAME.xhtml) and the SOAP BeanService on 127.0.0.1:8181, and the SOAP services
 * OredrRecordService and RecordService on 127.0.0.1:9097. It keeps its data in memory, seeded from
 * data.json at start and on reset(), answers from that data filtered by each request, and writes
 * change it.
 */
public class BackendServer {
    static final Map<String, String> NAMESPACES = Map.of(
            "BeanService", "http://app.pay.define.com",
            "OredrRecordService", "http://oredrRecord.ws.zhsmw.define.com",
            "RecordService", "http://record.ws.zhsmw.define.com");
    /**
     * New ids and transaction numbers: digits, unique in this JVM.
     */
    static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    static HttpServer forms, records;
    static volatile JsonObject db;

    /**
     * Binds both ports the first time (seeding the data); later calls only reset().
     */
    public static synchronized void start() {
        reset();
        if (forms != null) return;
        try {
            forms = server(8181, true);
            records = server(9097, false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reseeds the in-memory data from data.json.
     */
    public static synchronized void reset() {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The live data, so tests can check what writes did.
     */
    public static JsonObject db() {
        return db;
    }

    public static void main(String[] args) {
        start();
        System.out.println("BackendServer: http://127.0.0.1:8181/services/ (forms, BeanService)"
                + " and http://127.0.0.1:9097/services/ (OredrRecordService, RecordService)");
    }

    static HttpServer server(int port, boolean forms) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/services/", exchange -> handle(exchange, forms));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, boolean forms) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/services/".length());
        boolean isForm = forms && name.endsWith(".xhtml");
        boolean isSoap = NAMESPACES.containsKey(name) && forms == name.equals("BeanService");
        String out = null;
        int status = 200;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (BackendServer.class) {
                if (isForm) {
                    out = form(name.substring(0, name.length() - 6), params(exchange.getRequestURI().getRawQuery(), new String(body, UTF_8)));
                } else if (isSoap) {
                    out = soap(name, body);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = isSoap ? envelope("<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(e.toString())
                    + "</faultstring></soapenv:Fault>") : e.toString();
        }
        if (out == null) {
            status = 404;
            out = "Not Found";
        }
        byte[] bytes = out.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", isSoap ? "text/xml;charset=utf-8"
                : isForm && status == 200 ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Form fields of the query string and then the body (application/x-www-form-urlencoded).
     */
    static Map<String, String> params(String... raws) {
        Map<String, String> params = new HashMap<>();
        for (String raw : raws) {
            if (raw == null || raw.isEmpty()) continue;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return params;
    }

    // ----------------------------- HTTP forms -----------------------------

    /**
     * The JSON reply {state, message, result} of form service NAME, or null for an unknown NAME.
     */
    static String form(String name, Map<String, String> p) {
        switch (name) {
            case "username": {
                JsonObject user = find("users", "idcard", p.get("idcard"));
                if (user == null || !Objects.equals(str(user, "passWord"), p.get("passWord")))
                    return reply("0", "身份证号或密码错误", null);
                JsonObject result = user.deepCopy();
                result.remove("passWord");
                return reply("1", "登录成功", result);
            }
            case "saveOnlineUser": {
                if (find("users", "idcard", p.get("idcard")) != null) return reply("0", "该身份证号已注册", null);
                if (find("users", "phone", p.get("phone")) != null) return reply("0", "该手机号已注册", null);
                JsonObject user = object(p, "phone", "idcard", "passWord", "name", "address", "z_id", "c_id");
                user.addProperty("uuid", "u-" + newId());
                array("users").add(user);
                return reply("1", "注册成功", null);
            }
            case "getUserInfo": {
                JsonObject user = find("users", "phone", p.get("phone"));
                if (user == null) return reply("0", "未找到该用户", null);
                JsonObject zhen = find("towns", "z_id", str(user, "z_id")), cun = find("towns", "c_id", str(user, "c_id"));
                JsonObject info = new JsonObject();
                info.addProperty("username", str(user, "name"));
                info.addProperty("idcard", str(user, "idcard"));
                info.addProperty("phone", str(user, "phone"));
                info.addProperty("address", str(user, "address"));
                info.addProperty("zhenName", zhen == null ? "" : str(zhen, "z_name"));
                info.addProperty("cunName", cun == null ? "" : str(cun, "c_name"));
                return reply("1", "获取成功", info);
            }
            case "userInfoUpdate": {
                // Success is state "0" here: the screen reads it so.
                JsonObject user = find("users", "phone", p.get("phone"));
                if (user == null) return reply("1", "未找到该用户", null);
                user.addProperty("name", p.get("userName"));
                user.addProperty("address", p.get("address"));
                return reply("0", "修改成功", null);
            }
            case "feedBack":
                array("feedbacks").add(object(p, "phone", "content"));
                return reply("1", "反馈成功", null);
            case "pagelistAppInfo": {
                // Newest first; with a page, that page of 10.
                List<JsonObject> records = filter("payments", "phone", p.get("phone"));
                records.sort((a, b) -> str(info(b), "sj").compareTo(str(info(a), "sj")));
                String page = p.get("page");
                if (page != null && !page.isEmpty()) {
                    int from = Math.min(records.size(), Math.max(0, Integer.parseInt(page) - 1) * 10);
                    records = records.subList(from, Math.min(records.size(), from + 10));
                }
                return reply("1", "查询成功", array(records));
            }
            case "waterQueryDetail": {
                JsonObject meter = find("meters", "number", p.get("number"));
                if (meter == null) return reply("0", "未查询到该户号信息", null);
                JsonArray bills = new JsonArray();
                for (JsonElement element : meter.getAsJsonArray("bills")) {
                    JsonObject bill = element.getAsJsonObject().deepCopy();
                    bill.add("number", meter.get("number"));
                    bill.add("name", meter.get("name"));
                    bill.add("adder", meter.get("adder"));
                    bills.add(bill);
                }
                return reply("1", "查询成功", bills);
            }
            case "getWaterTn":
                if (find("meters", "number", p.get("MeterID")) == null) return reply("0", "未查询到该户号信息", null);
                return reply("1", "成功的返回", new JsonPrimitive(transaction(name, p)));
            case "TKSchQueryStation": {
                LocalDate date = date(p.get("SchDate"));
                if (date == null) return reply("0", "日期格式不正确", null);
                JsonArray rows = new JsonArray();
                for (JsonObject bus : buses(p.get("DstNode"))) {
                    JsonObject row = bus.deepCopy();
                    row.remove("seats");
                    row.add("startStation", db.getAsJsonObject("station").get("name"));
                    row.addProperty("counts", left(date, bus));
                    row.addProperty("date", date.toString());
                    rows.add(row);
                }
                return rows.size() == 0 ? reply("0", "暂无班次", null) : reply("1", "查询成功", rows);
            }
            case "TKLock": {
                LocalDate date = date(p.get("SchDate"));
                JsonObject bus = find("buses", "busNo", p.get("SchCode"));
                int count = Integer.parseInt(p.getOrDefault("TicketCount", "1"));
                if (date == null || bus == null || left(date, bus) < count) return reply("0", "余票不足", null);
                db.getAsJsonObject("sold").addProperty(seatKey(date, bus), sold(date, bus) + count);
                return reply("1", "成功的返回", new JsonPrimitive(transaction(name, p)));
            }
            case "findHospitals": {
                String id = p.get("HospitalId");
                return reply("1", "查询成功", listData(id == null || id.isEmpty() ? filter("hospitals") : filter("hospitals", "hospitalId", id)));
            }
            case "findHospitalDept":
                return reply("1", "查询成功", listData(filter("depts", "hospitalId", p.get("hospitalId"))));
            case "findHospitalDoctor":
                return reply("1", "查询成功", listData(filter("doctors", "hospitalId", p.get("hospitalId"), "deptId", p.get("deptId"))));
            case "findHospitalWorks": {
                // The seven days from today, one work per weekly slot of the doctor.
                List<JsonObject> works = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate date = LocalDate.now().plusDays(i);
                    for (JsonObject slot : filter("schedules", "doctorId", p.get("doctorId"))) {
                        if (!on(slot, date)) continue;
                        int period = slot.get("periodCode").getAsInt();
                        String workId = p.get("doctorId") + "-" + BASIC_ISO_DATE.format(date) + "-" + period;
                        JsonObject work = new JsonObject();
                        work.addProperty("workId", workId);
                        work.addProperty("workDate", date.toString());
                        work.addProperty("periodCode", period);
                        work.addProperty("startTime", period == 1 ? "08:00" : "14:30");
                        work.addProperty("availableCount", available(workId));
                        works.add(work);
                    }
                }
                return reply("1", "查询成功", listData(works));
            }
            case "hospitalAddManageState": {
                String workId = p.get("workId"), orderTime = p.get("orderTime");
                if (available(workId) <= 0) return reply("0", "该时段号源已满", stateText("1", "该时段号源已满"));
                String time = orderTime.substring(orderTime.indexOf(' ') + 1);
                JsonObject booking = new JsonObject();
                booking.addProperty("orderId", newId());
                booking.addProperty("patientName", p.get("patientName"));
                booking.addProperty("orderDate", orderTime.substring(0, 10));
                booking.addProperty("orderTimeRange", time.equals("08:00") ? "08:00-11:30" : time.equals("14:30") ? "14:30-17:30" : time);
                booking.addProperty("hospitalId", p.get("hospitalId"));
                booking.addProperty("source", Integer.parseInt(p.get("source")));
                booking.addProperty("workId", workId);
                booking.addProperty("seqCode", String.valueOf(filter("bookings", "workId", workId).size() + 1));
                booking.addProperty("cardNo", p.get("cardId"));
                booking.addProperty("cardType", Integer.parseInt(p.get("cardType")));
                booking.addProperty("patientTelephoneNo", p.get("telePhoneNo"));
                booking.addProperty("userId", p.get("userId"));
                array("bookings").add(booking);
                return reply("1", "预约成功", stateText("0", "预约成功"));
            }
            case "hospitalFindManage":
                return reply("1", "查询成功", array(filter("bookings", "userId", p.get("userId"))));
            case "hospitalCancelOrder": {
                JsonObject booking = find("bookings", "orderId", p.get("orderId"));
                if (booking == null) return reply("0", "未找到该预约", stateText("1", "未找到该预约"));
                array("bookings").remove(booking);
                return reply("1", "取消成功", stateText("0", "取消成功"));
            }
            case "banjianSearch": {
                JsonObject affair = find("affairs", "userCode", p.get("userCode"));
                return affair == null ? reply("0", "未查询到该办件信息", null) : reply("1", "查询成功", affair);
            }
            case "findTowns":
                return reply("1", "查询成功", array("towns"));
            default:
                return null;
        }
    }

    static String reply(String state, String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("message", message);
        if (result != null) reply.add("result", result);
        return reply.toString();
    }

    /**
     * A result that is the JSON text {stateCode, message}, as the booking screens read it.
     */
    static JsonPrimitive stateText(String stateCode, String message) {
        JsonObject state = new JsonObject();
        state.addProperty("stateCode", stateCode);
        state.addProperty("message", message);
        return new JsonPrimitive(state.toString());
    }

    static JsonObject listData(List<JsonObject> list) {
        JsonObject data = new JsonObject();
        data.add("ListData", array(list));
        return data;
    }

    /**
     * Stores the request with a new transaction number and returns the number.
     */
    static String transaction(String service, Map<String, String> p) {
        JsonObject transaction = object(p, p.keySet().toArray(new String[0]));
        String tn = newId();
        transaction.addProperty("service", service);
        transaction.addProperty("tn", tn);
        array("transactions").add(transaction);
        return tn;
    }

    /**
     * Slots of a work id (doctorId-yyyyMMdd-periodCode) in the weekly template, less its bookings.
     */
    static int available(String workId) {
        String[] parts = workId.split("-");
        LocalDate date = LocalDate.parse(parts[1], BASIC_ISO_DATE);
        int count = 0;
        for (JsonObject slot : filter("schedules", "doctorId", parts[0])) {
            if (on(slot, date) && slot.get("periodCode").getAsString().equals(parts[2])) count += slot.get("count").getAsInt();
        }
        return count - filter("bookings", "workId", workId).size();
    }

    /**
     * Whether a weekly slot holds on the date; days run 1 (Monday) to 7 (Sunday).
     */
    static boolean on(JsonObject slot, LocalDate date) {
        for (JsonElement day : slot.getAsJsonArray("days")) {
            if (day.getAsInt() == date.getDayOfWeek().getValue()) return true;
        }
        return false;
    }

    /**
     * The daily buses to a destination name or end station.
     */
    static List<JsonObject> buses(String destination) {
        List<JsonObject> buses = new ArrayList<>(filter("buses", "DstNode", destination));
        buses.addAll(filter("buses", "endStation", destination));
        return buses;
    }

    static String seatKey(LocalDate date, JsonObject bus) {
        return BASIC_ISO_DATE.format(date) + "/" + str(bus, "busNo");
    }

    static int sold(LocalDate date, JsonObject bus) {
        JsonElement sold = db.getAsJsonObject("sold").get(seatKey(date, bus));
        return sold == null ? 0 : sold.getAsInt();
    }

    /**
     * Seats left on a bus that day.
     */
    static int left(LocalDate date, JsonObject bus) {
        return bus.get("seats").getAsInt() - sold(date, bus);
    }

    /**
     * yyyyMMdd, or null.
     */
    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ----------------------------- SOAP -----------------------------

    /**
     * The reply envelope of a SOAP request; throws on a malformed one.
     */
    static String soap(String service, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        Node soapBody = builder.parse(new ByteArrayInputStream(body)).getElementsByTagNameNS("*", "Body").item(0);
        Element operation = element(soapBody == null ? null : soapBody.getFirstChild());
        if (operation == null) throw new IllegalArgumentException("no operation in the SOAP Body");
        Map<String, String> parts = new HashMap<>();
        for (Element part = element(operation.getFirstChild()); part != null; part = element(part.getNextSibling())) {
            parts.put(part.getLocalName(), part.getTextContent());
        }
        String op = operation.getLocalName(), out;
        if (service.equals("BeanService")) {
            out = StringKit.encrypt(bean(new JsonParser().parse(StringKit.decrypt(parts.get("in0"))).getAsJsonObject()).toString());
        } else {
            out = record(service + "." + op, parts);
        }
        return envelope("<ns:" + op + "Response xmlns:ns=\"" + NAMESPACES.get(service) + "\"><ns:out>" + escape(out)
                + "</ns:out></ns:" + op + "Response>");
    }

    static Element element(Node node) {
        while (node != null && !(node instanceof Element)) node = node.getNextSibling();
        return (Element) node;
    }

    static String envelope(String body) {
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + body + "</soapenv:Body></soapenv:Envelope>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A method of AppServicesBean: {"beanName", "methodName", "params": [...]} to {"result",
     * "stateCode", "message"}.
     */
    static JsonObject bean(JsonObject request) {
        JsonArray a = request.getAsJsonArray("params");
        switch (request.get("methodName").getAsString()) {
            case "TKSchQueryStationApp": {
                // startCode, yyyyMMdd, time, end name, sysNo
                LocalDate date = date(param(a, 1));
                if (date == null) return answer("0", "日期格式不正确", null);
                JsonArray rows = new JsonArray();
                for (JsonObject bus : buses(param(a, 3))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("SchFirstTime", str(bus, "time"));
                    row.add("SchStationName", db.getAsJsonObject("station").get("name"));
                    row.addProperty("SchDstNodeName", str(bus, "endStation"));
                    row.addProperty("SchPrice", str(bus, "price"));
                    row.addProperty("SchTicketCount", String.valueOf(left(date, bus)));
                    row.addProperty("SchCode", str(bus, "busNo"));
                    row.addProperty("SchLevel", str(bus, "leve"));
                    row.addProperty("SchDstNodeCode", str(bus, "endCode"));
                    rows.add(row);
                }
                return answer("1", rows.size() == 0 ? "暂无班次" : null, rows);
            }
            case "getCity": {
                JsonArray cities = new JsonArray();
                for (JsonObject city : filter("cities")) {
                    JsonObject row = new JsonObject();
                    row.add("Rome", city.get("name"));
                    cities.add(row);
                }
                return answer("1", null, cities);
            }
            case "getTarget": {
                JsonObject city = find("cities", "name", param(a, 0));
                JsonArray stations = new JsonArray();
                for (JsonElement station : city == null ? new JsonArray() : city.getAsJsonArray("stations")) {
                    JsonObject row = new JsonObject();
                    row.add("SzCode", station);
                    stations.add(row);
                }
                return answer("1", null, stations);
            }
            case "findPatients":
                return answer("1", null, array("patients"));
            case "regiestUser": {
                // sysNo, name, sex, phone, address, birthday, cardType, cardNo, hospitalId
                JsonObject patient = new JsonObject();
                patient.addProperty("PatientId", newId());
                patient(patient, param(a, 1), param(a, 2), param(a, 3), param(a, 4), param(a, 5), param(a, 6), param(a, 7));
                patient.addProperty("CardId", newId());
                array("patients").add(patient);
                return answer("1", "添加成功", patient);
            }
            case "updaCard": {
                // sysNo, PatientId, name, sex, birthday, phone, address, CardId, cardNo, cardType, hospitalId
                JsonObject patient = find("patients", "PatientId", param(a, 1));
                if (patient == null) return answer("0", "未找到该就诊人", null);
                patient(patient, param(a, 2), param(a, 3), param(a, 5), param(a, 6), param(a, 4), param(a, 9), param(a, 8));
                return answer("1", "修改成功", patient);
            }
            case "deleUserCard": {
                JsonObject patient = find("patients", "CardId", param(a, 1));
                if (patient == null) return answer("0", "未找到该就诊卡", null);
                array("patients").remove(patient);
                return answer("1", "删除成功", null);
            }
            default:
                return answer("0", "未知的方法", null);
        }
    }

    static void patient(JsonObject patient, String name, String sex, String phone, String address, String birthday,
                        String cardType, String cardNo) {
        patient.addProperty("PatientName", name);
        patient.addProperty("PatientGender", sex);
        patient.addProperty("Telephoneno", phone);
        patient.addProperty("Address", address);
        patient.addProperty("PatientBirthday", birthday);
        patient.addProperty("CardType", Double.valueOf(cardType).intValue());
        patient.addProperty("CardNo", cardNo);
    }

    /**
     * Parameter i as text; null when absent or null.
     */
    static String param(JsonArray params, int i) {
        return i < params.size() && !params.get(i).isJsonNull() ? params.get(i).getAsString() : null;
    }

    static JsonObject answer(String stateCode, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        if (result != null) answer.add("result", result);
        answer.addProperty("stateCode", stateCode);
        if (message != null) answer.addProperty("message", message);
        return answer;
    }

    /**
     * An operation of the 9097 services: JSON text {"data", "response": {state, errcode, errmsg}}.
     */
    static String record(String operation, Map<String, String> p) {
        switch (operation) {
            case "OredrRecordService.findInfo": {
                // The phone's payments summed by month of sj (yyyyMMddHHmm).
                TreeMap<Integer, Double> months = new TreeMap<>();
                for (JsonObject payment : filter("payments", "phone", p.get("phone"))) {
                    JsonObject info = info(payment);
                    months.merge(Integer.parseInt(str(info, "sj").substring(4, 6)), Double.parseDouble(str(info, "amount")), Double::sum);
                }
                JsonArray row = new JsonArray();
                months.forEach((month, amount) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("Month", month);
                    item.addProperty("Amount", Math.round(amount * 100) / 100.0);
                    row.add(item);
                });
                JsonObject data = new JsonObject();
                data.add("row", row);
                return response(data, "查询成功");
            }
            case "RecordService.save": {
                if (find("accounts", "phone", p.get("phone"), "code", p.get("code")) != null) return response(null, "该户号已存在");
                JsonObject account = object(p, "phone", "code", "codeName", "type");
                array("accounts").add(account);
                return response(account, "保存成功");
            }
            default:
                return response(null, "未知的方法");
        }
    }

    /**
     * Success (errcode 1) with data, failure (errcode 0) without.
     */
    static String response(JsonObject data, String errmsg) {
        JsonObject response = new JsonObject(), reply = new JsonObject();
        response.addProperty("state", 0);
        response.addProperty("errcode", data == null ? 0 : 1);
        response.addProperty("errmsg", errmsg);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        reply.add("response", response);
        return reply.toString();
    }

    // ----------------------------- data -----------------------------

    static JsonArray array(String table) {
        return db.getAsJsonArray(table);
    }

    static JsonArray array(Collection<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    /**
     * The rows of a table whose fields equal the given name/value pairs.
     */
    static List<JsonObject> filter(String table, String... pairs) {
        List<JsonObject> rows = new ArrayList<>();
        next:
        for (JsonElement element : array(table)) {
            JsonObject row = element.getAsJsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                if (!Objects.equals(str(row, pairs[i]), pairs[i + 1])) continue next;
            }
            rows.add(row);
        }
        return rows;
    }

    static JsonObject find(String table, String... pairs) {
        List<JsonObject> rows = filter(table, pairs);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject object(Map<String, String> p, String... names) {
        JsonObject object = new JsonObject();
        for (String name : names) object.addProperty(name, p.get(name));
        return object;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * The {code, sj, amount} of a payment record, whose info is JSON text.
     */
    static JsonObject info(JsonObject payment) {
        return new JsonParser().parse(str(payment, "info")).getAsJsonObject();
    }

    static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }
}
