// Stand-in server for local runs and tests (not part of the app): the plain sign-in stand-in. App tokens
// (client credentials) for guests, the authorization-code flow with PKCE for AppAuth (login form, code, tokens,
// refresh, id_token JWT), logout, the identity user (api/user) and sign-up (api/register); and how every other
// route learns its caller from "Authorization: Bearer <token>".
package com.calteto.lyc.stub

import com.google.gson.Gson
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Session(val user: Int, val client: String, val nonce: String?, val scope: String, val refresh: String) {
    var active = true
    val idTokens = mutableSetOf<String>()
}

/** An access token: for a user's [session], or an app token (no session) for a guest. */
class Token(val session: Session?, val expires: Long)

class Code(val client: String, val redirect: String, val user: Int, val nonce: String?, val challenge: String?,
           val method: String?, val scope: String, val expires: Long)

class Auth(private val store: Store) {
    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    val tokens = HashMap<String, Token>()
    val sessions = HashMap<String, Session>()
    val codes = HashMap<String, Code>()

    fun newSecret(): String = ByteArray(24).also { random.nextBytes(it) }.let(b64::encodeToString)
    /**
     * Seconds for token times: System.currentTimeMillis() is the clock AppAuth checks an id_token's iat and exp
     * against. Under Robolectric both this class and AppAuth are instrumented and read its (paused) clock.
     */
    fun now() = System.currentTimeMillis() / 1000
    fun client(id: String?) = store.data.clients.firstOrNull { it.client_id == id }

    fun appToken(): Map<String, Any?> {
        val token = newSecret()
        tokens[token] = Token(null, now() + APP_TOKEN_SECONDS)
        return obj("access_token" to token, "token_type" to "Bearer", "expires_in" to APP_TOKEN_SECONDS)
    }

    /** A fresh access token and id_token for [session]; its refresh token stays the same. */
    fun userTokens(session: Session): Map<String, Any?> {
        val user = store.data.utenti.firstOrNull { it.id == session.user } ?: oauthError(400, "invalid_grant", "Utente inesistente")
        val token = newSecret()
        tokens[token] = Token(session, now() + USER_TOKEN_SECONDS)
        val idToken = jwt(obj("iss" to store.base, "sub" to user.id.toString(), "aud" to session.client,
            "exp" to now() + USER_TOKEN_SECONDS, "iat" to now(), "nonce" to session.nonce,
            "name" to "${user.nome} ${user.cognome}", "given_name" to user.nome, "family_name" to user.cognome,
            "email" to user.email, "preferred_username" to user.username))
        session.idTokens += idToken
        return obj("access_token" to token, "token_type" to "Bearer", "expires_in" to USER_TOKEN_SECONDS,
            "refresh_token" to session.refresh, "id_token" to idToken, "scope" to session.scope)
    }

    /** A JWT signed with HS256 and the server's secret; null claims are left out. */
    private fun jwt(claims: Map<String, Any?>): String {
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64.encodeToString(Gson().toJson(claims.filterValues { it != null }).toByteArray())
        // The HMAC key is this server's random secret, created anew for each Auth, not the
        // client_secret that OpenID Connect uses as the HS256 key for id_tokens. A client holding
        // its own secret therefore cannot check these signatures.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$head.$body." + b64.encodeToString(mac.doFinal("$head.$body".toByteArray()))
    }

    companion object {
        const val APP_TOKEN_SECONDS = 86400L
        const val USER_TOKEN_SECONDS = 3600L
        val b64: Base64.Encoder = Base64.getUrlEncoder().withoutPadding()
    }
}

/** The caller's user, or null for a guest (app token). 401 without a valid token. */
fun Call.caller(): User? {
    val header = header("Authorization") ?: fail(401, "Token mancante")
    if (!header.startsWith("Bearer ", true)) fail(401, "Token mancante")
    val token = store.auth.tokens[header.substring(7).trim()] ?: fail(401, "Token non valido")
    if (token.expires < store.auth.now()) fail(401, "Token scaduto")
    val session = token.session ?: return null
    if (!session.active) fail(401, "Sessione terminata")
    return store.data.utenti.firstOrNull { it.id == session.user } ?: fail(401, "Utente inesistente")
}

fun Call.user(): User = caller() ?: fail(401, "Accesso richiesto")

fun Call.verifiedUser(): User = user().also { if (!it.verificato) fail(403, "Profilo non verificato") }

