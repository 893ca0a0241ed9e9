// Stand-in for the wallpaper server: answers POST api/sucai/list/{1|2}/{classId}/{page} from its
// own data file (wallpapers.json) and serves the media files that its items point at.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class WallpaperStubServer private constructor(private val server: HttpServer) {

    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    private val paths = CopyOnWriteArrayList<String>()

    /** The path of every request received, in order. */
    val requestPaths: List<String> get() = paths

    /** The data file's items, one flat JSON object each; media addresses in it are relative. */
    private val items = Regex("\\{[^{}]*\\}").findAll(resource("wallpapers.json")!!.toString(Charsets.UTF_8))
        .map { it.value }.toList()

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            paths.add(path)
            val list = Regex("/api/sucai/list/([12])/(\\d+)/(\\d+)").matchEntire(path)
            when {
                list != null && exchange.requestMethod == "POST" -> {
                    val (kind, classId, page) = list.destructured
                    answer(exchange, "application/json", page(exchange, kind, classId, page.toInt()).toByteArray())
                }
                path.startsWith("/media/") -> {
                    val type = if (path.endsWith(".mp4")) "video/mp4" else "image/png"
                    answer(exchange, type, resource(path.removePrefix("/")))
                }
                else -> answer(exchange, "text/plain", null)
            }
        }
        server.start()
    }

    /**
     * Kind 1 holds the items with a video url, kind 2 those without. A page past the last one is
     * an empty list.
     */
    private fun page(exchange: HttpExchange, kind: String, classId: String, page: Int): String {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&")
            .map { it.split("=") }.filter { it.size == 2 }
            .associate { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8") }
        val pageSize = form["pageSize"]?.toIntOrNull() ?: 12
        val chosen = items.filter {
            Regex("\"class_id\":\\s*$classId\\b").containsMatchIn(it) &&
                it.contains(Regex("\"url\":\\s*\"\"")) == (kind == "2")
        }
        val from = (page - 1) * pageSize
        val shown = if (page < 1 || from >= chosen.size) emptyList() else chosen.subList(from, minOf(from + pageSize, chosen.size))
        val list = shown.joinToString(",") { it.replace("\"media/", "\"${baseUrl}media/") }
        return "{\"code\":0,\"data\":{\"list\":[$list]}}"
    }

    private fun answer(exchange: HttpExchange, type: String, body: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (body != null) it.write(body) }
    }

    private fun resource(name: String): ByteArray? =
        WallpaperStubServer::class.java.getResourceAsStream("/stubserver/$name")?.use { it.readBytes() }

    fun stop() {
        server.stop(0)
    }

    companion object {
        fun start(port: Int = 0): WallpaperStubServer =
            WallpaperStubServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))

        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 0).baseUrl)
        }
    }
}
