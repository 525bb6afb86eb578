// Stand-in server for local runs and tests (not part of the app): the home screen's data, static pages, news,
// provinces and comuni, the map's "near this point", images (api/storage) and material downloads.
package com.calteto.lyc.stub

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

const val HOME_ITEMS = 10
const val HOME_NEWS = 5

/** What the app reads as verifica_utente: the user's fiscal code and "true" when verified. */
fun verifica(user: User?) = obj("cf" to user?.cf, "utente" to (user?.verificato == true).toString())

private val newsOrder = compareByDescending<News> { it.pubblicata }.thenByDescending { it.id }

private fun Store.newsItem(n: News) =
    obj("data_pub_n" to day(n.pubblicata), "descb_n" to n.breve, "id_n" to n.id, "img_n" to n.immagine, "tit_n" to n.titolo)

private fun Store.macroItem(m: MacroEvent) = obj("cat_ev" to m.categoria, "data_att_ev" to day(m.inizio),
    "data_fine_ev" to day(m.fine), "id_ev" to m.id,
    "in_ev" to obj("cap" to (m.sede.cap.toIntOrNull() ?: 0), "comune" to m.sede.comune, "dom" to m.sede.dom),
    "lat" to m.sede.lat.toString(), "long" to m.sede.lng.toString(), "media_ev" to m.immagine, "nome_ev" to m.nome)

fun Routes.home() {
    get("api/callhome/{lat}/{lng}") { c ->
        val s = c.store
        val user = c.caller()
        val at = point(c.param("lat"), c.param("lng"))
        val promos = s.activePromos()
        json(obj(
            "convenzioni_online" to promos.filter { it.natura == 1 }.sortedBy { it.id_ades }.take(HOME_ITEMS)
                .map { s.onlineItem(it) },
            "esercenti_convenzioni" to promos.filter { it.natura == 2 }.byDistance(at, { it.sede }, { it.id_ades })
                .take(HOME_ITEMS).map { s.promoItem(it, at) },
            "eventi" to s.data.macroeventi.filter { it.fine >= 0 }.sortedWith(compareBy({ it.inizio }, { it.id }))
                .map { s.macroItem(it) },
            "news" to s.data.news.sortedWith(newsOrder).take(HOME_NEWS).map { s.newsItem(it) },
            "news_in_evidenza" to s.data.news.filter { it.evidenza }.sortedWith(newsOrder).map { s.newsItem(it) },
            "verifica_utente" to verifica(user)
        ))
    }

    // Static pages: the backend's, and the same under the identity root (the sign-up screen's privacy policy).
    for (path in listOf("api/paginebo", "paginebo")) get(path) { c ->
        c.caller()
        json(c.store.data.pagine.sortedBy { it.id }.map {
            obj("id" to it.id, "titolo" to it.titolo, "testo" to it.testo, "dtpub" to c.store.day(it.pubblicata),
                "mod" to c.store.day(it.modificata))
        })
    }

    get("api/callnews/{page}") { c ->
        c.caller()
        json(obj("news" to c.store.data.news.sortedWith(newsOrder).page(c.int("page")).map { c.store.newsItem(it) }))
    }

    get("api/detnews/{id}") { c ->
        c.caller()
        val n = c.store.data.news.firstOrNull { it.id == c.int("id") } ?: fail(404, "News inesistente")
        json(obj("news" to listOf(obj("data_pub_n" to c.store.day(n.pubblicata), "desc_n" to n.breve, "id_n" to n.id,
            "img_n" to n.immagine, "testo_n" to n.testo, "tit_n" to n.titolo))))
    }

    get("api/provincia") { c ->
        c.caller()
        json(obj("comuni_province" to c.store.data.province.sortedBy { it.nome }.map { obj("pro" to it.nome) }))
    }

    post("api/comuni") { c ->
        c.caller()
        val province = c.store.data.province.firstOrNull { it.nome.equals(c.form["provincia"]?.trim(), true) }
        json(obj("comuni_province" to province?.comuni.orEmpty().sortedBy { it.nome }.map { obj("com" to it.nome, "id" to it.id) }))
    }

    get("api/callmappa/{lat}/{lng}") { c ->
        val s = c.store
        c.caller()
        val at = point(c.param("lat"), c.param("lng")) ?: fail(400, "Posizione non valida")
        json(obj(
            "esercenti_convenzioni" to s.activePromos().filter { it.natura == 2 && km(at, it.sede.lat, it.sede.lng) <= NEAR_KM }
                .byDistance(at, { it.sede }, { it.id_ades }).map { s.promoItem(it, at) },
            "eventi" to s.activeEvents().filter { km(at, it.sede.lat, it.sede.lng) <= NEAR_KM }
                .byDistance(at, { it.sede }, { it.id }).map { s.eventItem(it, at) }
        ))
    }

    get("api/storage/**") { c ->
        val path = c.param("rest")
        if (path !in c.store.images) fail(404, "Immagine inesistente")
        Reply(200, "image/png", solidPng(160, 120, path.hashCode() and 0x7F7F7F or 0x404040))
    }

    // Materials: files the data names, shipped in files/; those for logged users or coupons need a user.
    get("api/download/materiali/**") { c ->
        val path = c.param("rest")
        val s = c.store
        val material = (s.data.convenzioni.flatMap { it.materiali } + s.data.eventi.flatMap { it.materiali })
            .firstOrNull { it.file == path } ?: fail(404, "Materiale inesistente")
        when {
            material.coupon == 1 -> c.verifiedUser()
            material.logged == 1 -> c.user()
            else -> c.caller()
        }
        val bytes = Files.bytes("files/$path") ?: fail(404, "File inesistente")
        val type = mapOf("pdf" to "application/pdf", "png" to "image/png", "jpg" to "image/jpeg", "txt" to "text/plain")
            .getOrDefault(path.substringAfterLast('.').lowercase(), "application/octet-stream")
        Reply(200, type, bytes, mapOf("Content-Disposition" to "attachment; filename=\"${material.nome ?: path.substringAfterLast('/')}\""))
    }
}

/** A PNG of one colour. */
fun solidPng(width: Int, height: Int, rgb: Int): ByteArray {
    val pixels = ByteArrayOutputStream()
    DeflaterOutputStream(pixels).use { z ->
        repeat(height) {
            z.write(0)
            repeat(width) { z.write(rgb shr 16 and 255); z.write(rgb shr 8 and 255); z.write(rgb and 255) }
        }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        val typed = type.toByteArray() + body
        data.writeInt(body.size)
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
    chunk("IDAT", pixels.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
