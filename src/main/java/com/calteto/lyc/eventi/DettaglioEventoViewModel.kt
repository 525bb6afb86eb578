/*
 * Loads one event's detail through EventiRepo, reshapes the raw response into an Evento for
 * display, and downloads attached files into the app cache. Both public entry points first try to
 * get an access token from the stored AppAuth state and persist that state after a refresh;
 * otherwise they fall back to AuthTokenRepo. The chosen token then drives a coroutine on
 * Dispatchers.IO. Results reach the UI only through the LiveData fields, posted with postValue
 * because the work runs off the main thread. The private helpers turn ticket dates, times,
 * addresses, links and materials into display strings and lists.
 */
package com.calteto.lyc.eventi

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.CATEGORIA_ALBERGHI
import com.calteto.lyc.CATEGORIA_BELLEZZA
import com.calteto.lyc.CATEGORIA_CULTURA
import com.calteto.lyc.CATEGORIA_FORMAZIONE
import com.calteto.lyc.CATEGORIA_PUB
import com.calteto.lyc.CATEGORIA_SERVIZI
import com.calteto.lyc.CATEGORIA_SHOPPING
import com.calteto.lyc.CATEGORIA_SPORT
import com.calteto.lyc.CATEGORIA_VIAGGI
import com.calteto.lyc.NON_PRENOTABILE
import com.calteto.lyc.PRENOTABILE
import com.calteto.lyc.R
import com.calteto.lyc.checkIfIsToday
import com.calteto.lyc.checkIfIsTomorrow
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.eventi.api.EventiRepo
import com.calteto.lyc.isDateInCurrentWeek
import com.calteto.lyc.model.Contatti
import com.calteto.lyc.model.Evento
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.Link
import com.calteto.lyc.model.MaterialeInfo
import com.calteto.lyc.model.UIResponse
import com.calteto.lyc.model.response.BigliettoNew
import com.calteto.lyc.model.response.Dettaglio
import com.calteto.lyc.model.response.EventiX
import com.calteto.lyc.model.response.EventoTicket
import com.calteto.lyc.model.response.MaterialiInformativi
import com.calteto.lyc.model.response.ReferralLink
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import com.calteto.lyc.toDate
import com.calteto.lyc.utils.Categoria
import com.calteto.lyc.utils.SharedPreferenceUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The Application supplies string resources, shared preferences, the AuthorizationService and the
 * cache folder. Both coroutines are launched in viewModelScope, so they are tied to this
 * ViewModel's lifetime.
 */
