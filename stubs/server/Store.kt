// Stand-in server for local runs and tests (not part of the app): the data it serves, read from data.json and
// changed in memory by bookings, sign-ups and profile updates; plus dates, distances and paging.
// Dates the data must keep in the future are day offsets from today, turned into yyyy-MM-dd when answering.
package com.calteto.lyc.stub

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Category(val id: Int = 0, val nome: String = "", val col: String = "")
class Client(val client_id: String = "", val client_secret: String? = null)
class Comune(val id: Int = 0, val nome: String = "", val cap: String = "")
class Province(val nome: String = "", val sigla: String = "", val regione: String = "", val comuni: List<Comune> = emptyList())
class Page(val id: Int = 0, val titolo: String = "", val testo: String = "", val pubblicata: Int = 0, val modificata: Int = 0)
class News(val id: Int = 0, val titolo: String = "", val breve: String = "", val testo: String = "",
           val immagine: String? = null, val pubblicata: Int = 0, val evidenza: Boolean = false)

class Place(val id: Int = 0, val toponimo: String = "", val indirizzo: String = "", val civico: String = "",
            val comune: String = "", val sigla: String = "", val cap: String = "",
            val lat: Double = 0.0, val lng: Double = 0.0) {
    val dom get() = "$toponimo $indirizzo $civico".trim()
}

class Contacts(val tel: String? = null, val cel: String? = null, val mail: String? = null, val pec: String? = null,
               val fax: String? = null, val web: String? = null)

/** An information material: a file to download ([file], saved as [nome]) or a [link]. */
class Material(val titolo: String = "", val descrizione: String = "", val file: String? = null, val nome: String? = null,
               val link: String? = null, val tipo: Int = 1, val coupon: Int = 0, val logged: Int = 0)

class Budget(val tipologia: Int = 2, val tipo: String = "", val valore: String = "")

/** A promo: one merchant's adhesion ([id_ades]) to a convenzione; natura 1 online, 2 in store. */
class Promo(val id_ades: Int = 0, val id_conv: Int = 0, val id_eserc: Int = 0, val esercente: String = "",
            val natura: Int = 2, val titolo: String = "", val nome: String = "", val breve: String = "",
            val descrizione: String = "", val categoria: Int = 1, val immagine: String = "", val media: Int = 0,
            val budget: Budget = Budget(), val valida_da: Int = 0, val valida_a: Int = 0, val sede: Place = Place(),
            val contatti: Contacts = Contacts(), val materiali: List<Material> = emptyList(),
            val link: List<Material> = emptyList(), val prenotabile: Int = 0, var num_coupons: Int = 0,
            val tags: List<String> = emptyList())

class MacroEvent(val id: Int = 0, val nome: String = "", val categoria: Int = 1, val immagine: String = "",
                 val inizio: Int = 0, val fine: Int = 0, val sede: Place = Place())

/** A ticket for one day ([giorno], an offset), valid [durata] days, with [posti] seats. */
class Ticket(val id: Int = 0, val codice: String = "", val descrizione: String = "", val giorno: Int = 0,
             val durata: Int = 1, val dalle: String? = null, val alle: String? = null, val tariffa: String = "",
             val posti: Int = 0)

class TicketGroup(val tipo: Int = 1, val descrizione: String = "", val biglietti: List<Ticket> = emptyList())

/** An event: a subscription ([id], id_sottoscrive) of organiser [id_eser] to macro-event [macro]. */
class Event(val id: Int = 0, val macro: Int = 0, val id_eser: Int = 0, val organizzatore: String = "",
            val titolo: String = "", val categoria: Int = 1, val immagine: String = "", val descrizione: String = "",
            val natura: Int? = null, val max_pren: Int = 0, val adesione: Int = 0, val sede: Place = Place(),
            val contatti: Contacts = Contacts(), val materiali: List<Material> = emptyList(),
            val link: List<Material> = emptyList(), val gruppi: List<TicketGroup> = emptyList(),
            val tags: List<String> = emptyList())

class Card(val id: Int = 0, val numero: String = "", val numero_eu: String = "", val emessa: Int = 0, val scade: Int = 0)

/** The completed profile: residence and domicile are comune names; the two ID photos kept in memory. */
class Profile(var residenza: String = "", var domicilio: String = "", var aggiornato: String = "") {
    @Transient var fronte: ByteArray? = null
    @Transient var retro: ByteArray? = null
}

class CouponRec(val id: Int = 0, val promo: Int = 0, val codice: String = "", var utilizzato: Int = 0)

/** A ticket purchase (id_acquisto): stato PRENOTATO, BRUCIATO or ANNULLATO. */
class TicketRec(val id: Int = 0, val biglietto: Int = 0, var quantita: Int = 0, var stato: String = "PRENOTATO",
                val codice: String = "")

class User(val id: Int = 0, val username: String = "", var password: String = "", var nome: String = "",
           var cognome: String = "", var cf: String = "", var email: String = "", var telefono: String = "",
           var nascita: String = "", var verificato: Boolean = false, val registrato: Int = 0,
           var profilo: Profile? = null, val carta: Card? = null,
           val coupon: MutableList<CouponRec> = mutableListOf(), val biglietti: MutableList<TicketRec> = mutableListOf())

class EycaCountry(val id: String = "", val name: String = "")
class EycaLocation(val city: String = "", val street: String = "", val zip: String = "",
                   val country: EycaCountry = EycaCountry(), val lat: Double = 0.0, val lng: Double = 0.0)
class EycaCategory(val id: String = "", val name: String = "")
class EycaMember(val name: String = "", val email: String = "", val tel: String = "", val address: String = "",
                 val web: String = "", val image: String = "")