fun oauthError(status: Int, error: String, description: String): Nothing =
    throw Halt(json(obj("error" to error, "error_description" to description), status))

private val authorizeFields = listOf("response_type", "client_id", "redirect_uri", "scope", "state", "nonce",
    "code_challenge", "code_challenge_method")

fun Routes.signIn() {
    post("oauth/token") { c -> token(c) }
    get("oauth/authorize") { c -> authorize(c, c.query, false) }
    post("oauth/authorize") { c -> authorize(c, c.form, true) }

    post("mylogout") { c ->
        val hint = c.query["id_token_hint"] ?: c.form["id_token_hint"] ?: fail(400, "id_token_hint mancante")
        val session = c.store.auth.sessions.values.firstOrNull { it.active && hint in it.idTokens }
            ?: fail(400, "id_token_hint non valido")
        session.active = false
        json(obj("message" to "Logout effettuato"))
    }

    get("api/user") { c -> json(identity(c.user())) }

    post("api/user") { c ->
        val user = c.user()
        val b = c.jsonBody().asJsonObject
        fun field(name: String) = b.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim()
        field("fiscal_number")?.takeIf { it.isNotEmpty() && !it.equals(user.cf, true) }
            ?.let { fail(400, "Il codice fiscale non può essere modificato") }
        field("email")?.let { if (!it.contains('@')) fail(400, "Email non valida"); user.email = it }
        field("given_name")?.takeIf { it.isNotEmpty() }?.let { user.nome = it }
        field("family_name")?.takeIf { it.isNotEmpty() }?.let { user.cognome = it }
        field("phone_number")?.let { user.telefono = it }
        field("dtnascita")?.takeIf { it.isNotEmpty() }?.let { user.nascita = isoDate(it) ?: fail(400, "Data di nascita non valida") }
        json(identity(user))
    }

    post("api/register") { c ->
        c.caller()
        val b = c.jsonBody().asJsonObject
        fun field(name: String) = b.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        fun refuse(message: String): Nothing = throw Halt(json(obj("error" to message), 402))
        val users = c.store.data.utenti
        listOf("username", "password", "fiscal_number", "email", "given_name", "family_name", "dtnascita")
            .firstOrNull { field(it).isEmpty() }?.let { refuse("Campo obbligatorio mancante: $it") }
        val cf = field("fiscal_number").uppercase()
        if (users.any { it.cf.equals(cf, true) }) throw Halt(json(obj("error" to "Codice fiscale già registrato"), 400))
        if (!cf.matches(Regex("[A-Z0-9]{16}"))) refuse("Codice fiscale non valido")
        if (users.any { it.username.equals(field("username"), true) }) refuse("Nome utente già in uso")
        if (field("password").length < 8) refuse("La password deve avere almeno 8 caratteri")
        if (!field("email").contains('@')) refuse("Email non valida")
        val user = User(c.store.nextId(users.map { it.id }), field("username"), field("password"), field("given_name"),
            field("family_name"), cf, field("email"), field("phone_number"),
            isoDate(field("dtnascita")) ?: refuse("Data di nascita non valida"))
        users += user
        json(obj("message" to "Utente creato", "id" to user.id))
    }
}

/** The identity server's user, as UsersMeResponse reads it. */
private fun identity(u: User) = obj("additional_claims" to listOf(obj("uri" to "username", "value" to u.username)),
    "email" to u.email, "family_name" to u.cognome, "fiscal_number" to u.cf, "given_name" to u.nome,
    "phone_number" to u.telefono, "dtnascita" to u.nascita)

