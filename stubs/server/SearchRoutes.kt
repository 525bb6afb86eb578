// Stand-in server for local runs and tests (not part of the app): the search service. The Elasticsearch-style
// query the app sends (bool with filter/must/must_not/should, match, match_phrase(_prefix), multi_match, term,
// terms, match_all, size) is evaluated over the active promos and events; hits come back in Elasticsearch's shape.
package com.calteto.lyc.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The fields a multi_match without "fields" looks in. */
private val textFields = listOf("titolo_convenzione", "descbreve_convenzione", "nome_esercente", "comune_indirizzo_esercenti",
    "nome_evento", "titolo_sottoscrive", "organizzatore", "comune_indirizzo_evento", "tags")

private fun Store.promoDoc(p: Promo) = obj("tags" to listOf("promo") + p.tags, "categoria_convenzione" to p.categoria,
    "natura_convenzione" to p.natura, "natura_esercente" to p.natura, "titolo_convenzione" to p.titolo,
    "descbreve_convenzione" to p.breve, "nome_esercente" to p.esercente, "filename_mediaconvenzioni" to p.immagine,
    "media_convenzione" to p.media, "media_esercente" to p.media, "id_aderisce" to p.id_ades, "id_esercente" to p.id_eserc,
    "id_indirizzo_esercenti" to p.sede.id, "toponimo_indirizzo_esercenti" to p.sede.toponimo,
    "indirizzo_indirizzo_esercenti" to p.sede.indirizzo, "civico_indirizzo_esercenti" to p.sede.civico,
    "comune_indirizzo_esercenti" to p.sede.comune, "provincia_indirizzo_esercenti" to p.sede.sigla,
    "cap_indirizzo_esercenti" to p.sede.cap, "latitudine_esercente" to p.sede.lat.toString(),
    "longitudine_esercente" to p.sede.lng.toString(), "valore1_budget" to p.budget.valore,
    "tipologia_budget" to p.budget.tipologia)

private fun Store.eventDoc(e: Event): Map<String, Any?> {
    val (first, last) = span(e)
    val m = macro(e.macro)
    return obj("tags" to listOf("evento") + e.tags, "categoria_evento" to e.categoria, "nome_evento" to (m?.nome ?: ""),
        "titolo_sottoscrive" to e.titolo, "organizzatore" to e.organizzatore, "filename_mediaeventi" to e.immagine,
        "id_evento" to e.macro, "id_sottoscrive" to e.id, "id_esercente" to e.id_eser, "id_indirizzo_evento" to e.sede.id,
        "toponimo_indirizzo_evento" to e.sede.toponimo, "indirizzo_indirizzo_evento" to e.sede.indirizzo,
        "civico_indirizzo_evento" to e.sede.civico, "comune_indirizzo_evento" to e.sede.comune,
        "provincia_indirizzo_evento" to e.sede.sigla, "cap_indirizzo_evento" to e.sede.cap,
        "latitudine_evento" to e.sede.lat.toString(), "longitudine_evento" to e.sede.lng.toString(),
        "min(dtda_biglietto)" to day(first), "max(dta_biglietto)" to day(last),
        "dtattivazione_evento" to m?.let { day(it.inizio) }, "dtscadenza_evento" to m?.let { day(it.fine) })
}

private fun tokens(e: JsonElement?): List<String> = when {
    e == null || e.isJsonNull -> emptyList()
    e.isJsonArray -> e.asJsonArray.flatMap { tokens(it) }
    e.isJsonPrimitive -> e.asString.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    else -> emptyList()
}

private fun clauses(e: JsonElement?): List<JsonObject> = when {
    e == null || e.isJsonNull -> emptyList()
    e.isJsonArray -> e.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
    e.isJsonObject -> listOf(e.asJsonObject)
    else -> emptyList()
}

/** The query text of a leaf's field: the value itself or its "query". */
private fun queryOf(e: JsonElement): JsonElement = if (e.isJsonObject) e.asJsonObject["query"] ?: e else e

/** Number of query words found in the field (analysed text: lower case, split on non-letters), or null for none. */
private fun match(field: JsonElement?, query: JsonElement): Double? {
    val words = tokens(field).toSet()
    return tokens(query).count { it in words }.takeIf { it > 0 }?.toDouble()
}

/** The query words in a row in one of the field's values; the last one as a prefix for match_phrase_prefix. */
private fun phrase(field: JsonElement?, query: JsonElement, prefix: Boolean): Double? {
    val q = tokens(query)
    if (q.isEmpty() || field == null) return null
    val values = if (field.isJsonArray) field.asJsonArray.toList() else listOf(field)
    return values.map { tokens(it) }.firstOrNull { d ->
        (0..d.size - q.size).any { i ->
            q.indices.all { j -> if (prefix && j == q.size - 1) d[i + j].startsWith(q[j]) else d[i + j] == q[j] }
        }
    }?.let { q.size.toDouble() }
}

