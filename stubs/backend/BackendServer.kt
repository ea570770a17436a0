// Stand-in for the app's backend (no server can be had here): a small HTTP server on 127.0.0.1 that
// does the work of the calls the app makes (SMS code, token, login, feedback, config, agreement list).
// Sign-in stays a plain stand-in: a code is "sent" by printing it. Config, agreements and pages come
// from its data file (stubs/backend/backend.json).
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer private constructor(port: Int, dataFile: File) {

    private val gson = Gson()
    private val data: JsonObject = dataFile.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val random = Random()

    /** Code last issued per phone (each send replaces it; a login uses it up). */
    private val codes = ConcurrentHashMap<String, String>()
    /** Issued tokens and the time (ms) each expires. */
    private val tokens = ConcurrentHashMap<String, Long>()
    var tokenTtlMillis = data.get("tokenTtlSeconds").asLong * 1000

    /** Every feedback received, as sent. */
    val feedbacks = CopyOnWriteArrayList<JsonObject>()

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, "服务器错误", null)
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The code last sent to phone (also printed), or null. */
    fun codeFor(phone: String): String? = codes[phone]

    /** Replaces one config entry, e.g. the served version. */
    fun setConfig(key: String, status: Int, value: Any) {
        val entry = JsonObject()
        entry.addProperty("status", status)
        entry.add("value", gson.toJsonTree(value))
        data.getAsJsonObject("configs").add(key, entry)
    }

    /** Lets every issued token run out, as after the TTL. */
    fun expireTokens() = tokens.replaceAll { _, _ -> 0L }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.reader(Charsets.UTF_8).readText()
        when {
            path == "api/sms/send" -> sendSms(exchange, form(body))
            path == "api/token" -> token(exchange, form(body))
            path == "api/login" -> login(exchange, form(body))
            path == "api/feedback" -> feedback(exchange, JsonParser.parseString(body).asJsonObject)
            path == "api/config" -> config(exchange, JsonParser.parseString(body).asJsonObject)
            path == "api/protocol/list" -> reply(exchange, 200, "success", data.get("protocols"))
            path.startsWith("page/") && data.getAsJsonObject("pages").has(path.removePrefix("page/")) ->
                send(exchange, 200, "text/html", "<html><body>" + data.getAsJsonObject("pages").get(path.removePrefix("page/")).asString + "</body></html>")
            else -> reply(exchange, 404, "接口不存在", null)
        }
    }

    private fun sendSms(exchange: HttpExchange, form: Map<String, String>) {
        val phone = form["phone"].orEmpty()
        if (!phone.matches(Regex("^1[3-9]\\d{9}$"))) return reply(exchange, 400, "手机号码格式错误", null)
        val code = (1000 + random.nextInt(9000)).toString()
        codes[phone] = code
        println("[backend] SMS code for $phone: $code")
        reply(exchange, 200, "发送成功", null)
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        if (form["appSource"].isNullOrEmpty() || exchange.requestHeaders.getFirst("deviceId").isNullOrEmpty()) {
            return reply(exchange, 400, "参数错误", null)
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = System.currentTimeMillis() + tokenTtlMillis
        reply(exchange, 200, "success", mapOf("token" to token))
    }

    private fun login(exchange: HttpExchange, form: Map<String, String>) {
        val token = exchange.requestHeaders.getFirst("token").orEmpty()
        val expires = tokens[token]
        if (expires == null || expires < System.currentTimeMillis()) return reply(exchange, 401, "token过期", null)
        val phone = form["phone"].orEmpty()
        val code = form["code"].orEmpty()
        if (code.isEmpty() || codes[phone] != code) return reply(exchange, 400, "验证码错误", null)
        codes.remove(phone)
        reply(exchange, 200, "登录成功", mapOf("token" to token))
    }

    private fun feedback(exchange: HttpExchange, request: JsonObject) {
        val content = request.get("content")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val contact = request.get("contactInformation")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (content.isBlank() || contact.isBlank()) return reply(exchange, 400, "反馈内容或者联系人不能为空", null)
        feedbacks.add(request)
        reply(exchange, 200, "success", "提交成功，感谢您的反馈")
    }

    private fun config(exchange: HttpExchange, request: JsonObject) {
        val key = request.get("configKey")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val entry = data.getAsJsonObject("configs").getAsJsonObject(key) ?: return reply(exchange, 404, "配置不存在", null)
        val config = JsonObject()
        config.addProperty("configKey", key)
        config.addProperty("configValue", gson.toJson(entry.get("value")))
        config.addProperty("status", entry.get("status").asInt)
        reply(exchange, 200, "success", config)
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun reply(exchange: HttpExchange, code: Int, message: String, data: Any?) {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(mapOf("code" to code, "message" to message, "data" to data)))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts the server on 127.0.0.1:port with its data file (the default is the one beside this file). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int, dataFile: File = File("stubs/backend/backend.json")) = BackendServer(port, dataFile)
    }
}