private fun token(c: Call): Reply {
    val auth = c.store.auth
    val f = c.form
    // HTTP Basic client authentication, or a public client naming itself with client_id.
    val basic = c.header("Authorization")?.takeIf { it.startsWith("Basic ", true) }?.let {
        // The decoded pair is split at its first ':', but neither half is form-urldecoded as RFC
        // 6749 requires for Basic client credentials. An id or secret with encoded characters
        // therefore matches only if it is stored in that encoded form.
        val pair = try { String(Base64.getDecoder().decode(it.substring(6).trim())) } catch (e: Exception) { "" }
        pair.substringBefore(':') to pair.substringAfter(':', "")
    }
    val client = if (basic != null) {
        auth.client(basic.first)?.takeIf { it.client_secret != null && it.client_secret == basic.second }
            ?: oauthError(401, "invalid_client", "Credenziali del client errate")
    } else {
        // Without Basic, a client_secret sent in the form is not read, and the client is looked up
        // by client_id alone. A confidential client that sends the body credentials RFC 6749
        // allows is therefore treated as public and is refused a client_credentials token.
        auth.client(f["client_id"]) ?: oauthError(401, "invalid_client", "Client sconosciuto")
    }
    return when (f["grant_type"]) {
        "client_credentials" -> {
            if (basic == null) oauthError(401, "invalid_client", "Autenticazione del client richiesta")
            json(auth.appToken())
        }
        "authorization_code" -> {
            val code = auth.codes.remove(f["code"]) ?: oauthError(400, "invalid_grant", "Codice non valido")
            if (code.expires < auth.now()) oauthError(400, "invalid_grant", "Codice scaduto")
            if (code.client != client.client_id) oauthError(400, "invalid_grant", "Codice di un altro client")
            if (code.redirect != f["redirect_uri"]) oauthError(400, "invalid_grant", "redirect_uri diverso")
            if (code.challenge != null) {
                val verifier = f["code_verifier"] ?: oauthError(400, "invalid_grant", "code_verifier mancante")
                val expected = if (code.method == "S256")
                    Auth.b64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                else verifier
                if (expected != code.challenge) oauthError(400, "invalid_grant", "code_verifier errato")
            }
            val session = Session(code.user, code.client, code.nonce, code.scope, auth.newSecret())
            auth.sessions[session.refresh] = session
            json(auth.userTokens(session))
        }
        "refresh_token" -> {
            // A scope sent with the refresh request is not read, so the new tokens carry the
            // session's original scope. RFC 6749 lets a client ask for a narrower scope on
            // refresh.
            val session = auth.sessions[f["refresh_token"]]?.takeIf { it.active && it.client == client.client_id }
                ?: oauthError(400, "invalid_grant", "Refresh token non valido")
            json(auth.userTokens(session))
        }
        else -> oauthError(400, "unsupported_grant_type", "grant_type non supportato: ${f["grant_type"]}")
    }
}

/** The authorization endpoint: the login form (GET), then the user's credentials (POST). */
private fun authorize(c: Call, p: Map<String, String>, login: Boolean): Reply {
    if (c.store.auth.client(p["client_id"]) == null) return html(page("Richiesta non valida: client sconosciuto"), 400)
    val redirectUri = p["redirect_uri"]?.takeIf { it.contains(':') }
        ?: return html(page("Richiesta non valida: redirect_uri mancante"), 400)
    fun back(vararg query: Pair<String, String?>) = redirect(redirectUri + (if ('?' in redirectUri) "&" else "?") +
        query.filter { it.second != null }.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" })
    if (p["response_type"] != "code") return back("error" to "unsupported_response_type", "state" to p["state"])
    val method = p["code_challenge_method"] ?: p["code_challenge"]?.let { "plain" }
    if (method != null && method != "S256" && method != "plain") return back("error" to "invalid_request", "state" to p["state"])
    if (!login) return html(loginForm(c, p, null))
    val user = c.store.data.utenti.firstOrNull {
        it.username.equals(p["username"]?.trim(), true) && it.password == p["password"]
    } ?: return html(loginForm(c, p, "Nome utente o password errati"))
    val code = c.store.auth.newSecret()
    c.store.auth.codes[code] = Code(p.getValue("client_id"), redirectUri, user.id, p["nonce"], p["code_challenge"],
        method, p["scope"] ?: "openid", c.store.auth.now() + 600)
    return back("code" to code, "state" to p["state"])
}

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun page(body: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Accedi</title></head><body>$body</body></html>"

private fun loginForm(c: Call, p: Map<String, String>, error: String?) = page(
    "<h1>Accedi</h1>" + (error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: "") +
        "<form method=\"post\" action=\"${c.store.base}oauth/authorize\">" +
        authorizeFields.mapNotNull { f -> p[f]?.let { "<input type=\"hidden\" name=\"$f\" value=\"${esc(it)}\">" } }
            .joinToString("") +
        "<label>Nome utente <input name=\"username\" value=\"${esc(p["username"].orEmpty())}\"></label>" +
        "<label>Password <input name=\"password\" type=\"password\"></label>" +
        "<button type=\"submit\">Accedi</button></form>"
)
