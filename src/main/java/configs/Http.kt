package configs

import android.content.Context
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * HTTP client that posts form data off the main thread. The System property "wallpaper.baseUrl",
 * when set, takes the place of every request's baseURL.
 */
class Http {

    fun post(build: Request.() -> Unit) {
        val request = Request().apply(build)
        thread { request.callback(request.send()) }
    }
}

class Request {
    var baseURL = ""
    var url = ""
    var data: Map<String, Any?> = emptyMap()
    internal var callback: (Response) -> Unit = {}

    fun then(callback: (Response) -> Unit) {
        this.callback = callback
    }

    /**
     * A request that fails gives a response with an empty body, whose error code is then not 0.
     */
    internal fun send(): Response = try {
        val base = System.getProperty("wallpaper.baseUrl") ?: baseURL
        val connection = URL(base + url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val form = data.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        connection.outputStream.use { it.write(form.toByteArray()) }
        Response(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    } catch (e: Exception) {
        Response("")
    }
}

/**
 * data is the body text of the reply.
 */
class Response(val data: String)

fun getHttp(context: Context) = Http()

/**
 * The code field of the JSON body; -1 when the body is not JSON or has no code.
 */
fun Response.getErrorCode(): Int = try {
    JSONObject(data).optInt("code", -1)
} catch (e: Exception) {
    -1
}
