// Stand-in server for local runs and tests (not part of the app): promos (convenzioni) — pages of in-store and
// online promos, a promo's detail, coupon booking, the caller's booked coupons, a promo opened from a notification.
package com.calteto.lyc.stub

private fun budgets(p: Promo) = listOf(obj("desc_b" to p.budget.valore, "tipo_b" to p.budget.tipo))

private fun indEserc(p: Place) = obj("cap" to p.cap, "comune" to p.comune, "dom" to p.dom, "prov" to p.sigla)

private fun convenzioneListed(p: Promo) = obj("budget" to p.budget.valore, "desc_b" to p.breve, "id_cat" to p.categoria,
    "id_ades" to p.id_ades, "id_conv" to p.id_conv, "media" to p.media, "immagine" to p.immagine,
    "tipo_b" to p.budget.tipo, "titolo_conv" to p.titolo)

/** An online promo in a list (ConvenzioniOnline). */
fun Store.onlineItem(p: Promo) = obj("budget" to budgets(p), "convenzione" to convenzioneListed(p),
    "id_eserc" to p.id_eserc, "ind_eserc" to indEserc(p.sede))

/** An in-store promo in a list (EsercentiConvenzioni), with its distance from [at] in km. */
fun Store.promoItem(p: Promo, at: Point?) = obj("budget" to budgets(p), "convenzione" to convenzioneListed(p),
    "dist" to km(at, p.sede), "id_eserc" to p.id_eserc, "ind_eserc" to indEserc(p.sede),
    "lat" to p.sede.lat.toString(), "long" to p.sede.lng.toString(), "id_ades" to p.id_ades)

fun materiali(list: List<Material>) = list.filter { it.file != null }.map {
    obj("nomefile_materiali" to it.nome, "titolo_materiali" to it.titolo, "logged" to it.logged,
        "file_materiali" to it.file, "tipo_materiali" to it.tipo, "coupon" to it.coupon, "descbreve_materiali" to it.descrizione)
}

fun referral(list: List<Material>) = list.filter { it.link != null }.map {
    obj("nomefile_materiali" to it.nome, "titolo_materiali" to it.titolo, "logged" to it.logged,
        "link_materiali" to it.link, "tipo_materiali" to it.tipo, "coupon" to it.coupon, "descbreve_materiali" to it.descrizione)
}

/** A promo in full (EsercenteConvenzioni): detail and booked coupons. */
fun Store.promoDetail(p: Promo) = obj(
    "dist" to null,
    "contatto" to p.contatti.run { obj("cel" to cel, "link" to web, "mail" to mail, "pec" to pec, "tel" to tel) },
    "convenzione" to obj("budget" to p.budget.valore, "cat_conv" to category(p.categoria).nome,
        "col_cat" to category(p.categoria).col, "d_scad" to day(p.valida_a), "desc_conv" to p.descrizione,
        "id_conv" to p.id_conv, "id_ades" to p.id_ades, "immagine" to p.immagine, "nome_conv" to p.nome,
        "tipo_budget" to p.budget.tipo, "num_coupons" to p.num_coupons, "prenotabile" to p.prenotabile),
    "id_eserc" to p.id_eserc, "ind_eserc" to indEserc(p.sede), "lat" to p.sede.lat.toString(),
    "long" to p.sede.lng.toString(), "nome_eserc" to p.esercente, "risorsa_ext" to p.contatti.web,
    "materiali" to materiali(p.materiali), "referral" to referral(p.link)
)

fun Routes.promos() {
    get("api/callconvenzioni/{page}/{lat}/{lng}") { c ->
        val s = c.store
        val user = c.caller()
        val page = c.int("page")
        val at = point(c.param("lat"), c.param("lng"))
        val category = c.query["category"]?.let { it.toIntOrNull() ?: fail(400, "Categoria non valida") }
        val promos = s.activePromos().filter { category == null || it.categoria == category }
        json(obj(
            "verificaUtente" to verifica(user),
            "convenzioni_online" to promos.filter { it.natura == 1 }.sortedBy { it.id_ades }.page(page).map { s.onlineItem(it) },
            "esercenti_convenzioni" to promos.filter { it.natura == 2 }.byDistance(at, { it.sede }, { it.id_ades })
                .page(page).map { s.promoItem(it, at) }
        ))
    }

    get("api/detconvenzione/{id}") { c ->
        c.caller()
        val p = c.store.promo(c.int("id")) ?: fail(404, "Convenzione inesistente")
        json(obj("natura" to p.natura, "esercenti_convenzioni" to listOf(c.store.promoDetail(p))))
    }

    get("api/coupon/prenota/{id}/{quantita}") { c ->
        val s = c.store
        val user = c.verifiedUser()
        val p = s.promo(c.int("id")) ?: fail(404, "Convenzione inesistente")
        val quantity = c.int("quantita")
        if (p.prenotabile != 1) fail(400, "Questa convenzione non prevede la prenotazione di coupon")
        if (p.valida_a < 0) fail(400, "La convenzione è scaduta")
        if (quantity < 1) fail(400, "Quantità non valida")
        if (p.num_coupons == 0) fail(409, "I coupon di questa convenzione sono esauriti")
        if (quantity > p.num_coupons) fail(409, onlyLeft(p.num_coupons, "coupon", "coupon"))
        p.num_coupons -= quantity
        val booked = List(quantity) {
            val id = s.nextId(s.data.utenti.flatMap { u -> u.coupon.map { it.id } })
            CouponRec(id, p.id_ades, "CPN-%d-%05d".format(p.id_ades, id)).also { user.coupon += it }
        }
        json(obj("message" to "Prenotazione effettuata", "coupons" to booked.map { it.codice }))
    }

    get("api/lista_coupons") { c ->
        val user = c.user()
        json(obj("coupons" to user.coupon.sortedByDescending { it.id }.mapNotNull { rec ->
            c.store.promo(rec.promo)?.let {
                obj("coupon" to obj("id_coupon" to rec.id, "id_cardlyc" to (user.carta?.id ?: 0), "id_aderisce" to rec.promo,
                    "code" to rec.codice, "utilizzato" to rec.utilizzato),
                    "convenzione" to c.store.promoDetail(it))
            }
        }))
    }

    get("api/push_conv/{id}/{lat}/{lng}") { c ->
        c.caller()
        // A removed promo is answered with an empty list, as for a search that finds nothing.
        val p = c.store.promo(c.int("id")) ?: return@get json(obj("natura" to 0, "esercenti_convenzioni" to emptyList<Any>()))
        json(obj("natura" to p.natura, "lat" to p.sede.lat.toString(), "long" to p.sede.lng.toString(),
            "esercenti_convenzioni" to listOf(c.store.promoItem(p, point(c.param("lat"), c.param("lng"))))))
    }
}
