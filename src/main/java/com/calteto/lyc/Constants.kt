/*
 * Shared settings for the whole app: server base addresses, API keys and OAuth client data,
 * user-facing Italian messages, and the integer or string codes used for user status, coupon
 * state, bookability, item type and category.
 */
package com.calteto.lyc

const val PREF = "com.cartagiovani.app"
const val REQUEST_PERMISSION_CODE = 100
const val DATE_PATTERN = "yyyy-MM-dd"
const val FIREBASE_TOPIC = "/topics/cartagiovane"
const val PRENOTABILE = 3
const val NON_PRENOTABILE = 4

const val PROMO_TYPE = 1
const val EVENTO_TYPE = 2

/**
 * The system property "lyc.server" (e.g. https://127.0.0.1:8443/) points every server below at one
 * host, as the stub server on a developer's machine; unset, the given addresses stand.
 */
private val SERVER: String? = System.getProperty("lyc.server")

private fun server(path: String, address: String) = SERVER?.let { it + path } ?: address

/**
 * These URLs are val, not const, because they depend on a system property that is read at runtime.
 */
val EYCA_BASE_URL = server("eyca/", "https://www.eyca.org/")
const val EYCA_API_KEY = "YOUR_EYCA_API_KEY"

val BACKEND_BASE_URL = server("api/", "https://backend.example/api/")
/**
 * Built from BACKEND_BASE_URL, so image URLs follow the same override and always end in
 * api/storage/.
 */
val IMAGE_BASE_URL = BACKEND_BASE_URL + "storage/"
val SEARCH_BASE_URL = server("", "https://backend.example/").removeSuffix("/")
val AUTH_BASE_URL = server("", "https://auth.example/")
const val AUTH_CLIENT_ID = "lyc-app"
const val AUTH_REDIRECT_URI = "com.calteto.lyc:/oauth2redirect"
const val SEARCH_ENDPOINT = "lycsearch/1.0.0"
const val SEARCH_CLIENT_ID = "YOUR_SEARCH_CLIENT_ID"
const val SEARCH_SECRET_KEY = "YOUR_SEARCH_SECRET_KEY"

const val SERVER_NON_RAGGIUNGIBILE =
    "Siamo spiacenti ma la funzionalità al momento non è disponibile, riprova più tardi o contatta l'assistenza."

/**
 * The three user status codes are distinct integers, so a status can be matched with plain
 * equality.
 */
const val USER_VERIFIED = 0
const val USER_UNVERIFIED = 1
const val USER_GUEST = 2
const val UTENTE_CREATO = "Utente creato"
const val UTENTE_CREAZIONE_ERROR = "Errore nella creazione utente, Riprova più tardi."
const val UTENTE_PRESENTE_ERROR = "Il Codice Fiscale è già registrato. Procedi con il login o con il reset della password se l'hai dimenticata."

const val STATO_BRUCIATO = "BRUCIATO"
const val STATO_PRENOTATO = "PRENOTATO"
const val STATO_ANNULLATO = "ANNULLATO"

const val CATEGORIA_CULTURA = 1
const val CATEGORIA_FORMAZIONE = 2
const val CATEGORIA_BELLEZZA = 3
const val CATEGORIA_SPORT = 4
const val CATEGORIA_PUB = 5
const val CATEGORIA_ALBERGHI = 6
const val CATEGORIA_SERVIZI = 7
const val CATEGORIA_SHOPPING = 8
const val CATEGORIA_VIAGGI = 9
const val CATEGORIA_ONLINE = 10
