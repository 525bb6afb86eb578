// Stand-in server for local runs and tests (not part of the app): events — pages of events (by macro-event and
// category), an event's detail with its tickets, booking and cancelling tickets, the caller's ticket history, an
// event opened from a notification.
package com.calteto.lyc.stub

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

private val dayMonth = DateTimeFormatter.ofPattern("d MMMM", Locale.ITALIAN)

private fun Store.macroName(e: Event) = macro(e.macro)?.nome ?: ""

/** Seats of a ticket group: all, and those not taken. */
private fun Store.totali(g: TicketGroup) = g.biglietti.sumOf { it.posti }
private fun Store.disp(g: TicketGroup) = g.biglietti.sumOf { left(it) }

private fun price(text: String) = text.replace(',', '.').filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0

/** Text like "dal 3 luglio al 5 luglio", or "il 3 luglio" for one day. */
private fun Store.dates(e: Event): String {
    val (first, last) = span(e).let { (a, b) -> LocalDate.parse(day(a)) to LocalDate.parse(day(b)) }
    fun the(d: LocalDate) = (if (d.dayOfMonth == 8 || d.dayOfMonth == 11) "l'" else "il ") + d.format(dayMonth)
    return if (first == last) the(first) else "dal ${first.format(dayMonth)} al ${last.format(dayMonth)}"
}

/** A ticket's fields (Biglietti, Dettaglio): valid from its day for [Ticket.durata] days. */
private fun Store.ticketFields(e: Event, t: Ticket) = obj("codice_biglietto" to t.codice, "created_at" to stamp(e.adesione),
    "descrizione_biglietto" to t.descrizione, "dta_biglietto" to day(t.giorno + t.durata - 1),
    "dtda_biglietto" to day(t.giorno), "durata_biglietto" to t.durata, "id_biglietto" to t.id,
    "oraa_biglietto" to (t.alle ?: ""), "orada_biglietto" to (t.dalle ?: ""), "tariffa_biglietto" to t.tariffa,
    "updated_at" to stamp(e.adesione))

/** An event in a list (EventoTicket), with its distance from [at] in km. */
fun Store.eventItem(e: Event, at: Point?): Map<String, Any?> {
    val (first, last) = span(e)
    val c = e.contatti
    val p = e.sede
    return obj("cat_ev" to e.categoria, "data_att_ev" to day(first), "data_fine_ev" to day(last), "dis" to km(at, p),
        "id_ev" to e.macro, "in_ev" to obj("cap" to p.cap, "comune" to p.comune, "dom" to p.dom), "id_eser" to e.id_eser,
        "lat" to p.lat.toString(), "long" to p.lng.toString(), "media_ev" to e.immagine, "nome_ev" to macroName(e),
        "nome_eser" to e.organizzatore, "titolo" to e.titolo, "id_sottoscrive" to e.id,
        "sottoscrizione" to obj(
            "biglietti" to tickets(e).map { ticketFields(e, it) },
            "budget" to obj("montante" to e.gruppi.map { g ->
                obj("budget" to g.descrizione, "cmedio" to g.biglietti.map { price(it.tariffa) }.average().takeIf { !it.isNaN() },
                    "disp" to disp(g), "tariffa" to g.biglietti.firstOrNull()?.tariffa)
            }),
            "contatto" to listOf(obj("cellulare_contatto" to c.cel, "created_at" to stamp(e.adesione), "fax_contatto" to c.fax,
                "mail_contatto" to (c.mail ?: ""), "pec_contatto" to c.pec, "risorsaesterna_contatto" to (c.web ?: ""),
                "telefono_contatto" to (c.tel ?: ""), "updated_at" to stamp(e.adesione))),
            "indirizzo" to listOf(obj("cap_indirizzo" to p.cap, "civico_indirizzo" to p.civico, "comune_indirizzo" to p.comune,
                "indirizzo_indirizzo" to p.indirizzo, "provincia_indirizzo" to p.sigla,
                "regione_indirizzo" to provinceOf(p.comune)?.regione, "toponimo_indirizzo" to p.toponimo))
        ),
        "descrizione_date" to dates(e))
}

/** An event in full (EventiX), with its ticket groups and what is left of them. */
private fun Store.eventDetail(e: Event): Map<String, Any?> {
    val (first, last) = span(e)
    val c = e.contatti
    val p = e.sede
    return obj("cat_ev" to e.categoria, "data_att_ev" to day(first), "data_fine_ev" to day(last),
        "data_ades_sott" to day(e.adesione), "desc_evento" to e.descrizione, "lat" to p.lat.toString(),
        "long" to p.lng.toString(), "id_ev" to e.macro, "media_ev" to e.immagine, "max_pren" to e.max_pren,
        "natura" to e.natura, "nome_es" to e.organizzatore, "nome_ev" to macroName(e), "titolo" to e.titolo,
        "indirizzo" to listOf(obj("cap_indirizzo_evento" to p.cap, "civico_indirizzo_evento" to p.civico,
            "comune_indirizzo_evento" to p.comune, "id_indirizzo_evento" to p.id, "indirizzo_indirizzo_evento" to p.indirizzo,
            "provincia_indirizzo_evento" to p.sigla, "toponimo_indirizzo_evento" to p.toponimo)),
        "contatto" to listOf(obj("cellulare_contatto_evento" to c.cel, "fax_contatto_evento" to c.fax,
            "id_contatto_evento" to e.id, "mail_contatto_evento" to (c.mail ?: ""), "pec_contatto_evento" to c.pec,
            "risorsaesterna_contatto_evento" to c.web, "telefono_contatto_evento" to (c.tel ?: ""))),
        "biglietti" to e.gruppi.map { g ->
            obj("budget" to obj("montante" to obj("tipobudget" to g.tipo, "desc_budget" to g.descrizione,
                "disp" to disp(g), "totali" to totali(g))),
                "dettaglio" to g.biglietti.map { ticketFields(e, it) })
        },
        "materiali" to materiali(e.materiali), "referral" to referral(e.link))
}

