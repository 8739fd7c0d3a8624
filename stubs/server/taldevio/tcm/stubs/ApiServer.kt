// Working replacement of the app's API server (ServiceHandler's base path), which can't be had
// here. It answers the calls the app makes, in the shapes its models read, from the seed data in
// stubs/data/seed.json and the accounts, tokens, favourites and searches it keeps in memory.
// Every account is Basic; only test code may change that (setAccess).
package taldevio.tcm.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

/**
 * Binds to port 0 on the loopback address, so the system picks a free port, and derives baseUrl
 * from that port, which also replaces each {base} in the seed so that URLs in the data point back
 * at this server. Every request goes through one handler that locks on the server, so the
 * in-memory maps change one request at a time; a thrown exception becomes a 500 reply, and the
 * exchange is closed in every case. handle serves media files, sign-up and login without a token,
 * and answers every other path with 403 unless the Authorization header holds a token that login
 * put in tokens. Search replies page through the filtered items, using the cursor as a string
 * offset into the list.
 */
class ApiServer private constructor(private val http: HttpServer) {

    val baseUrl = "http://127.0.0.1:${http.address.port}/"
    private val seed = JsonParser.parseString(
        javaClass.getResource("/seed.json")!!.readText().replace("{base}", baseUrl)).asJsonObject
    private val accounts = seed["accounts"].asJsonArray.map { it.asJsonObject }.toMutableList()
    private val authors = seed["authors"].asJsonArray.associate { it.asJsonObject["id"].asLong to it.asJsonObject }
    private val content = seed["content"].asJsonArray.map { it.asJsonObject }
    private val sessions = seed["sessions"].asJsonArray.map { it.asJsonObject }
    private val clubs = seed["clubs"].asJsonArray.map { it.asJsonObject }
    private val tokens = HashMap<String, JsonObject>()
    private val favourites = HashMap<Long, MutableList<Pair<String, Long>>>()
    private val searches = HashMap<String, Int>()

    companion object {
        /** Starts a server with fresh data on a free port of this machine. */
        fun start(): ApiServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val server = ApiServer(http)
            http.createContext("/") { exchange ->
                try {
                    synchronized(server) { server.handle(exchange) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    server.send(exchange, 500, message("Server error"))
                } finally {
                    exchange.close()
                }
            }
            http.start()
            return server
        }

        private fun message(text: String) = JsonObject().apply { addProperty("message", text) }
        private fun data(value: JsonElement) = JsonObject().apply { add("data", value) }
    }

    fun stop() = http.stop(0)

    /** Test code alone may make an account paid. */
    fun setAccess(email: String, access: String) = account(email)!!.addProperty("access", access)

    private fun account(email: String) = accounts.firstOrNull { it["email"].asString.equals(email, true) }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val method = ex.requestMethod
        if (path.startsWith("media/")) return sendMedia(ex, path.removePrefix("media/"))
        if (method == "POST" && path == "commandapi/signup") return signUp(ex, JsonParser.parseString(body).asJsonObject)
        if (method == "POST" && path == "mobileapi/auth/login") return login(ex, JsonParser.parseString(body).asJsonObject)

