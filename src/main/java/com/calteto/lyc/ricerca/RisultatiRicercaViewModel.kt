/*
 * Runs a search through SearchRepo on the IO dispatcher and turns the returned hits into the
 * objects the result screens show. searchConvenzioniEventi maps each ResultWrapper outcome to one
 * of two things: a localized error text posted on messageLive, or, on an HTTP success, the hits
 * handed to convertResponseToLycObject. That method sorts the hits by their first tag into events,
 * ConvenzioneHome items with an address, and online ConvenzioneHome items. It builds the address,
 * discount and date strings with local helpers and posts all three lists together on
 * searchResponse. Both LiveData values are written with postValue because the work runs off the
 * main thread.
 */
package com.calteto.lyc.ricerca

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.request.EVENTO
import com.calteto.lyc.model.request.PROMO
import com.calteto.lyc.model.request.SearchRequest
import com.calteto.lyc.model.response.Hit
import com.calteto.lyc.model.response.NATURA_CONVENZIONE_ONLINE
import com.calteto.lyc.model.response.Source
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.ricerca.api.SearchRepo
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Application is kept so that string resources can be read for error messages and for
 * not_available fallbacks.
 */
class RisultatiRicercaViewModel(
    val app: Application,
    val repo: SearchRepo,
    val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    /**
     * Posted once per conversion: first the events, then the ConvenzioneHome items with a street
     * address, then those whose natura_convenzione equals NATURA_CONVENZIONE_ONLINE, which carry
     * an empty address. Each post holds new lists, so observers never see a partly filled one.
     */
    val searchResponse =
        MutableLiveData<Triple<ArrayList<EventoHome>, ArrayList<ConvenzioneHome>, ArrayList<ConvenzioneHome>>>()

    /**
     * Receives a localized error text for a non-2xx reply, a GenericError or a NetworkError; a
     * successful search posts nothing here.
     */
    val messageLive = MutableLiveData<String>()

    fun searchConvenzioniEventi(request: SearchRequest) {

        // Launching in viewModelScope cancels the search when the ViewModel is cleared, and
        // running on the IO dispatcher is why every LiveData write below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repo.searchQuery(request)) {
                is ResultWrapper.Success -> {

                    // isSuccessful is true only for HTTP 2xx; any other status code is logged and
                    // turned into the server-not-available message.
                    if (response.data!!.isSuccessful) {

                        // Only the inner hits list is passed on; the conversion runs in the same
                        // IO coroutine and posts its own result.
                        convertResponseToLycObject(response.data.body()!!.hits.hits)

                        Log.d("SEARCH", response.data.body().toString())

                    } else {

                        Log.d(
                            "SEARCH",
                            response.data.code().toString()
                        )

                        messageLive.postValue(app.getString(R.string.server_not_available))
                    }
                }

                is ResultWrapper.GenericError -> {
                    // GenericError carries a code, which is logged after the message is posted;
                    // NetworkError carries none, so only a fixed text is logged.
                    messageLive.postValue(app.getString(R.string.system_error))

                    Log.d("SEARCH", response.code.toString())
                }

                is ResultWrapper.NetworkError -> {
                    messageLive.postValue(app.getString(R.string.connection_error))

                    Log.d("SEARCH", "NETWORK ERROR")
                }

            }
        }


    }

    /**
     * Fills three fresh lists with the hits in their given order and posts them as one Triple at
     * the end, so an empty input posts three empty lists. Hits whose first tag is neither EVENTO
     * nor PROMO are dropped.
     */
    fun convertResponseToLycObject(list: List<Hit>) {

        val evento = arrayListOf<EventoHome>()
        val convenzioni = arrayListOf<ConvenzioneHome>()
        val COLCC = arrayListOf<ConvenzioneHome>()

        // The tag selects either the esercenti address fields or the evento ones. Both toponimo
        // and indirizzo must be non-null, otherwise not_available is returned; civico, comune and
        // provincia fall back to empty text. Example: toponimo "Via", indirizzo "Roma", civico
        // "5", comune "Milano", provincia "MI" gives "Via Roma 5, Milano (MI)".
        fun getAddressFromSource(source: Source, tag: String): String {


            val address =
                if (tag == PROMO) {
                    source.toponimo_indirizzo_esercenti?.let { toponimo ->
                        source.indirizzo_indirizzo_esercenti?.let { indirizzo ->
                            if (indirizzo.contains(toponimo, true)) {
                                indirizzo + " " +
                                        (source.civico_indirizzo_esercenti ?: "") + ", " +
                                        (source.comune_indirizzo_esercenti ?: "") + " (" +
                                        (source.provincia_indirizzo_esercenti ?: "") + ")"
                            } else {
                                toponimo + " " +
                                        indirizzo + " " +
                                        (source.civico_indirizzo_esercenti ?: "") + ", " +
                                        (source.comune_indirizzo_esercenti ?: "") + " (" +
                                        (source.provincia_indirizzo_esercenti ?: "") + ")"
                            }
                        }
                    }
                } else {
                    source.toponimo_indirizzo_evento?.let { toponimo ->
                        source.indirizzo_indirizzo_evento?.let { indirizzo ->
                            if (indirizzo.contains(toponimo, true)) {
                                indirizzo + " " +
                                        (source.civico_indirizzo_evento ?: "") + ", " +
                                        (source.comune_indirizzo_evento ?: "") + " (" +
                                        (source.provincia_indirizzo_evento ?: "") + ")"
                            } else {
                                toponimo + " " +
                                        indirizzo + " " +
                                        (source.civico_indirizzo_evento ?: "") + ", " +
                                        (source.comune_indirizzo_evento ?: "") + " (" +
                                        (source.provincia_indirizzo_evento ?: "") + ")"
                            }
                        }
                    }
                }
            return address ?: app.getString(R.string.not_available)
        }

        // Adds the prefix "Sconto " only when tipologia_budget is 2, then appends valore1_budget
        // as text, or the not_available string with its first letter lower-cased when the value is
        // null. Example: type 2 with value 20 gives "Sconto 20"; type 1 with value 20 gives "20".
        fun getTipoSconto(source: Source): String {

            var sconto = ""

            source.tipologia_budget.let {
                if (it == 2)
                    sconto = "Sconto "
            }

            source.valore1_budget?.let {
                sconto += it
            } ?: kotlin.run {
                sconto += app.getString(R.string.not_available).decapitalize()
            }

            return sconto ?: app.getString(R.string.not_available)
        }

        // inputDate is the start date in yyyy-MM-dd form; a null or empty start yields
        // not_available whatever endDate is. A start after now shows the start alone, or "Da
        // <start> fino a <end>" when a different end exists. Otherwise the result is "Fino a
        // <end>", or not_available if there is no end. Each shown date is reformatted by
        // convertDataFormat into weekday, day and month name.
        fun convertDate(inputDate: String?, endDate: String?): String {
            var output = app.getString(R.string.not_available)

            if (!inputDate.isNullOrEmpty()) {
                val parsedDate = SimpleDateFormat("yyyy-MM-dd").parse(inputDate)

                // Past (or current) dates only show the end date
                if (parsedDate == null || parsedDate.after(Date())) {
                    output = convertDataFormat(in_string = inputDate, out_format = "EEEE, dd MMMM")
                    // Equal start and end strings produce a single date rather than a range.
                    if (endDate != null && endDate != inputDate) {
                        output = "Da $output fino a ".plus(
                            convertDataFormat(
                                in_string = endDate,
                                out_format = "EEEE, dd MMMM"
                            )
                        )
                    }
                } else if (endDate != null) {
                    output = "Fino a ".plus(
                        convertDataFormat(
                            in_string = endDate,
                            out_format = "EEEE, dd MMMM"
                        )
                    )
                }
            }

            return output
        }

        // tags[0] decides the card type, so each hit must carry at least one tag; any later tags
        // are ignored.
        list.forEach { hit ->
            val typeOfCard = hit._source.tags[0]

            when (typeOfCard) {
                EVENTO -> {

                    val titolo = hit._source.nome_evento
                    val idEvento = hit._source.id_evento
                    val imgUrl = hit._source.filename_mediaeventi ?: ""
                    val desc = ""
                    val categoria = hit._source.categoria_evento
                    // dtda_biglietto becomes the start and dta_biglietto the end of the shown date
                    // text.
                    val data = convertDate(hit._source.dtda_biglietto, hit._source.dta_biglietto)
                    // typeOfCard is EVENTO here, so the evento address fields are read.
                    val dove = getAddressFromSource(hit._source, typeOfCard)
                    val lat = hit._source.latitudine_evento.toDouble()
                    val lng = hit._source.longitudine_evento.toDouble()
                    val idSottoscrive = hit._source.id_sottoscrive
                    val idEsercente = hit._source.id_esercente
                    val emittente = hit._source.titolo_sottoscrive ?: ""

                    val ev = EventoHome(
                        titolo,
                        idEvento,
                        imgUrl,
                        desc,
                        categoria,
                        data,
                        dove,
                        lat,
                        lng,
                        null,
                        idEsercente,
                        idSottoscrive,
                        emittente
                    )
                    evento.add(ev)
                }
                PROMO -> {
                    // Online items get no address, so getAddressFromSource is not called for them;
                    // they go into the third list of the Triple.
                    if (hit._source.natura_convenzione == NATURA_CONVENZIONE_ONLINE) {

                        val titolo = hit._source.titolo_convenzione
                        val img = hit._source.filename_mediaconvenzioni ?: ""
                        val desc = ""
                        val narrowDesc = hit._source.descbreve_convenzione
                        val dove = ""
                        val categoria = hit._source.categoria_convenzione
                        val sconto =
                            getTipoSconto(hit._source)
                        val lat = hit._source.latitudine_esercente.toDouble()
                        val lng = hit._source.longitudine_esercente.toDouble()
                        val idAderisce = hit._source.id_aderisce

                        // distance receives the empty desc string, as it does in the other branch.
                        val conv = ConvenzioneHome(
                            title = titolo,
                            image = img,
                            distance = desc,
                            description = narrowDesc,
                            address = dove,
                            idCategoria = categoria,
                            tipoSconto = sconto,
                            lat = lat,
                            lng = lng,
                            id = idAderisce,
                            online = true
                        )

                        COLCC.add(conv)
                    } else {

                        val titolo = hit._source.titolo_convenzione
                        val img = hit._source.filename_mediaconvenzioni ?: ""
                        val desc = ""
                        val narrowDesc = hit._source.descbreve_convenzione
                        // typeOfCard is PROMO here, so the esercenti address fields are read; a
                        // missing toponimo or indirizzo leaves the not_available text.
                        val dove = getAddressFromSource(hit._source, typeOfCard)
                        val categoria = hit._source.categoria_convenzione
                        val sconto =
                            getTipoSconto(hit._source)
                        val lat = hit._source.latitudine_esercente.toDouble()
                        val lng = hit._source.longitudine_esercente.toDouble()
                        val idAderisce = hit._source.id_aderisce

                        val conv = ConvenzioneHome(
                            title = titolo,
                            image = img,
                            distance = desc,
                            description = narrowDesc,
                            address = dove,
                            idCategoria = categoria,
                            tipoSconto = sconto,
                            lat = lat,
                            lng = lng,
                            id = idAderisce,
                            online = false
                        )


                        // These items go into the second list of the Triple.
                        convenzioni.add(conv)
                    }


                }
            }
        }

        // postValue is needed because this code runs on the IO dispatcher; if several posts happen
        // before the main thread runs, observers see only the last one.
        searchResponse.postValue(Triple(evento, convenzioni, COLCC))

    }

}