fun Routes.events() {
    get("api/calleventi/{page}/{idmacroevento}/{lat}/{long}") { c ->
        val s = c.store
        c.caller()
        val macro = c.int("idmacroevento")
        val at = point(c.param("lat"), c.param("long"))
        val category = c.query["category"]?.let { it.toIntOrNull() ?: fail(400, "Categoria non valida") }
        val events = s.activeEvents().filter { (macro == 0 || it.macro == macro) && (category == null || it.categoria == category) }
            .byDistance(at, { it.sede }, { it.id })
        json(obj("sottoscrizioni" to events.size, "eventi" to events.page(c.int("page")).map { s.eventItem(it, at) }))
    }

    get("api/detevento/{id}/{id_esercente}/{idSotto}") { c ->
        c.caller()
        val e = c.store.event(c.int("idSotto"))?.takeIf { it.macro == c.int("id") && it.id_eser == c.int("id_esercente") }
            ?: fail(404, "Evento inesistente")
        json(obj("eventi" to listOf(c.store.eventDetail(e))))
    }

    post("api/prenotabiglietto") { c ->
        val s = c.store
        val user = c.verifiedUser()
        val (e, t) = s.ticket(c.form["idbiglietto"]?.toIntOrNull() ?: -1) ?: fail(404, "Biglietto inesistente")
        val quantity = c.form["quantita"]?.toIntOrNull()?.takeIf { it > 0 } ?: fail(400, "Quantità non valida")
        val date = isoDate(c.form["datavalidita"]) ?: fail(400, "Data non valida")
        if (date != s.day(t.giorno)) fail(400, "Il biglietto non è valido per il giorno scelto")
        if (s.isPast(date)) fail(400, "Il giorno scelto è passato")
        if ((e.natura ?: if (e.max_pren > 0) 3 else 4) != 3 || e.max_pren == 0) fail(400, "Questo evento non si prenota")
        val mine = user.biglietti.filter { it.biglietto == t.id && it.stato != "ANNULLATO" }.sumOf { it.quantita }
        if (mine + quantity > e.max_pren)
            fail(409, "Puoi prenotare al massimo ${e.max_pren} biglietti" + if (mine > 0) " (ne hai già $mine)" else "")
        val left = s.left(t)
        if (left == 0) fail(409, "Biglietti esauriti per il giorno scelto")
        if (quantity > left) fail(409, onlyLeft(left, "biglietto", "biglietti") + " per il giorno scelto")
        val id = s.nextId(s.data.utenti.flatMap { u -> u.biglietti.map { it.id } })
        user.biglietti += TicketRec(id, t.id, quantity, "PRENOTATO", "TKT-%d-%05d".format(t.id, id))
        json(obj("message" to "Prenotazione effettuata", "id_acquisto" to id))
    }

    get("api/storicobiglietti") { c ->
        val s = c.store
        json(obj("biglietti" to c.user().biglietti.mapNotNull { rec ->
            s.ticket(rec.biglietto)?.let { (e, t) ->
                obj("data" to s.day(t.giorno), "durata" to t.durata, "id_acquisto" to rec.id, "id_biglietto" to t.id,
                    "categoria" to e.categoria, "quantita" to rec.quantita, "nome_evento" to e.titolo, "ora" to (t.dalle ?: ""),
                    "stato" to rec.stato, "tipo_biglietto" to t.descrizione, "barcode" to rec.codice, "media" to e.immagine)
            }
        }))
    }

    // Cancels [quantita] tickets of a purchase (all of it, or part: the cancelled part becomes its own record).
    post("api/annullabiglietto") { c ->
        val s = c.store
        val user = c.user()
        val rec = user.biglietti.firstOrNull {
            it.id == c.form["idacquisto"]?.toIntOrNull() && it.biglietto == c.form["idbiglietto"]?.toIntOrNull()
        } ?: fail(404, "Acquisto inesistente")
        if (rec.stato != "PRENOTATO") fail(400, "Un biglietto ${rec.stato.lowercase()} non si può annullare")
        if (s.ticket(rec.biglietto)?.let { s.isPast(s.day(it.second.giorno)) } != false) fail(400, "Il biglietto è scaduto")
        val quantity = c.form["quantita"]?.toIntOrNull()?.takeIf { it in 1..rec.quantita } ?: fail(400, "Quantità non valida")
        if (quantity == rec.quantita) rec.stato = "ANNULLATO" else {
            rec.quantita -= quantity
            val id = s.nextId(s.data.utenti.flatMap { u -> u.biglietti.map { it.id } })
            user.biglietti += TicketRec(id, rec.biglietto, quantity, "ANNULLATO", rec.codice)
        }
        json(obj("message" to "Biglietto annullato"))
    }

    get("api/push_ev/{idevento}/{idsottoscrive}/{lat}/{lng}") { c ->
        c.caller()
        // A removed event is answered with an empty list, as for a search that finds nothing.
        val e = c.store.event(c.int("idsottoscrive"))?.takeIf { it.macro == c.int("idevento") }
            ?: return@get json(obj("sottoscrizioni" to 0, "eventi" to emptyList<Any>()))
        json(obj("sottoscrizioni" to 1, "eventi" to listOf(c.store.eventItem(e, point(c.param("lat"), c.param("lng"))))))
    }
}
