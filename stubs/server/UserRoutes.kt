// Stand-in server for local runs and tests (not part of the app): the signed-in user on the backend — the youth
// card, the profile (read, completed with residence, domicile and two ID photos, updated).
package com.calteto.lyc.stub

private fun Store.card(u: User) = u.carta?.let {
    obj("codicelyc_cardlyc" to null, "created_at" to stamp(it.emessa), "dtemissione_cardlyc" to day(it.emessa),
        "dtscadenza_cardlyc" to day(it.scade), "id_cardlyc" to it.id, "idutente_cardlyc" to u.id,
        "numero_cardlyc" to it.numero, "numeroeu_cardlyc" to it.numero_eu, "stato_cardlyc" to 1,
        "uniquecode_cardlyc" to null, "updated_at" to null)
}

private fun Store.profileItem(u: User, p: Profile): Map<String, Any?> {
    val stato = if (u.verificato) 1 to "Verificato" else 2 to "Da verificare"
    return obj("appid" to "1", "appid_utentiapp" to "1", "card" to card(u), "cf_utentiapp" to u.cf,
        "cognome_utentiapp" to u.cognome, "created_at" to stamp(u.registrato), "domicilio_utentiapp" to p.domicilio,
        "dtaggiorna_utentiapp" to p.aggiornato.ifEmpty { day(u.registrato) }, "dtnascita_utentiapp" to u.nascita,
        "dtregistrazione_utentiapp" to day(u.registrato), "dtultimolog_utentiapp" to day(0),
        "email_utentiapp" to u.email, "id_utentiapp" to u.id, "nome_utentiapp" to u.nome,
        "residenza_utentiapp" to p.residenza,
        "stato" to obj("created_at" to null, "id_stato" to stato.first, "nome_stato" to stato.second, "updated_at" to null),
        "stato_utentiapp" to stato.first, "telefono_utentiapp" to u.telefono, "updated_at" to null)
}

/** Residence and domicile as known comuni, one of them in Lazio; [refuse] otherwise. */
private fun Store.places(residenza: String?, domicilio: String?, refuse: (String) -> Nothing): Pair<Comune, Comune> {
    val res = comune(residenza.orEmpty().trim()) ?: refuse("Comune di residenza sconosciuto")
    val dom = comune(domicilio.orEmpty().trim()) ?: refuse("Comune di domicilio sconosciuto")
    if (listOf(res, dom).none { provinceOf(it.nome)?.regione == "Lazio" }) refuse("Residenza o domicilio devono essere nel Lazio")
    return res to dom
}

fun Routes.users() {
    // The caller's card: none ("lyc": []) for a user without one or not verified.
    for (path in listOf("api/cardlyc", "api/cardlyc/{id}")) get(path) { c ->
        val user = c.user()
        val card = user.carta?.takeIf { user.verificato && (c.params["id"] == null || c.int("id") == it.id) }
        if (card == null && c.params["id"] != null) fail(404, "Carta inesistente")
        json(obj("utente" to user.verificato.toString(), "lyc" to listOfNotNull(card?.let {
            obj("cogn" to user.cognome, "d_nascita" to user.nascita, "d_scadenza" to c.store.day(it.scade),
                "nome" to user.nome, "n_card" to it.numero)
        })))
    }

    get("api/profile") { c ->
        val s = c.store
        val user = c.user()
        val p = user.profilo
        fun provincia(comune: String?) = obj("provincia_luoghi" to (comune?.let { s.provinceOf(it)?.nome } ?: ""))
        json(obj("utente" to user.verificato.toString(), "dati" to listOfNotNull(p?.let { s.profileItem(user, it) }),
            "prov_res" to provincia(p?.residenza), "prov_dom" to provincia(p?.domicilio)))
    }

    // Completing the profile: the user's data, residence, domicile and the two ID photos. The user is then
    // verified. Refusals are 503 with a JSON array of messages, as the app reads them.
    post("api/profile") { c ->
        val s = c.store
        val user = c.user()
        val parts = c.parts()
        fun text(name: String) = parts[name]?.second?.let { String(it, Charsets.UTF_8).trim() }.orEmpty()
        fun refuse(message: String): Nothing = throw Halt(json(listOf(message), 503))
        listOf("given_name", "family_name", "fiscal_number", "residenza", "domicilio")
            .filter { text(it).isEmpty() }.takeIf { it.isNotEmpty() }?.let { refuse("Dati mancanti: ${it.joinToString()}") }
        if (!text("fiscal_number").equals(user.cf, true)) refuse("Il codice fiscale non corrisponde a quello dell'utente")
        val (res, dom) = s.places(text("residenza"), text("domicilio"), ::refuse)
        val front = parts["immagine-det"]?.second?.takeIf { it.isNotEmpty() } ?: refuse("Manca la foto del fronte del documento")
        val back = parts["immagine-det2"]?.second?.takeIf { it.isNotEmpty() } ?: refuse("Manca la foto del retro del documento")
        user.nome = text("given_name")
        user.cognome = text("family_name")
        text("email").takeIf { it.contains('@') }?.let { user.email = it }
        text("phone_number").takeIf { it.isNotEmpty() }?.let { user.telefono = it }
        isoDate(text("dtnascita"))?.let { user.nascita = it }
        user.profilo = Profile(res.nome, dom.nome, s.day(0)).apply { fronte = front; retro = back }
        user.verificato = true
        json(obj("message" to "Profilo completato"))
    }

    post("api/profileupdate") { c ->
        val s = c.store
        val user = c.user()
        val f = c.form
        val p = user.profilo ?: fail(400, "Profilo non completato")
        if (!f["fiscal_number"].orEmpty().trim().equals(user.cf, true)) fail(400, "Il codice fiscale non corrisponde a quello dell'utente")
        val (res, dom) = s.places(f["residenza"], f["domicilio"]) { fail(400, it) }
        f["email"]?.trim()?.let { if (!it.contains('@')) fail(400, "Email non valida"); user.email = it }
        f["phone_number"]?.trim()?.let { user.telefono = it }
        f["dtnascita"]?.trim()?.takeIf { it.isNotEmpty() }?.let { user.nascita = isoDate(it) ?: fail(400, "Data di nascita non valida") }
        p.residenza = res.nome
        p.domicilio = dom.nome
        p.aggiornato = s.day(0)
        json(obj("message" to "Profilo aggiornato"))
    }
}