        val token = ex.requestHeaders.getFirst("Authorization") ?: ""
        val user = tokens[token] ?: return send(ex, 403, message("Not logged in"))
        val userId = user["id"].asLong
        when {
            method == "POST" && path == "mobileapi/auth/logout" -> {
                tokens.remove(token)
                send(ex, 200, JsonObject().apply { addProperty("statusCode", 200); addProperty("message", "") })
            }
            path == "mobileapi/user" -> send(ex, 200, data(userJson(user)).apply { addProperty("statusCode", 200) })
            path == "mobileapi/user/club" -> send(ex, 200, data(clubsOf(userId)).apply { addProperty("statusCode", 200) })
            path == "queryapi/search-v2/trending" -> send(ex, 200, data(JsonArray().apply {
                searches.entries.sortedByDescending { it.value }.take(10).forEach { add(it.key) }
            }).apply { addProperty("message", "Trending searches") })
            path == "mobileapi/custom-content-feed" -> search(ex, JsonParser.parseString(body).asJsonObject)
            path == "mobileapi/content" || path == "queryapi/diagram" ->
                content.firstOrNull { it["id"].asString == query["id"] }?.let { send(ex, 200, data(contentJson(it, true))) }
                    ?: send(ex, 404, message("Content not found"))
            path.startsWith("mobileapi/session/") ->
                sessions.firstOrNull { it["id"].asString == path.substringAfterLast("/") }?.let { send(ex, 200, data(sessionJson(it))) }
                    ?: send(ex, 404, message("Session not found"))
            path == "mobileapi/content/tg-content-feed" -> send(ex, 200, data(discover()))
            path == "queryapi/user/listings" -> send(ex, 200, listings(userId))
            path == "mobileapi/is-favourite" ->
                send(ex, 200, data(Gson().toJsonTree(favouritesOf(userId).contains(favouriteKey(query["model_type"], query["content_id"])))))
            path == "mobileapi/favourites" -> send(ex, 200, data(JsonArray().apply {
                favouritesOf(userId).forEach { (type, id) -> findItem(type, id)?.let { add(it) } }
            }))
            path == "mobileapi/favourite" && method == "POST" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val key = favouriteKey(request["model_type"].asString, request["model_id"].asString)
                if (findItem(key.first, key.second) == null) return send(ex, 404, message("Content not found"))
                if (!favouritesOf(userId).contains(key)) favouritesOf(userId).add(key)
                send(ex, 200, message("Added to favourites"))
            }
            path == "mobileapi/favourite" && method == "DELETE" -> {
                favouritesOf(userId).remove(favouriteKey(query["model_type"], query["model_id"]))
                send(ex, 200, message("Removed from favourites"))
            }
            path == "mobileapi/season-plan-list" -> send(ex, 200, data(JsonArray().apply {
                teamsOf(userId).filter { (_, team) -> team["plan"].asJsonArray.size() > 0 }.forEach { (club, team) ->
                    add(JsonObject().apply {
                        add("team_id", team["id"]); add("TeamName", team["name"]); add("ClubName", club["name"])
                        addProperty("SessionDate", planSessions(team).firstOrNull { isUpcoming(it) }?.let { date(it).toString() } ?: "")
                        add("club_background", club["background"]); add("badgeUrl", club["imageUrl"])
                    })
                }
            }))
            path.startsWith("mobileapi/season-plan-sessions/") -> {
                val team = teamsOf(userId).map { it.second }.firstOrNull { it["id"].asString == path.substringAfterLast("/") }
                    ?: return send(ex, 404, message("Season plan not found"))
                val upcoming = planSessions(team).filter { isUpcoming(it) }
                send(ex, 200, data(JsonObject().apply {
                    add("team_id", team["id"])
                    upcoming.firstOrNull()?.let { add("next_session", sessionJson(it)) }
                    add("upcoming_sessions", JsonArray().apply { upcoming.drop(1).forEach { add(sessionJson(it)) } })
                }))
            }
            else -> send(ex, 404, message("Not found"))
        }
    }

    private fun signUp(ex: HttpExchange, request: JsonObject) {
        val email = request["emailAddress"]?.asString ?: ""
        val password = request["password"]?.asString ?: ""
        if (email.isBlank() || password.isBlank() || request["firstName"]?.asString.isNullOrBlank())
            return send(ex, 400, message("Name, email address and password are required"))
        if (account(email) != null) return send(ex, 409, message("An account with this email address already exists"))
        accounts.add(JsonObject().apply {
            addProperty("id", (accounts.maxOf { it["id"].asLong }) + 1)
            addProperty("email", email); addProperty("password", password)
            add("firstName", request["firstName"]); add("lastName", request["lastName"])
            addProperty("bio", ""); addProperty("currency", "GBP"); addProperty("access", "Basic")
        })
        send(ex, 200, message("Account created"))
    }

    private fun login(ex: HttpExchange, request: JsonObject) {
        val user = account(request["emailAddress"]?.asString ?: "")
        val result = JsonObject()
        if (user == null || user["password"].asString != request["password"]?.asString) {
            result.addProperty("statusCode", 401)
            result.addProperty("message", "The email address or password is incorrect")
            result.add("data", JsonObject())
        } else {
            val token = UUID.randomUUID().toString()
            tokens[token] = user
            result.addProperty("statusCode", 200)
            result.addProperty("message", "")
            result.add("data", JsonObject().apply { addProperty("auth_token", token); addProperty("refresh_token", UUID.randomUUID().toString()) })
        }
        send(ex, 200, result)
    }

    private fun search(ex: HttpExchange, request: JsonObject) {
        val term = request["searchTerm"].asString.trim()
        if (term.isNotEmpty()) searches[term.lowercase()] = (searches[term.lowercase()] ?: 0) + 1
        val types = request["types"].asJsonArray.map { typeOfFilter(it.asString) }
        val ages = request["ages"].asJsonArray.map { it.asInt }
        val themes = request["potg"].asJsonArray.map { it.asString.lowercase() }
        val items = (content.map { contentJson(it, false) } + sessions.map { sessionAsContent(it) }).filter { item ->
            (term.isEmpty() || item["title"].asString.contains(term, true) || item["plaintext_summary"].asString.contains(term, true)) &&
                (types.isEmpty() || types.any { it.equals(item["type"].asString, true) }) &&
                (ages.isEmpty() || item["age"].asJsonArray.any { it.asInt in ages }) &&
                (themes.isEmpty() || item["principleOfPlay"]?.takeIf { !it.isJsonNull }?.asString?.lowercase() in themes)
        }
        val start = request["cursor"].asString.toIntOrNull() ?: 0
        val pageSize = request["pageSize"].asInt
        val page = items.drop(start).take(pageSize)
        send(ex, 200, data(JsonObject().apply {
            addProperty("searchTerm", term)
            addProperty("cursor", (start + page.size).toString())
            addProperty("more", start + page.size < items.size)
            add("data", JsonArray().apply { page.forEach { add(it) } })
        }).apply { addProperty("statusCode", 200) })
    }

    /** The app sends chip texts as type filters; the Practice chip is sent as "coaching sessions". */
    private fun typeOfFilter(word: String) = when (word.lowercase()) {
        "coaching sessions" -> "Practice"
        "player skills" -> "Player Education"
        "conditioning" -> "Education"
        else -> word
    }

    private fun discover(): JsonObject {
        val feed = seed["discover"].asJsonObject
        val favourites = feed["favourites"].asJsonObject
        fun list(ids: List<Long>) = JsonArray().apply { ids.forEach { id -> add(contentJson(content.first { it["id"].asLong == id }, false)) } }
        return JsonObject().apply {
            add("Recommended", list(feed["recommended"].asJsonArray.map { it.asLong }))
            add("Favourites", JsonObject().apply {
                add("author", authors[favourites["author"].asLong])
                add("title", favourites["title"]); add("summary", favourites["summary"])
                add("content", list(favourites["content"].asJsonArray.map { it.asLong }))
            })
            add("Latest", list(content.map { it["id"].asLong }.sortedDescending().take(feed["latest"].asInt)))
        }
    }

    private fun listings(userId: Long) = JsonObject().apply {
        addProperty("status", "ok"); addProperty("cursor", ""); addProperty("more", false)
        add("data", JsonArray().apply {
            (content.map { it to it["type"].asString } + sessions.map { it to "Session" })
                .filter { (item, _) -> item["author"].asLong == userId }
                .forEach { (item, type) ->
                    add(JsonObject().apply {
                        add("id", item["id"]); addProperty("is_owner", true); add("author", authors[userId])
                        addProperty("date", "2026-11-01"); addProperty("date_readable", "1 Nov 2026")
                        addProperty("date_modified_readable", "Modified 1 Dec 2026"); add("title", item["title"])
                        addProperty("date_modified", "2026-12-01"); addProperty("type", type)
                    })
                }
        })
    }

    private fun favouritesOf(userId: Long) = favourites.getOrPut(userId) { mutableListOf() }

    private fun favouriteKey(type: String?, id: String?) =
        (if (type.equals("session", true)) "session" else "content") to (id?.toLongOrNull() ?: 0)

    private fun findItem(kind: String, id: Long) =
        if (kind == "session") sessions.firstOrNull { it["id"].asLong == id }?.let { sessionAsContent(it) }
        else content.firstOrNull { it["id"].asLong == id }?.let { contentJson(it, false) }

    private fun teamsOf(userId: Long) = clubs.flatMap { club ->
        club["teams"].asJsonArray.map { club to it.asJsonObject }.filter { (_, team) -> team["members"].asJsonObject.has(userId.toString()) }
    }

    private fun clubsOf(userId: Long) = JsonArray().apply {
        teamsOf(userId).groupBy { it.first }.forEach { (club, teams) ->
            add(JsonObject().apply {
                add("name", club["name"]); add("imageUrl", club["imageUrl"])
                addProperty("relationshipType", teams.first().second["members"].asJsonObject[userId.toString()].asString)
                add("teams", JsonArray().apply {
                    teams.forEach { (_, team) ->
                        add(JsonObject().apply {
                            add("id", team["id"]); add("name", team["name"])
                            add("membership_type", team["members"].asJsonObject[userId.toString()])
                            addProperty("season_plan_assigned", team["plan"].asJsonArray.size() > 0)
                        })
                    }
                })
            })
        }
    }

    private fun planSessions(team: JsonObject) =
        team["plan"].asJsonArray.mapNotNull { id -> sessions.firstOrNull { it["id"] == id } }.sortedBy { date(it) }

    /** Sessions are dated in days from today, so a plan always has sessions to come. */
    private fun date(session: JsonObject) = LocalDate.now().plusDays(session["days"].asLong)

    private fun isUpcoming(session: JsonObject) = !date(session).isBefore(LocalDate.now())

    private fun userJson(user: JsonObject) = JsonObject().apply {
        add("id", user["id"]); add("firstName", user["firstName"]); add("lastName", user["lastName"])
        addProperty("full_name", "${user["firstName"].asString} ${user["lastName"].asString}")
        add("bio", user["bio"]); add("stripe_currency", user["currency"]); add("computed_access", user["access"])
        add("email_address", user["email"])
    }

    private fun ageRange(age: JsonArray) = if (age.size() == 0) "" else "U${age.first().asInt + 1}-U${age.last().asInt + 1}"

    /** A seed item in the shape of the app's TCMContent; main_content only for a single item. */
    private fun contentJson(item: JsonObject, full: Boolean) = JsonObject().apply {
        val author = authors[item["author"].asLong]
        add("id", item["id"]); add("title", item["title"]); add("type", item["type"])
        add("plaintext_summary", item["summary"]); addProperty("summary", "<p>${item["summary"].asString}</p>")
        add("age", item["age"]); addProperty("tcm_age_range", ageRange(item["age"].asJsonArray))
        addProperty("usa_age_range", ageRange(item["age"].asJsonArray).replace("U", "U-"))
        add("minimum_access_level", item["access"]); add("principleOfPlay", item["theme"])
        add("author", author); add("author_full_name", author?.get("full_name"))
        addProperty("thumbnail_image_url", "${baseUrl}media/image.png")
        add("stream_image_url", JsonObject().apply { listOf("S", "M", "L").forEach { addProperty(it, "${baseUrl}media/image.png") } })
        add("stream", JsonObject().apply {
            if (item["video"]?.asBoolean == true) add("data", JsonObject().apply {
                addProperty("hls_link", "${baseUrl}media/${item["id"].asString}.m3u8"); addProperty("thumbnail_lg", "${baseUrl}media/image.png")
            })
        })
        if (item["image"]?.asBoolean == true) add("image", JsonObject().apply {
            add("data", JsonObject().apply { addProperty("src", "${baseUrl}media/image.png"); add("title", item["title"]) })
            addProperty("src", "${baseUrl}media/image.png"); add("title", item["title"])
        })
        if (item["snapshot"]?.asBoolean == true) addProperty("snapshot_url", "${baseUrl}media/image.png")
        item["equipment"]?.asJsonObject?.entrySet()?.forEach { (key, value) -> add(key, value) }
        add("main_content", if (full) item["main_content"] ?: JsonArray() else JsonArray())
    }

    private fun sessionAsContent(session: JsonObject) = contentJson(session.deepCopy().apply {
        addProperty("type", "Session"); addProperty("access", "Basic")
    }, false)

    private fun sessionJson(session: JsonObject) = JsonObject().apply {
        add("id", session["id"]); add("title", session["title"]); add("plaintext_summary", session["summary"])
        addProperty("tcm_age_range", ageRange(session["age"].asJsonArray))
        addProperty("usa_age_range", ageRange(session["age"].asJsonArray).replace("U", "U-"))
        addProperty("SessionDate", date(session).toString()); add("TeamName", session["team"]); add("author", authors[session["author"].asLong])
        addProperty("session_image", "${baseUrl}media/image.png"); addProperty("thumbnail_image_url", "${baseUrl}media/image.png")
        add("drills", JsonArray().apply {
            session["drills"].asJsonArray.forEach { id -> content.firstOrNull { it["id"] == id }?.let { add(contentJson(it, true)) } }
        })
    }

    private fun sendMedia(ex: HttpExchange, name: String) {
        val bytes = javaClass.getResource("/media/$name")?.readBytes()
            ?: return send(ex, 404, message("Not found"))
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun send(ex: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
