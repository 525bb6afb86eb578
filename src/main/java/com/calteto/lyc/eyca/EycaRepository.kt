/*
 * Fetches discounts near a point from the EYCA service and turns them into Convenzione entries for
 * the app. callEyca builds a fresh Retrofit client through createRetrofit, gets the
 * IEycaAgreements service from createEycaService, posts the query and walks the returned entries.
 * For each entry it takes the first location and the first category, and from them derives
 * coordinates, an address, a label, an icon and a numeric type. HeaderInterceptor sits in the
 * client chain and resends a request with the API key when the first attempt gets a 403. Errors
 * never propagate: callEyca returns whatever list it has built so far.
 */
package com.calteto.lyc.eyca

import com.google.gson.GsonBuilder
import com.calteto.lyc.CATEGORIA_ALBERGHI
import com.calteto.lyc.CATEGORIA_BELLEZZA
import com.calteto.lyc.CATEGORIA_CULTURA
import com.calteto.lyc.CATEGORIA_FORMAZIONE
import com.calteto.lyc.CATEGORIA_PUB
import com.calteto.lyc.CATEGORIA_SERVIZI
import com.calteto.lyc.CATEGORIA_SHOPPING
import com.calteto.lyc.CATEGORIA_SPORT
import com.calteto.lyc.CATEGORIA_VIAGGI
import com.calteto.lyc.EYCA_API_KEY
import com.calteto.lyc.EYCA_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.model.Contatti
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.eyca.EycaNearDiscountRequest
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class EycaRepository {
    /**
     * A new client is built for every call, so nothing is shared between calls. A non-successful
     * response leaves the list empty. Any throwable, including the NullPointerException from a
     * null body, ends the loop early and keeps only the entries added so far.
     */
    suspend fun callEyca(query: String): MutableList<Convenzione> {
        val agreements = mutableListOf<Convenzione>()
        val retrofit = createRetrofit()
        val eycaService = createEycaService(retrofit)
        try {
            // The raw query string is wrapped in EycaNearDiscountRequest and posted as the request
            // body.
            val eycaResponse = eycaService.query(EycaNearDiscountRequest(query))
            if (eycaResponse.isSuccessful) {
                val body = eycaResponse.body()
                // The payload nests twice: the body's data holds locations, and the data of
                // locations is the list of result entries.
                val discounts = body!!.data.locations.data
                for (discount in discounts) {
                    // Coordinates stay 0.0 when the discount lists no location.
                    var lat = 0.0
                    var lng = 0.0
                    // Entries with a null discount are skipped and add nothing to the result.
                    discount.discount?.let {
                        var address = ""
                        val data = discount.discount.locations.data
                        // Only the first location is used. With street "Via Roma 1" and city
                        // "Torino" the address becomes "Via Roma 1 - Torino"; with no location it
                        // stays empty.
                        if (data.isNotEmpty()) {
                            val location = data[0]
                            lat = location.geo.lat
                            lng = location.geo.lng
                            address = "${location.street} - ${location.city}"
                        }
                        // Unmapped category ids (e.g. "HT") keep the hotel category
                        var category = "Alberghi e agriturimi"
                        var icon =
                            R.drawable.ic_agriturismo_convenzione_category
                        var type = CATEGORIA_ALBERGHI
                        val categories = discount.discount.categories
                        // A discount without categories gets no icon, the label NA and type 0.
                        if (categories.isNullOrEmpty()) {
                            icon = 0
                            category = "NA"
                            type = 0
                        } else {
                            // Only the first category's id picks the label, the drawable and the
                            // CATEGORIA_ constant.
                            when (categories[0].id) {
                                "FD" -> {
                                    category = "Pub e Ristoranti"
                                    icon = R.drawable.ic_pub_convenzione_category
                                    type = CATEGORIA_PUB
                                }
                                "SV" -> {
                                    category = "Servizi"
                                    icon = R.drawable.ic_servizi_convenzione_category
                                    type = CATEGORIA_SERVIZI
                                }
                                "GO" -> {
                                    category = "Cultura e Tempo Libero"
                                    icon = R.drawable.ic_tempo_libero_convenzione
                                    type = CATEGORIA_CULTURA
                                }
                                "LR" -> {
                                    category = "Corsi e Formazione"
                                    icon = R.drawable.ic_cultura_convenzione_category_1
                                    type = CATEGORIA_FORMAZIONE
                                }
                                "SP" -> {
                                    category = "Sport"
                                    icon = R.drawable.ic_sport_convenzione_category
                                    type = CATEGORIA_SPORT
                                }
                                "HB" -> {
                                    category = "Salute e Bellezza"
                                    icon = R.drawable.ic_benessere_convenzione_category
                                    type = CATEGORIA_BELLEZZA
                                }
                                "SH" -> {
                                    category = "Shopping e vendite"
                                    icon = R.drawable.ic_vendite_convenzione_category
                                    type = CATEGORIA_SHOPPING
                                }
                                "TT" -> {
                                    category = "Viaggi e Trasporti"
                                    icon = R.drawable.ic_travel_convenzione_category
                                    type = CATEGORIA_VIAGGI
                                }
                            }
                        }
                        // The image falls back to default_image, then to an empty string; email is
                        // passed in two Contatti positions, and the numeric type goes to
                        // tipoCategoria.
                        agreements.add(
                            Convenzione(
                                discount.discount.image ?: discount.discount.default_image ?: "",
                                discount.discount.vendor,
                                discount.discount.text,
                                address,
                                icon,
                                discount.discount.name,
                                "",
                                category,
                                files = mutableListOf(),
                                links = mutableListOf(),
                                contatti = Contatti(
                                    discount.discount.email ?: "",
                                    discount.discount.phone ?: "",
                                    discount.discount.email ?: "",
                                    discount.discount.web ?: ""
                                ),
                                lat = lat,
                                lng = lng,
                                tipoCategoria = type,
                                num_coupons = 0,
                                prenotabile = 0
                            )
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
        }
        return agreements
    }

    /**
     * Builds the Retrofit instance against EYCA_BASE_URL with a lenient Gson converter, which
     * accepts JSON that strict parsing would reject.
     */
    fun createRetrofit(): Retrofit {
        val gson =
            GsonBuilder()
                .setLenient()
                .create()

        // BODY level logs the headers and full bodies of each request and response.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // The logger is added before HeaderInterceptor, so it wraps it: it logs the request as
        // first built and whichever response the retry yields. Connecting may take up to 40
        // seconds, while reads and writes may take up to 60 seconds each.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeaderInterceptor())
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
                .baseUrl(EYCA_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
    }

    /**
     * Retrofit generates the implementation of IEycaAgreements from its annotations.
     */
    fun createEycaService(retrofit: Retrofit): IEycaAgreements {
        return retrofit.create(IEycaAgreements::class.java)
    }

    /**
     * Sends each request first as built. Only on a 403 does it send the request again, with a JSON
     * Content-Type and the Api-Key header, keeping the original method and body.
     */
    class HeaderInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val response = chain.proceed(originalRequest)
            // A refused request is sent again with the API key
            if (response.code == 403) {
                // The refused response is closed before proceeding again, so its body and
                // connection are released.
                response.close()
                val newRequest =
                    originalRequest.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Api-Key", EYCA_API_KEY)
                        .method(originalRequest.method, originalRequest.body)
                        .build()

                // Whatever the retry returns, including another 403, goes back to the caller
                // unchanged.
                return chain.proceed(newRequest)
            }
            return response
        }
    }
}
