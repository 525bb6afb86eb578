/*
 * Loads home-screen content, the user's card, a static page and notifications, and publishes each
 * result through LiveData fields that the UI observes. Every network call runs in viewModelScope
 * on the IO dispatcher, so results are delivered with postValue. getHomeData, getCard and
 * fetchStaticPage choose a token the same way: if an AuthState is stored, AppAuth supplies a fresh
 * access token and the state is saved again, otherwise authTokenRepo supplies the token. Home
 * responses are mapped into a DataModel, and each event gets an Italian "Da …" or "Fino a …" date
 * label. userStatus carries 0 or 1 from the server's "utente" flag, and 2 when no authorized state
 * is stored or after logout.
 */
package com.calteto.lyc.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.R
import com.calteto.lyc.checkIfIsToday
import com.calteto.lyc.checkIfIsTomorrow
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.isDateInCurrentWeek
import com.calteto.lyc.login.LoginRepo
import com.calteto.lyc.model.CategorieHome
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.DataModel
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.model.Notification
import com.calteto.lyc.model.StaticPage
import com.calteto.lyc.model.response.HomeResponse
import com.calteto.lyc.model.response.LycCardResponse
import com.calteto.lyc.model.response.StaticPageResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * authTokenRepo supplies the fallback token, repo serves the home data and static pages, loginRepo
 * serves logout and the card, and notificationRepo streams the notifications.
 */