class DettaglioEventoViewModel(
    val app: Application,
    val authTokenRepo: AuthTokenRepo,
    val repo: EventiRepo,
    val notificationRepo: NotificationRepo
) : AndroidViewModel(app) {

    /**
     * Receives one UIResponse for each getFile run, whether the download succeeded or failed.
     */
    val downloadedLive = MutableLiveData<UIResponse>()

    /**
     * Set to the built Evento only after a fully parsed success. A failure leaves the last value
     * in place and sets errorLive instead.
     */
    val dettaglioEventoLive = MutableLiveData<Evento?>()
    val messageLive = MutableLiveData<String>()
    /**
     * Set true when getDettaglioEvento starts and false on every outcome of its request.
     * fetchFileFromLink does not touch it.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * True after a network, generic or parse failure; false after a successful parse.
     */
    val errorLive = MutableLiveData<Boolean>()

    /**
     * The elvis branch runs only when no AuthState is stored, because performActionWithFreshTokens
     * returns Unit otherwise. With a stored state, the request is issued from the AppAuth callback
     * once the token step finishes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDettaglioEvento(id: Int, idEsercente: Int, idSottoscritta: Int) {
        isLoading.postValue(true)

        val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)

        authState?.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, _, ex ->
            if (accessToken != null) {
                requestDettaglioFromRepo(id, accessToken, idEsercente, idSottoscritta)
                // Saving the state keeps any refreshed tokens for the next call.
                SharedPreferenceUtils.persistAuthState(authState, app)
            } else {
                // A null access token, for example after a failed refresh, falls back to the token
                // held by AuthTokenRepo instead of aborting the request.
                requestDettaglioFromRepo(
                    id,
                    authTokenRepo.getCurrentToken(app, viewModelScope),
                    idEsercente,
                    idSottoscritta
                )
            }
        } ?: requestDettaglioFromRepo(
            id,
            authTokenRepo.getCurrentToken(app, viewModelScope),
            idEsercente,
            idSottoscritta
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun requestDettaglioFromRepo(
        id: Int, accessToken: String, idEsercente: Int, idSottoscritta: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                repo.getDettagliEvento(id, accessToken, idEsercente, idSottoscritta)) {
                is ResultWrapper.Success -> {
                    // Every [0] and get(0) below throws on an empty list, and a number parse can
                    // throw too. This catch reports all of them as errorLive = true. The
                    // finally block always clears isLoading.
                    try {
                        val eventi = result.data
                        // Only the first event of the response is shown; any further entries are
                        // ignored.
                        val evento: EventiX = eventi.eventi[0]
                        val contattoAziendale = evento.contatto?.get(0)
                        val categoria = takeCategory(evento.cat_ev)
                        val notAvailableString = app.getString(R.string.not_available)

                        // Both bounds come from the first ticket only: the earliest start and the
                        // latest end among its detail rows.
                        val nextDate = checkMinDate(evento.biglietti[0].dettaglio)
                        val lastDate = checkMaxDate(evento.biglietti[0].dettaglio)
                        // Index 0 holds the start phrase and index 1 the end phrase, which may be
                        // empty.
                        val subInterval = getSottoscrizioneDate(nextDate, lastDate)
                        // Used when the event carries no nature: 3 with a booking limit, 4 without
                        val defaultNatureOfParticipation =
                            if (evento.max_pren > 0) PRENOTABILE else NON_PRENOTABILE
                        val dettaglioEvento = Evento(
                            title = evento.titolo,
                            date = convertDate(evento.data_att_ev, evento.data_fine_ev),
                            address = getAddressFromEvent(evento),
                            imgUrl = evento.media_ev,
                            distance = "",
                            categoria = evento.cat_ev,
                            description = evento.desc_evento
                                ?: app.getString(R.string.not_available),
                            lat = evento.lat?.toDouble() ?: 0.0,
                            lng = evento.`long`?.toDouble() ?: 0.0,

                            startDate = subInterval[0],
                            endDate = subInterval[1],


                            hours = checkHours(evento.biglietti),

                            totalCoupon = evento.biglietti[0].budget.montante.totali,
                            availableCoupon = evento.biglietti[0].budget.montante.disp,
                            rating = 5,
                            naturaEvento = evento.natura
                                ?: defaultNatureOfParticipation,
                            links = convertLinksToDataFormat(evento.referral),
                            files = convertMaterialiToDataFormat(evento.materiali),
                            contatti = Contatti(
                                contattoAziendale?.mail_contatto_evento ?: notAvailableString,
                                contattoAziendale?.cellulare_contatto_evento
                                    ?: notAvailableString,
                                contattoAziendale?.mail_contatto_evento
                                    ?: notAvailableString,
                                contattoAziendale?.risorsaesterna_contatto_evento
                                    ?: app.getString(R.string.not_available)
                            ),
                            id = evento.id_ev,
                            coloreCategoria = categoria.color,
                            logoCategoria = categoria.icon,
                            biglietti = evento.biglietti,
                            nomeEsercente = evento.nome_es ?: app.getString(R.string.not_available),
                            titleMacro = evento.nome_ev ?: app.getString(R.string.not_available),
                            max_pren = evento.max_pren
                        )

                        dettaglioEventoLive.postValue(dettaglioEvento)
                        errorLive.postValue(false)
                    } catch (e: Exception) {
                        Log.e("PARSE EVENTO", e.message ?: app.getString(R.string.na_check))
                        errorLive.postValue(true)
                    } finally {
                        isLoading.postValue(false)
                    }
                }
                is ResultWrapper.NetworkError -> {
                    // Network and generic errors are treated alike: no detail is posted and
                    // loading ends.
                    errorLive.postValue(true)
                    isLoading.postValue(false)
                }
                is ResultWrapper.GenericError -> {
                    errorLive.postValue(true)
                    isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Returns the earliest dtda_biglietto as a raw string. With one row it returns that row
     * without parsing. With several rows it sorts by toDate(); a row with a null string has a null
     * key, which sorts ahead of any date, so one null start makes the result "". An empty list
     * throws NoSuchElementException from first(), which the caller's catch turns into an error.
     */
    private fun checkMinDate(list: List<Dettaglio>): String {
        val ordered = list.map { it.dtda_biglietto }
        val sorted =
            if (ordered.size > 1) ordered.sortedBy { it?.toDate() }
            else emptyList()

        return if (sorted.isNotEmpty()) sorted.first() ?: "" else ordered.first() ?: ""
    }

    /**
     * Mirrors checkMinDate over dta_biglietto. The descending sort puts the latest date first and
     * null keys last, so a null end wins only when every row is null.
     */
    private fun checkMaxDate(list: List<Dettaglio>): String {
        val ordered = list.map { it.dta_biglietto }
        val sorted =
            if (ordered.size > 1) ordered.sortedByDescending { it?.toDate() }
            else emptyList()

        return if (sorted.isNotEmpty()) sorted.first() ?: "" else ordered.first() ?: ""
    }

    /**
     * Builds the date label from the event start and end. A start strictly after now gives "Da"
     * plus the start. Otherwise, an end date gives "Fino a" plus the end. No start, or a past
     * start with no end, returns the not_available string.
     */
    private fun convertDate(dataAttEv: String?, dataFineEv: String?): String {
        var data = app.getString(R.string.not_available)

        if (!dataAttEv.isNullOrEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")

            // Strings are parsed as yyyy-MM-dd, so each date sits at midnight. A start dated today
            // is therefore not after the current time and takes the end-date branch.
            val actualData = dateFormat.parse(dataAttEv)
            val endData = if (dataFineEv != null) dateFormat.parse(dataFineEv)!! else null

            val date = Date()

            data = if (actualData == null || actualData.after(date)) {

                // Dates in the current week show only the weekday; later ones add the day and
                // month. The today and tomorrow checks below take precedence over either pattern.
                val pattern = if (!isDateInCurrentWeek(actualData!!)) "EEEE, dd MMMM"
                else "EEEE"

                val prefix = when {
                    checkIfIsToday(date, dataAttEv) -> "oggi"
                    checkIfIsTomorrow(date, dataAttEv) -> "domani"
                    else -> (dataAttEv.convertDataFormat(pattern))
                }
                "Da $prefix"
            } else {
                if (dataFineEv != null) {
                    val pattern = if (!isDateInCurrentWeek(endData!!)) "EEEE, dd MMMM"
                    else "EEEE"

                    val prefix = when {
                        checkIfIsToday(date, dataFineEv) -> "oggi"
                        checkIfIsTomorrow(date, dataFineEv) -> "domani"
                        else -> (dataFineEv.convertDataFormat(pattern))
                    }

                    "Fino a $prefix"
                } else data

            }
        }
        return data
    }

    /**
     * Turns a null from checkFirstHour into "", so the caller always gets a string.
     */
    private fun checkHours(list: List<BigliettoNew>): String {
        return checkFirstHour(list) ?: ""
    }

    /**
     * Reads only the first ticket's rows. If any row's orada_biglietto differs from the first
     * row's, with both non-null, it returns " - più orari". Otherwise it returns the first row's
     * time after " alle ". For times 10:00 and 18:00 the result is " - più orari"; for 10:00 and
     * 10:00 it is " alle 10:00". An empty row list throws from first().
     */
    private fun checkFirstHour(list: List<BigliettoNew>): String? {
        val orderedList = list[0].dettaglio
        orderedList.sortedBy { it.orada_biglietto }
        var checker = false
        for (dettaglio in orderedList) {
            // A null time on either side leaves checker unchanged, so null rows neither prove nor
            // rule out differing times.
            if (dettaglio.orada_biglietto != null && (orderedList.first().orada_biglietto != null))
                checker = (dettaglio.orada_biglietto != orderedList.first().orada_biglietto)
            if (checker) break
        }
        return if (orderedList.size > 1 && checker) {
            " - più orari"
        } else {
            val time = orderedList.first().orada_biglietto
            // A time that is empty or contains '-' yields null, which checkHours turns into "".
            if (time != null && !time.contains("-") && time.isNotEmpty()) " alle $time" else null

        }
    }


    /**
     * Formats the first address as the toponimo and indirizzo fields, a dash, then comune with
     * provincia in brackets. A null address list gives ""; an empty one throws from get(0).
     */
    private fun getAddressFromEvent(event: EventiX): String {
        val indirizzo = event.indirizzo?.get(0)

        indirizzo?.let {
            return "${it.toponimo_indirizzo_evento} ${it.indirizzo_indirizzo_evento} - ${it.comune_indirizzo_evento} (${it.provincia_indirizzo_evento})"
        }
        return ""
    }

    /**
     * Maps the category code to the Categoria that supplies the detail's color and icon.
     * CATEGORIA_BELLEZZA maps to Categoria.Salute, and any unknown code falls back to
     * Categoria.Alberghi.
     */
    fun takeCategory(category: Int): Categoria {
        return when (category) {
            CATEGORIA_CULTURA -> Categoria.Cultura()
            CATEGORIA_FORMAZIONE -> Categoria.Formazione()
            CATEGORIA_BELLEZZA -> Categoria.Salute()
            CATEGORIA_SPORT -> Categoria.Sport()
            CATEGORIA_PUB -> Categoria.Pub()
            CATEGORIA_ALBERGHI -> Categoria.Alberghi()
            CATEGORIA_SERVIZI -> Categoria.Servizi()
            CATEGORIA_SHOPPING -> Categoria.Shopping()
            CATEGORIA_VIAGGI -> Categoria.Viaggi()
            else -> Categoria.Alberghi()
        }
    }

    private fun convertDataToEventi(
        ev: EventoTicket, category: Int = -1
    ): EventoHome {
        return with(ev) {
            EventoHome(
                titleMacro = nome_ev,
                id = id_ev,
                imgUrl = media_ev.toString(),
                distance = "${dis} KM",
                categoria = cat_ev,
                data = data_att_ev?.convertDataFormat() ?: "",
                address = getAddressFromEvent(ev),
                lat = lat.toDouble(),
                lng = `long`.toDouble(),
                biglietti = emptyList(),
                idEsercente =id_eser ,
                idSottoscritto = id_sottoscrive,
                title = titolo
            )
        }
    }

    /**
     * Overload for EventoTicket that reads the subscription's first address. It joins toponimo,
     * indirizzo, civico, comune and provincia with single spaces, with no dash or brackets. A null
     * subscription or list gives ""; an empty list throws.
     */
    private fun getAddressFromEvent(ev: EventoTicket): String {
        val indirizzo = ev.sottoscrizione?.indirizzo?.get(0)

        indirizzo?.let {
            return "${it.toponimo_indirizzo} ${it.indirizzo_indirizzo} ${it.civico_indirizzo} ${it.comune_indirizzo} ${it.provincia_indirizzo}"
        }
        return ""
    }

    /**
     * Splits the validity label into a start phrase and an end phrase. Different dates give
     * ["Valido dal <dal>", " al <al>"], each shown as dd/MM. Equal strings, or a missing end, give
     * ["Valido il <dal>", ""]. A missing start gives two empty strings even when an end exists.
     */
    fun getSottoscrizioneDate(dal: String?, al: String?): Array<String> {
        val dataDal = dal.orEmpty()
        val dataAl = al.orEmpty()


        var dalRes: String
        var alRes: String
        // Equality is textual and ignores case, so two differently formatted strings for the same
        // day count as different dates.
        val isEqualDate = dataAl.equals(dataDal, true)
        if (dataDal.isNotEmpty()) {
            dalRes = "Valido il ${dataDal.convertDataFormat("dd/MM")}"
            if (dataAl.isNotEmpty()) {
                if (!isEqualDate) {
                    // Rewording the start phrase with "dal" makes it read as the start of a range
                    // once an end phrase follows.
                    dalRes = dalRes.replace("il", "dal", true)
                    alRes = " al ${dataAl.convertDataFormat("dd/MM")}"
                } else alRes = ""
            } else alRes = ""
        } else {
            alRes = ""
            dalRes = ""
        }
        return arrayOf(dalRes, alRes)
    }

    /**
     * Keeps only materials whose title, file name, short description, file, type and coupon are
     * all non-null. Null entries and incomplete ones are dropped without notice. A null or empty
     * list returns an empty list. coupon is required but not copied into MaterialeInfo.
     */
    fun convertMaterialiToDataFormat(list: List<MaterialiInformativi?>?): List<MaterialeInfo> {
        val notAvailable = app.getString(R.string.not_available)

        val materiali = ArrayList<MaterialeInfo>()
        list?.let {
            if (list.isNotEmpty()) {
                for (mat in it) {
                    mat?.apply {
                        if (titolo_materiali != null && nomefile_materiali != null && descbreve_materiali != null && file_materiali != null && tipo_materiali != null && coupon != null) {
                            materiali.add(
                                element = MaterialeInfo(
                                    title = titolo_materiali
                                        ?: notAvailable,
                                    name = nomefile_materiali
                                        ?: notAvailable,
                                    description = descbreve_materiali
                                        ?: notAvailable,
                                    link = file_materiali ?: "",
                                    type = tipo_materiali ?: 0,
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }

        return materiali
    }

    /**
     * Requires title, short description, link and coupon. A missing nomefile_materiali becomes the
     * not_available string and a missing tipo_materiali becomes 0. Null entries are skipped, and a
     * null or empty list returns an empty list.
     */
    fun convertLinksToDataFormat(list: List<ReferralLink?>?): List<Link> {
        val notAvailable = app.getString(R.string.not_available)

        val links = ArrayList<Link>()
        list?.let {
            if (list.isNotEmpty()) {
                for (mat in it) {
                    mat?.apply {
                        if (titolo_materiali != null && descbreve_materiali != null && link_materiali != null && coupon != null) {
                            links.add(
                                element = Link(
                                    title = titolo_materiali
                                        ?: notAvailable,
                                    name = nomefile_materiali
                                        ?: notAvailable,
                                    description = descbreve_materiali
                                        ?: notAvailable,
                                    link = link_materiali ?: "",
                                    type = tipo_materiali ?: 0,
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }

        return links
    }

    /**
     * Chooses the token the same way as getDettaglioEvento, then hands off to getFile. link must
     * be non-null: link!! throws NullPointerException before any download starts, inside the
     * AppAuth callback when a state is stored.
     */
    fun fetchFileFromLink(link: String?, fileName: String?) {
        val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)

        authState?.let {
            it.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, _, _ ->
                if (accessToken != null) {
                    getFile(accessToken, link!!, fileName)
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    getFile(authTokenRepo.getCurrentToken(app, viewModelScope), link!!, fileName)

                }
            }
        } ?: getFile(authTokenRepo.getCurrentToken(app, viewModelScope), link!!, fileName)

    }

    /**
     * Success posts isValue = true with the folder name. Failure posts isValue = false with a null
     * folder.
     */
    private fun getFile(accessToken: String, link: String, fileName: String?) {
        // Reports only through downloadedLive; isLoading and errorLive are not changed.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.getFile(accessToken, link)) {
                is ResultWrapper.Success -> {
                    // Unchecked cast: the repository's success data is treated as a Retrofit
                    // Response with a raw body.
                    val response = result.data as Response<ResponseBody>?
                    if (response != null) {
                        // Only HTTP 200 is saved. Any other code, or a null response, posts
                        // isValue = false, as a failure does.
                        if (response.code() == 200) {
                            var inp: InputStream? = null
                            var subFolderName: String? = null

                            try {
                                inp = response.body()?.byteStream()

                                // Chooses the cache subfolder from the link text. Matching ignores
                                // case, and the first match wins: a link containing .pdf anywhere
                                // goes to pdf even if it also contains .png. Links that match none
                                // of the four go to doc.
                                subFolderName = when {
                                    link.contains(".pdf", true) -> "pdf"
                                    link.contains(".jpeg", true) -> "images"
                                    link.contains(".png", true) -> "images"
                                    link.contains(".jpg", true) -> "images"
                                    else -> "doc"
                                }
                                // Files are saved under the app's cache folder, and mkdirs creates
                                // the subfolder on first use.
                                val appDir: File = File(app.cacheDir, "$subFolderName")
                                if (!appDir.exists()) {
                                    appDir.mkdirs()
                                }

                                // A null fileName becomes the literal name "null" through string
                                // templating.
                                val outFile = File(appDir, "$fileName")
                                // Canonical paths resolve "..", so a name such as ../x that leaves
                                // the subfolder throws here. The catch below then posts a failure
                                // before anything is written.
                                if (!outFile.canonicalPath.startsWith(appDir.canonicalPath + File.separator)) {
                                    throw SecurityException("Invalid file name: $fileName")
                                }

                                // use closes the output stream even when a read or a write throws.
                                FileOutputStream(outFile).use { output ->
                                    val buffer = ByteArray(4096)
                                    while (true) {
                                        // A null body leaves inp null, so this line throws and the
                                        // catch reports a failure.
                                        val lengthOfRead = inp!!.read(buffer)
                                        // write the output file
                                        if (lengthOfRead == -1) break

                                        // Writes only the bytes read in this round; the last chunk
                                        // can be shorter than 4096.
                                        output.write(buffer, 0, lengthOfRead)
                                    }
                                    // flushing output
                                    output.flush()
                                }
                                // type carries the subfolder name, so the observer can tell
                                // whether the file went to pdf, images or doc.
                                downloadedLive.postValue(
                                    UIResponse(
                                        isValue = true,
                                        title = fileName,
                                        type = subFolderName
                                    )
                                )
                            } catch (ex: Exception) {
                                Log.e("saveFile", ex.toString())
                                downloadedLive.postValue(
                                    UIResponse(
                                        isValue = false,
                                        title = fileName,
                                        type = null
                                    )
                                )
                            } finally {
                                // Closes the body stream on success and on failure alike.
                                inp?.close()
                            }
                        } else downloadedLive.postValue(UIResponse(isValue = false, title = fileName, type = null))
                    } else downloadedLive.postValue(UIResponse(isValue = false, title = fileName, type = null))
                }

                is ResultWrapper.NetworkError -> {
                    // Network and generic errors post the same failure response as a non-200 code.
                    downloadedLive.postValue(
                        UIResponse(
                            isValue = false,
                            title = fileName,
                            type = null
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    downloadedLive.postValue(
                        UIResponse(
                            isValue = false,
                            title = fileName,
                            type = null
                        )
                    )
                }
            }
        }
    }
}
