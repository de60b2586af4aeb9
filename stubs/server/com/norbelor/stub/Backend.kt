package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * Stand-in for the app's backend, whose hosts can't be had: a small HTTP server on this machine
 * that answers the paths the app calls ("/prd-…-auth/<endpoint>", whatever the host), from state
 * kept in memory and seeded from the JSON files in stubs/seed. The app is pointed at it by the
 * system property Services.BACKEND_PROPERTY. Seed strings may hold "{base}", replaced by this server's address, so
 * brand images and stored files are served here too (/img/<name>.png, /files/<id>).
 */
class Backend(seedDir: File = File("stubs/seed")) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = HashMap<String, (Call) -> Reply>()
    /** Every request answered, in order. */
    val requests = CopyOnWriteArrayList<Call>()
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /**
     * All seed files merged: objects key by key, lists one after the other; a company's brand
     * records with the same Name, given in several files, become one record.
     */
    val seed = JsonObject().also { merged ->
        seedDir.listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { file ->
            merge(merged, JsonParser.parseString(file.readText()).asJsonObject)
        }
        merged.getAsJsonObject("brands").entrySet().forEach { entry ->
            val byName = LinkedHashMap<String, JsonObject>()
            entry.value.asJsonArray.forEach { record ->
                merge(byName.getOrPut(record.asJsonObject.get("Name").asString) { JsonObject() }, record.asJsonObject)
            }
            entry.setValue(JsonArray().apply { byName.values.forEach { add(it) } })
        }
    }

    val files = Files(this)
    val auth = Auth(this)
    val profile = Profile(this)
    val agenda = Agenda(this)
    val onDemand = OnDemand(this)
    val records = Records(this)
    val programs = Programs(this)

    init {
        route("img") { call -> Reply(200, png(call.path), "image/png") }
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
    }

    fun start(): Backend = apply { server.start() }

    fun requests(endpoint: String) = requests.filter { it.endpoint == endpoint }

    fun stop() = server.stop(0)

    fun route(name: String, handler: (Call) -> Reply) {
        routes[name] = handler
    }

    private fun merge(into: JsonObject, from: JsonObject) {
        from.entrySet().forEach { (key, value) ->
            val old = into.get(key)
            when {
                old is JsonObject && value is JsonObject -> merge(old, value)
                old is JsonArray && value is JsonArray -> old.addAll(value)
                else -> into.add(key, value)
            }
        }
    }

    /** Copy of a seed element with "{base}" replaced by this server's address. */
    fun expand(element: JsonElement): JsonElement = JsonParser.parseString(element.toString().replace("{base}", url))

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.trim('/').split('/')
            val name = if (segments[0].startsWith("prd-")) segments.drop(1).joinToString("/") else segments[0]
            val handler = routes[name]
            val call = Call(exchange, name)
            requests += call
            if (handler == null) Reply(404, """{"message":"Not found"}""") else handler(call)
        } catch (e: Exception) {
            Reply(500, JsonObject().apply { addProperty("message", e.toString()) }.toString())
        }
        val bytes = reply.bytes ?: reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /**
     * A 16x16 PNG of one colour, chosen from the image's name, for the brand's image addresses; a
     * screen's background (fondo-…) is a light one, so the brand's text stays readable on it.
     */
    private fun png(path: String): ByteArray {
        val rgb = (path.hashCode() and 0xFFFFFF).let { if ("/fondo-" in path) it and 0x3F3F3F or 0xC0C0C0 else it }
        val raw = ByteArrayOutputStream()
        repeat(16) {
            raw.write(0)
            repeat(16) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val packed = ByteArray(4096).let { it.copyOf(deflater.deflate(it)) }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(ByteBuffer.allocate(4).putInt(data.size).array())
            val body = type.toByteArray() + data
            out.write(body)
            out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(body) }.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", packed)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}

/** One request: its method, path, query, body and the bearer token it carries. */
class Call(exchange: HttpExchange, val endpoint: String) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { part -> part.substringBefore('=').decode() to part.substringAfter('=', "").decode() }
    val text: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
    val token: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
    val body: JsonObject by lazy { if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject }

    fun param(name: String) = query[name] ?: ""

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")
}

class Reply(val status: Int, val body: String, val type: String = "application/json; charset=utf-8", val bytes: ByteArray? = null) {
    constructor(status: Int, body: ByteArray, type: String) : this(status, "", type, body)
}

fun ok(json: JsonElement) = Reply(200, json.toString())

fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            null -> add(k, com.google.gson.JsonNull.INSTANCE)
            is JsonElement -> add(k, v)
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}

fun fail(status: Int, message: String) = Reply(status, json("statusCode" to status, "error" to true, "message" to message).toString())