private fun same(field: JsonElement?, value: JsonElement): Boolean = when {
    field == null || field.isJsonNull -> false
    field.isJsonArray -> field.asJsonArray.any { same(it, value) }
    else -> field.isJsonPrimitive && value.isJsonPrimitive && field.asString.equals(value.asString, true)
}

/** One field's condition of a leaf query: its score, or null when it does not hold. */
private fun leaf(kind: String, field: JsonElement?, v: JsonElement): Double? = when (kind) {
    "match" -> match(field, queryOf(v))
    "match_phrase" -> phrase(field, queryOf(v), false)
    "match_phrase_prefix" -> phrase(field, queryOf(v), true)
    "term" -> if (same(field, if (v.isJsonObject) v.asJsonObject["value"] ?: v else v)) 1.0 else null
    else -> if (v.isJsonArray && v.asJsonArray.any { same(field, it) }) 1.0 else null
}

/** The score of query [q] on [doc], or null when the document does not match. */
private fun score(q: JsonObject, doc: JsonObject): Double? {
    var total = 0.0
    for ((kind, body) in q.entrySet()) {
        val o = body.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        total += when (kind) {
            "bool" -> bool(o, doc)
            "match_all" -> 1.0
            "multi_match" -> {
                val fields = o["fields"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: textFields
                val query = o["query"] ?: fail(400, "multi_match senza query")
                fields.mapNotNull { match(doc[it.substringBefore('^')], query) }.maxOrNull()
            }
            "match", "match_phrase", "match_phrase_prefix", "term", "terms" ->
                o.entrySet().map { (field, v) -> leaf(kind, doc[field], v) }.takeIf { null !in it }?.sumOf { it!! }
            else -> fail(400, "Query non supportata: $kind")
        } ?: return null
    }
    return total
}

/** filter and must: all; must_not: none; should: any, when there is no filter or must (else optional). */
private fun bool(b: JsonObject, doc: JsonObject): Double? {
    var total = 0.0
    for (c in clauses(b["filter"])) score(c, doc) ?: return null
    for (c in clauses(b["must"])) total += score(c, doc) ?: return null
    if (clauses(b["must_not"]).any { score(it, doc) != null }) return null
    val should = clauses(b["should"])
    val matched = should.mapNotNull { score(it, doc) }
    if (should.isNotEmpty() && matched.isEmpty() && clauses(b["filter"]).isEmpty() && clauses(b["must"]).isEmpty()) return null
    return total + matched.sum()
}

fun Routes.search() {
    post("lycsearch/1.0.0") { c ->
        val s = c.store
        val started = System.currentTimeMillis()
        // The search service knows the app by its client credentials (HTTP Basic).
        val basic = c.header("Authorization")?.takeIf { it.startsWith("Basic ", true) }?.let {
            try { String(java.util.Base64.getDecoder().decode(it.substring(6).trim())) } catch (e: Exception) { null }
        } ?: fail(401, "Credenziali del client mancanti")
        if (s.data.clients.none { it.client_secret != null && "${it.client_id}:${it.client_secret}" == basic })
            fail(401, "Credenziali del client errate")
        val request = c.jsonBody().asJsonObject
        val query = request["query"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().apply { add("match_all", JsonObject()) }
        val size = request["size"]?.asInt ?: 10
        val from = request["from"]?.asInt ?: 0
        val docs = s.activePromos().map { "promo-${it.id_ades}" to s.promoDoc(it) } +
            s.activeEvents().map { "evento-${it.id}" to s.eventDoc(it) }
        val hits = docs.mapNotNull { (id, doc) ->
            val tree = gson.toJsonTree(doc).asJsonObject
            score(query, tree)?.let { Triple(id, doc, it) }
        }.sortedByDescending { it.third }
        json(obj(
            "_shards" to obj("failed" to 0, "skipped" to 0, "successful" to 1, "total" to 1),
            "hits" to obj(
                "hits" to hits.drop(from).take(size).map { (id, doc, score) ->
                    obj("_id" to id, "_index" to "lyc", "_score" to score, "_source" to doc, "_type" to "_doc")
                },
                "max_score" to (hits.maxOfOrNull { it.third } ?: 0.0),
                "total" to obj("relation" to "eq", "value" to hits.size)
            ),
            "timed_out" to false,
            "took" to (System.currentTimeMillis() - started).toInt()
        ))
    }
}