class EycaDiscount(val id: String = "", val vendor: String = "", val name: String = "", val text: String = "",
                   val email: String = "", val tel: String = "", val web: String = "", val image: String? = null,
                   val categories: List<EycaCategory> = emptyList(), val member: EycaMember = EycaMember(),
                   val locations: List<EycaLocation> = emptyList())

class Data(val clients: List<Client> = emptyList(), val eyca_api_key: String = "",
           val categorie: List<Category> = emptyList(), val province: List<Province> = emptyList(),
           val pagine: List<Page> = emptyList(), val news: List<News> = emptyList(),
           val convenzioni: List<Promo> = emptyList(), val macroeventi: List<MacroEvent> = emptyList(),
           val eventi: List<Event> = emptyList(), val utenti: MutableList<User> = mutableListOf(),
           val eyca: List<EycaDiscount> = emptyList())

class Point(val lat: Double, val lng: Double)

const val PAGE_SIZE = 10
const val NEAR_KM = 50.0

class Store(val base: String) {
    val data: Data = gson.fromJson(Files.text("data.json"), Data::class.java)
    val auth = Auth(this)

    fun day(offset: Int): String = LocalDate.now().plusDays(offset.toLong()).toString()
    fun stamp(offset: Int) = day(offset) + " 09:00:00"
    fun isPast(date: String) = LocalDate.parse(date).isBefore(LocalDate.now())

    fun category(id: Int) = data.categorie.firstOrNull { it.id == id } ?: Category(id, "Categoria $id", "#777777")
    fun provinceOf(comune: String) = data.province.firstOrNull { p -> p.comuni.any { it.nome.equals(comune, true) } }
    fun comune(name: String) = data.province.flatMap { it.comuni }.firstOrNull { it.nome.equals(name, true) }

    fun promo(id: Int) = data.convenzioni.firstOrNull { it.id_ades == id }
    fun activePromos() = data.convenzioni.filter { it.valida_da <= 0 && it.valida_a >= 0 }
    fun macro(id: Int) = data.macroeventi.firstOrNull { it.id == id }
    fun event(id: Int) = data.eventi.firstOrNull { it.id == id }
    fun tickets(e: Event) = e.gruppi.flatMap { it.biglietti }
    fun ticket(id: Int): Pair<Event, Ticket>? =
        data.eventi.firstNotNullOfOrNull { e -> tickets(e).firstOrNull { it.id == id }?.let { e to it } }

    /** First and last ticket day of an event (offsets). */
    fun span(e: Event): Pair<Int, Int> = tickets(e).map { it.giorno }.let { (it.minOrNull() ?: 0) to (it.maxOrNull() ?: 0) }
    fun activeEvents() = data.eventi.filter { span(it).second >= 0 }

    /** Seats of [t] taken on its day by the bookings that stand (all users). */
    fun booked(t: Ticket) = data.utenti.flatMap { it.biglietti }
        .filter { it.biglietto == t.id && it.stato != "ANNULLATO" }.sumOf { it.quantita }
    fun left(t: Ticket) = t.posti - booked(t)

    fun nextId(ids: List<Int>) = (ids.maxOrNull() ?: 0) + 1

    /** Every image path the data names: served as a PNG under api/storage/. */
    val images: Set<String> by lazy {
        (data.convenzioni.flatMap { listOf(it.immagine, it.media.toString()) } +
            data.eventi.map { it.immagine } + data.macroeventi.map { it.immagine } +
            data.news.mapNotNull { it.immagine } +
            data.eyca.flatMap { listOfNotNull(it.image, it.member.image) })
            .filter { it.isNotEmpty() && !it.startsWith("http") }.toSet()
    }

    /** An image as the app loads it: paths under api/storage/, full URLs as they are. */
    fun imageUrl(path: String) = if (path.startsWith("http")) path else "${base}api/storage/$path"
}

/** "Sono disponibili solo 3 coupon" / "È disponibile solo 1 coupon". */
fun onlyLeft(n: Int, one: String, many: String) = if (n == 1) "È disponibile solo 1 $one" else "Sono disponibili solo $n $many"

/** "null", "none", blank or unparseable coordinates mean no location. */
fun point(lat: String?, lng: String?): Point? {
    val a = lat?.toDoubleOrNull() ?: return null
    val b = lng?.toDoubleOrNull() ?: return null
    return Point(a, b)
}

/** Great-circle distance in km (haversine). */
fun km(p: Point, lat: Double, lng: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat - p.lat)
    val dLng = Math.toRadians(lng - p.lng)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(p.lat)) * cos(Math.toRadians(lat)) * sin(dLng / 2).pow(2)
    return 2 * r * asin(sqrt(h))
}

fun km(p: Point?, place: Place): Int? = p?.let { km(it, place.lat, place.lng).roundToInt() }

/** Nearest first when there is a location, else in id order. */
fun <T> List<T>.byDistance(p: Point?, place: (T) -> Place, id: (T) -> Int): List<T> =
    if (p == null) sortedBy(id) else sortedWith(compareBy<T>({ km(p, place(it).lat, place(it).lng) }, id))

/** Page [page] (from 1) of [PAGE_SIZE] items; empty past the end. */
fun <T> List<T>.page(page: Int): List<T> = if (page < 1) emptyList() else drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)

/** A date the app sent (yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy) as yyyy-MM-dd, or null. */
fun isoDate(text: String?): String? {
    val t = text?.trim().orEmpty()
    return listOf("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd").firstNotNullOfOrNull { pattern ->
        try { LocalDate.parse(t, DateTimeFormatter.ofPattern(pattern)).toString() } catch (e: Exception) { null }
    }
}
