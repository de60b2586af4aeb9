package com.norbelor.stub

import com.google.gson.JsonArray
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Part of the stand-in backend (Backend.kt). Uploaded files (send_file_to_s3), kept in memory
 * and served back at the address returned.
 */
class Files(private val backend: Backend) {
    private val stored = ConcurrentHashMap<String, ByteArray>()
    private val next = AtomicInteger(1)

    init {
        backend.route("send_file_to_s3") { call ->
            val urls = JsonArray()
            call.body.getAsJsonArray("files").forEach { element ->
                val file = element.asJsonObject
                val bytes = Base64.getDecoder().decode(file.get("file").asString.filterNot { it.isWhitespace() })
                val type = file.get("type")?.asString.orEmpty().ifEmpty { "bin" }
                val name = "${next.getAndIncrement()}.$type"
                stored[name] = bytes
                urls.add("${backend.url}/files/$name")
            }
            ok(json("data" to urls))
        }
        backend.route("files") { call ->
            val name = call.path.substringAfterLast('/')
            val bytes = stored[name] ?: return@route fail(404, "No file")
            val type = when (name.substringAfterLast('.').lowercase()) {
                "pdf" -> "application/pdf"
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                else -> "application/octet-stream"
            }
            Reply(200, bytes, type)
        }
    }
}