class HomeViewModel(
    val authTokenRepo: AuthTokenRepo,
    val repo: HomeRepo,
    val app: Application,
    val loginRepo: LoginRepo,
    val notificationRepo: NotificationRepo
) : AndroidViewModel(app) {

    val homeDataLive = MutableLiveData<DataModel>()
    /**
     * Only getHomeData sets this to true; callHome and getCard set it back to false on every
     * outcome.
     */
    var isLoading = MutableLiveData<Boolean>()
    var cardData = MutableLiveData<LycCardResponse>()
    var logoutDone = MutableLiveData<Boolean>()
    /**
     * 0 means the server reported utente == "true", 1 means any other value, and 2 means no
     * authorized AuthState is stored.
     */
    var userStatus = MutableLiveData<Int>()
    /**
     * Only network errors post this message; generic errors are just logged.
     */
    val errorLive = MutableLiveData<String>()
    val notificheLive = MutableLiveData<List<Notification>>()
    /**
     * callHome reads only its current value, so a request made before any location arrives sends
     * "none" for both coordinates.
     */
    val locationData = LocationLiveData(app)
    val staticPageLive = MutableLiveData<StaticPage>()

    /**
     * Each emission of the flow replaces the whole list, sorted newest first by timestap; each
     * call starts one more collector that lives as long as viewModelScope.
     */
    fun getAllNotifiche() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationRepo.getAllNotification().collect {
                notificheLive.postValue(it.sortedByDescending { it.timestap })
            }
        }
    }

    fun getHomeData(locationModel: LocationModel?) {
        // Posted before the token step, so the loading state also covers any token refresh.
        isLoading.postValue(true)
        val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)
        authState?.let {
            it.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accesToken, idToken, ex ->
                Log.d("APP AUTh", if (accesToken.isNullOrEmpty()) "NO ACCESS TOKEN" else "ACCESS TOKEN PRESENT")
                Log.d("APP AUTh", if (idToken.isNullOrEmpty()) "NO ID TOKEN" else "ID TOKEN PRESENT")
                Log.d("APP AUTH", ex?.message ?: "NO EXCEPTION")
                // A null or empty access token counts as a failed refresh.
                if (!accesToken.isNullOrEmpty()) {
                    callHome(accesToken)
                    // Saving after the refresh keeps the new tokens for the next read of the
                    // stored state.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    // Clearing first means the coroutine in callHome finds no stored state and
                    // posts userStatus 2.
                    SharedPreferenceUtils.clearAuthState(app)
                    callHome(authTokenRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } ?: callHome(
            authTokenRepo.getCurrentToken(app, viewModelScope)
        )
    }

    /**
     * Flattens the response lists into home models; an empty source list yields an empty result
     * list.
     */
    private fun convertToDataModel(data: HomeResponse): DataModel {
        val evento = data.eventi
        val convenzioniEsercenti = data.esercenti_convenzioni
        val news = data.news
        val notevidenza = data.news_in_evidenza
        val convenzioniOnline = data.convenzioni_online
        val eventoList = ArrayList<EventoHome>()
        val convenzioniList = ArrayList<ConvenzioneHome>()
        val convenzioniOnlineList = ArrayList<ConvenzioneHome>()
        val newsList = ArrayList<NewsHome>()
        val newsEvidenzaList = ArrayList<NewsHome>()
        evento.forEach {
            eventoList.add(
                EventoHome(
                    titleMacro = it.nome_ev,
                    id = it.id_ev,
                    imgUrl = it.media_ev,
                    distance = "0",
                    categoria = it.cat_ev,
                    data = convertDate(it.data_att_ev, it.data_fine_ev),
                    address = "${it.in_ev.dom} - ${it.in_ev.comune}",
                    lat = it.lat?.toDouble(),
                    lng = it.long?.toDouble(),
                    emptyList(),
                    0,
                    0,
                    ""
                )
            )
        }
        // This list may be null, which leaves convenzioniList empty.
        convenzioniEsercenti?.let {
            it.forEach {
                // distance gets a "KM" suffix, so a dist of 2.5 becomes "2.5 KM". A null id_cat
                // becomes category 1. tipoSconto joins the first budget entry's tipo_b and desc_b
                // with a space, so an empty budget gives a single space.
                convenzioniList.add(
                    ConvenzioneHome(
                        title = it.convenzione.titolo_conv,
                        image = it.convenzione.immagine,
                        distance = "${it.dist} KM",
                        description = it.convenzione.desc_b,
                        address = "${it.ind_eserc.dom} - ${it.ind_eserc.comune} (${it.ind_eserc.prov})",
                        idCategoria = it.convenzione.id_cat ?: 1,
                        tipoSconto = "${it.budget.firstOrNull()?.tipo_b ?: ""} ${it.budget.firstOrNull()?.desc_b ?: ""}",
                        lat = it.lat?.toDouble(),
                        lng = it.long?.toDouble(),
                        id = it.convenzione.id_ades
                    )
                )
            }
        }
        // Online conventions have no place: distance is the fixed "WEB", the address is empty, the
        // coordinates are null and online is true.
        convenzioniOnline.forEach {
            convenzioniOnlineList.add(
                ConvenzioneHome(
                    title = it.convenzione.titolo_conv,
                    image = it.convenzione.immagine,
                    distance = "WEB",
                    description = it.convenzione.desc_b,
                    address = "",
                    idCategoria = it.convenzione.id_cat ?: 1,
                    tipoSconto = "${it.budget.firstOrNull()?.tipo_b ?: ""} ${it.budget.firstOrNull()?.desc_b ?: ""}",
                    lat = null,
                    lng = null,
                    online = true,
                    id = it.convenzione.id_ades
                )
            )
        }
        // A fixed set of nine categories with ids 1 to 9, built locally and not taken from the
        // response.
        val catList = arrayListOf(
            CategorieHome(R.drawable.ic_tempo_libero_convenzione, "Cultura tempo libero", R.color.cultura, 1),
            CategorieHome(R.drawable.ic_cultura_convenzione_category_1, "Corsi formazione", R.color.formazione, 2),
            CategorieHome(R.drawable.ic_benessere_convenzione_category, "Salute e bellezza", R.color.salute, 3),
            CategorieHome(R.drawable.ic_sport_convenzione_category, "Sport", R.color.sport, 4),
            CategorieHome(R.drawable.ic_pub_convenzione_category, "Ristoranti pub", R.color.ristoranti, 5),
            CategorieHome(R.drawable.ic_agriturismo_convenzione_category, "Alberghi agriturismo", R.color.alberghi, 6),
            CategorieHome(R.drawable.ic_servizi_convenzione_category, "Servizi", R.color.servizi, 7),
            CategorieHome(R.drawable.ic_vendite_convenzione_category, "Shopping vendite", R.color.shopping, 8),
            CategorieHome(R.drawable.ic_travel_convenzione_category, "Viaggi vacanze", R.color.viaggi, 9)
        )

        // Regular news dates are reformatted to weekday, day and month name.
        news.forEach {
            newsList.add(
                NewsHome(
                    title = it.tit_n,
                    descrizione_breve = it.descb_n,
                    date = convertDataFormat(it.data_pub_n, "EEEE, dd MMMM"),
                    imgUrl = it.img_n ?: "",
                    id = it.id_n,
                    ""
                )
            )
        }

        // Top-news dates keep the server's raw data_pub_n string, with no reformatting.
        notevidenza.forEach {
            newsEvidenzaList.add(
                NewsHome(
                    title = it.tit_n,
                    descrizione_breve = it.descb_n,
                    date = it.data_pub_n,
                    imgUrl = it.img_n ?: "",
                    id = it.id_n,
                    ""
                )
            )
        }
        return DataModel(
            news = newsList,
            convenzioni = convenzioniList,
            eventi = eventoList,
            categorieHome = catList,
            topNews = newsEvidenzaList,
            convenzioniWeb = convenzioniOnlineList,
            verificaUtente = data.verifica_utente
        )
    }

    // Label of an event: its start date if it has not begun yet, otherwise its end date
    private fun convertDate(date: String?, endDate: String?): String {
        // Stays "not available" when the start date is missing, or when the event has started and
        // has no end date.
        var data: String = app.getString(R.string.not_available)
        if (!date.isNullOrEmpty()) {
            // "yyyy-MM-dd" parses to midnight of that day in the default time zone, so a start
            // date is "after" now only if it falls on a later day.
            val parser = SimpleDateFormat("yyyy-MM-dd")
            val attDate = parser.parse(date)
            val fineDate = endDate?.takeIf { it.isNotEmpty() }?.let {
                parser.parse(it)!!
            }
            val currentDate = Date()
            // Example: an event starting tomorrow gives "Da domani". One starting later this week
            // gives the weekday alone. One starting further out gives "weekday, dd month".
            if (attDate!!.after(currentDate)) {
                val inCurrentWeek = isDateInCurrentWeek(attDate)
                data = "Da ${
                    if (checkIfIsToday(currentDate, date)) {
                        "oggi"
                    } else if (checkIfIsTomorrow(currentDate, date)) {
                        "domani"
                    } else {
                        convertDataFormat(date, if (inCurrentWeek) "EEEE" else "EEEE, dd MMMM")
                    }
                }"
            } else {
                // For an event already under way, the label shows its end. Example: an end date
                // later this week gives "Fino a " plus the weekday.
                endDate?.takeIf { it.isNotEmpty() }?.let {
                    // fineDate is non-null here, because it was built from the same non-empty
                    // endDate.
                    val inCurrentWeek = isDateInCurrentWeek(fineDate!!)
                    data = "Fino a ${
                        if (checkIfIsToday(currentDate, endDate)) {
                            "oggi"
                        } else if (checkIfIsTomorrow(currentDate, endDate)) {
                            "domani"
                        } else {
                            convertDataFormat(endDate, if (inCurrentWeek) "EEEE" else "EEEE, dd MMMM")
                        }
                    }"
                }
            }
        }
        return data
    }

    /**
     * Posts the user status first, then the converted data, then clears loading.
     */
    private fun callHome(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repo.getHomeData(
                lat = locationData.value?.latitude?.toString() ?: "none",
                lng = locationData.value?.longitude?.toString() ?: "none",
                accessToken = token
            )
            when (response) {
                is ResultWrapper.Success -> {
                    // The server flag is used only for an authorized stored state; guests always
                    // get 2.
                    val user = if (response.data.verifica_utente.utente == "true")
                        0
                    else 1
                    val authState = SharedPreferenceUtils.getAuthState(app)
                    if (authState != null && authState.isAuthorized)
                        userStatus.postValue(user)
                    else
                        userStatus.postValue(2)
                    // The conversion runs on the IO thread, so observers receive a finished
                    // DataModel.
                    homeDataLive.postValue(convertToDataModel(response.data))
                    isLoading.postValue(false)
                }
                is ResultWrapper.NetworkError -> {
                    Log.d("Network Error", "Network error")
                    errorLive.postValue("Errore di connessione")
                    isLoading.postValue(false)
                }
                is ResultWrapper.GenericError -> {
                    // A generic error clears loading but posts no error text and no data.
                    Log.d("Generic Error", response.code.toString())
                    isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Does nothing when no AuthState is stored, so logoutDone is not posted in that case.
     */
    fun logout() {
        SharedPreferenceUtils.getAuthState(app)?.let {
            val oauthToken = it.idToken
            viewModelScope.launch(Dispatchers.IO) {
                // A missing id token is sent as an empty string.
                when (val response = loginRepo.logout(oauthToken ?: "")) {
                    is ResultWrapper.Success -> {
                        SharedPreferenceUtils.clearAuthState(app)
                        userStatus.postValue(2)
                        logoutDone.postValue(true)
                    }
                    is ResultWrapper.NetworkError -> {
                        SharedPreferenceUtils.clearAuthState(app)
                        userStatus.postValue(2)
                        logoutDone.postValue(true)
                    }
                    is ResultWrapper.GenericError -> {
                        SharedPreferenceUtils.clearAuthState(app)
                        userStatus.postValue(2)
                        logoutDone.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Unlike getHomeData, a null access token falls back to authTokenRepo without clearing the
     * stored state, and an empty non-null token is still used.
     */
    fun getCard() {
        val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)
        authState?.let {
            it.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accesToken, idToken, ex ->
                accesToken?.let { token ->
                    getCard(token)
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } ?: run {
                    getCard(authTokenRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } ?: getCard(authTokenRepo.getCurrentToken(app, viewModelScope))
    }

    /**
     * Here the user status comes straight from the card's utente flag, whatever the stored
     * authorization.
     */
    private fun getCard(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = loginRepo.getCard(token)
            when (response) {
                is ResultWrapper.Success -> {
                    val user = if (response.data.utente == "true")
                        0
                    else 1
                    userStatus.postValue(user)
                    cardData.postValue(response.data)
                    isLoading.postValue(false)
                }
                is ResultWrapper.NetworkError -> {
                    Log.d("Network Error", "Network error")
                    isLoading.postValue(false)
                    errorLive.postValue("Errore di connessione")
                    // On failure an empty card is posted, so observers still receive a value.
                    cardData.postValue(LycCardResponse("", listOf()))
                }
                is ResultWrapper.GenericError -> {
                    Log.d("Generic Error", response.code.toString())
                    isLoading.postValue(false)
                    cardData.postValue(LycCardResponse("", listOf()))
                }
            }
        }
    }

    /**
     * Posts 2 when the stored state is missing or not authorized; for an authorized state it posts
     * nothing and leaves userStatus as it was.
     */
    fun getUserLogged() {
        SharedPreferenceUtils.getAuthState(app)?.let {
            if (!it.isAuthorized)
                userStatus.postValue(2)
        } ?: userStatus.postValue(2)
    }

    /**
     * Chooses the token the same way as getCard, then loads the static pages.
     */
    fun fetchStaticPage() {
        val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)
        authState?.let {
            it.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accesToken, idToken, ex ->
                accesToken?.let { token ->
                    getStaticPage(token)
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } ?: run {
                    getStaticPage(authTokenRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } ?: getStaticPage(
            authTokenRepo.getCurrentToken(app, viewModelScope)
        )
    }

    private fun getStaticPage(appToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repo.getStaticPage(appToken)
            when (response) {
                is ResultWrapper.Success -> {
                    response.data?.let {
                        // Reads the entry at index 2, so the list must hold at least three pages,
                        // and posts only when that page has text.
                        if (it[2].testo != null) {
                            staticPageLive.postValue(convertToStaticPageModel(it[2]))
                        }
                    }
                }
                is ResultWrapper.NetworkError -> {
                }
                is ResultWrapper.GenericError -> {
                }
            }
        }
    }

    /**
     * Missing fields get placeholders: id 0 and the "not available" string for each text field.
     */
    private fun convertToStaticPageModel(data: StaticPageResponse): StaticPage {
        val nodata = app.getString(R.string.not_available)
        return StaticPage(
            id = data.id ?: 0,
            title = data.titolo ?: nodata,
            description = data.testo ?: nodata,
            initDate = data.dtpub ?: nodata,
            uptDate = data.mod ?: nodata
        )
    }
}
