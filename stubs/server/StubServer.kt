// Stand-in server for local runs and tests (not part of the app): one small HTTPS server on 127.0.0.1 that
// answers what the app asks of its backend, search service, EYCA API and sign-in server, computed from data.json.
// This file: start-up (TLS, trust store properties), routing, request/reply helpers.
package com.calteto.lyc.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    const val TLS_PASSWORD = "changeit"
    private const val STARTED = "lyc.stub.server"

    /**
     * Starts the server once per JVM (later calls, from any class loader, get the same base URL) and points the
     * JVM's trust store and the app's `lyc.server` setting at it. Returns the base URL, "https://127.0.0.1:PORT/".
     */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = Integer.getInteger("stub.port", 0)): String = synchronized(System.getProperties()) {
        System.getProperty(STARTED)?.let { return it }
        val p12 = Files.tlsFile()
        System.setProperty("javax.net.ssl.trustStore", p12.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        var started: Result<String>? = null
        // The server's threads inherit daemon status from the thread that starts it: they must not keep the JVM up.
        val starter = Thread {
            started = runCatching {
                val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
                val ssl = sslContext(p12)
                // Robolectric later puts Conscrypt first among the security providers, and its EC
                // parameters can't describe some curves the JDK's TLS lists: set TLS up now, once per JVM.
                ssl.createSSLEngine()
                server.httpsConfigurator = HttpsConfigurator(ssl)
                val url = "https://127.0.0.1:${server.address.port}/"
                val router = Router(Store(url))
                server.createContext("/") { router.handle(it) }
                server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
                server.start()
                url
            }
        }
        starter.isDaemon = true
        starter.start()
        starter.join()
        val url = started!!.getOrThrow()
        System.setProperty("lyc.server", url)
        System.setProperty(STARTED, url)
        url
    }

    /** Runs the server on its own: `StubServer [port]`. */
    @JvmStatic
    fun main(args: Array<String>) {
        println(start(args.firstOrNull()?.toInt() ?: 0))
        Thread.sleep(Long.MAX_VALUE)
    }

    private fun sslContext(p12: File): SSLContext {
        val keys = KeyStore.getInstance("PKCS12")
        p12.inputStream().use { keys.load(it, TLS_PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE")
        kmf.init(keys, TLS_PASSWORD.toCharArray())
        return SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
    }
}

/** The files the server ships: stubs/server/ under the working directory, else the class path. */
object Files {
    private val dir = File(System.getProperty("user.dir"), "stubs/server").takeIf { File(it, "data.json").isFile }

    fun bytes(name: String): ByteArray? =
        dir?.let { File(it, name) }?.takeIf { it.isFile }?.readBytes()
            ?: Files::class.java.getResourceAsStream("/$name")?.use { it.readBytes() }

    fun text(name: String) = String(bytes(name) ?: error("stub server: $name not found"), Charsets.UTF_8)

    fun tlsFile(): File {
        dir?.let { File(it, "stub-tls.p12") }?.takeIf { it.isFile }?.let { return it.absoluteFile }
        val url = Files::class.java.getResource("/stub-tls.p12") ?: error("stub server: stub-tls.p12 not found")
        if (url.protocol == "file") return File(url.toURI())
        return File.createTempFile("stub-tls", ".p12").apply { deleteOnExit(); writeBytes(bytes("stub-tls.p12")!!) }
    }
}

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()!!

/** An answer: status, content type and body. */
class Reply(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

/** Thrown to answer at once, e.g. with an error. */
class Halt(val reply: Reply) : RuntimeException(null, null, false, false)

fun json(value: Any?, status: Int = 200) =
    Reply(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

fun html(text: String, status: Int = 200) = Reply(status, "text/html; charset=utf-8", text.toByteArray())

fun redirect(url: String) = Reply(302, "text/plain", ByteArray(0), mapOf("Location" to url))

/** Error body: the `message` the app reads, with the code and problem of its ErrorResponse model. */
fun fail(status: Int, message: String): Nothing = throw Halt(
    json(obj("code" to status, "message" to message,
        "problem" to obj("title" to reasons[status], "status" to status, "detail" to message)), status)
)

private val reasons = mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found",
    405 to "Method Not Allowed", 409 to "Conflict", 500 to "Internal Server Error")

/** A JSON object from pairs (values: null, strings, numbers, booleans, lists, maps, JSON trees, other objects). */
fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

/** One request, with the path parameters of the route it matched. */
class Call(private val ex: HttpExchange, val store: Store, val params: Map<String, String>) {
    val method: String get() = ex.requestMethod
    val query: Map<String, String> by lazy { parseForm(ex.requestURI.rawQuery) }
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    val form: Map<String, String> by lazy { parseForm(String(body, Charsets.UTF_8)) }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)

    fun jsonBody(): JsonElement = try {
        JsonParser().parse(String(body, Charsets.UTF_8)).takeIf { it.isJsonObject } ?: fail(400, "Corpo JSON atteso")
    } catch (e: com.google.gson.JsonParseException) {
        fail(400, "Corpo JSON non valido")
    }

    fun param(name: String): String = params.getValue(name)

    fun int(name: String): Int = params[name]?.toIntOrNull() ?: fail(400, "Parametro non valido: $name")

    /** The parts of a multipart/form-data body: name to (file name, bytes). */
    fun parts(): Map<String, Pair<String?, ByteArray>> {
        val type = header("Content-Type") ?: ""
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1)
            ?: fail(400, "Corpo multipart atteso")
        val text = String(body, Charsets.ISO_8859_1)  // one char per byte, so files survive
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            name to (file to part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}

fun parseForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val i = pair.indexOf('=')
        val key = if (i < 0) pair else pair.substring(0, i)
        val value = if (i < 0) "" else pair.substring(i + 1)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
    private val parts = pattern.split('/')

    /** The path parameters when [segments] fit the pattern; `**` takes the rest of the path as "rest". */
    fun match(segments: List<String>): Map<String, String>? {
        val found = HashMap<String, String>()
        for ((i, part) in parts.withIndex()) {
            if (part == "**") return if (segments.size > i) found.apply { put("rest", segments.drop(i).joinToString("/")) } else null
            val segment = segments.getOrNull(i) ?: return null
            if (part.startsWith("{")) found[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return if (segments.size == parts.size) found else null
    }
}

class Routes {
    val list = mutableListOf<Route>()
    fun get(pattern: String, handler: (Call) -> Reply) = list.add(Route("GET", pattern, handler))
    fun post(pattern: String, handler: (Call) -> Reply) = list.add(Route("POST", pattern, handler))
}

class Router(private val store: Store) {
    private val routes = Routes().apply {
        signIn(); home(); promos(); events(); users(); search(); eyca()
    }.list
    private val verbose = System.getProperty("stub.verbose") != null

    fun handle(ex: HttpExchange) {
        // A test's network (system properties): while stub.offline is set, connections are dropped unanswered;
        // stub.latency (ms) delays every answer.
        if (System.getProperty("stub.offline") != null) return ex.close()
        Integer.getInteger("stub.latency")?.let { Thread.sleep(it.toLong()) }
        val reply = try {
            ex.requestBody.use { _ -> dispatch(ex) }
        } catch (halt: Halt) {
            halt.reply
        } catch (e: Exception) {
            e.printStackTrace()
            json(obj("code" to 500, "message" to (e.message ?: e.toString())), 500)
        }
        if (verbose) println("stub: ${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val segments = ex.requestURI.path.trim('/').split('/')
        val matching = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (matching.isEmpty()) fail(404, "Risorsa non trovata: ${ex.requestURI.path}")
        val (route, params) = matching.firstOrNull { it.first.method == ex.requestMethod }
            ?: fail(405, "Metodo non ammesso: ${ex.requestMethod}")
        // One request at a time: bookings and updates read and change shared data.
        return synchronized(store) { route.handler(Call(ex, store, params)) }
    }
}
