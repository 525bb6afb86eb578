/*
 * A Retrofit suspend call that POSTs a SearchRequest body to SEARCH_ENDPOINT and returns the raw
 * Response carrying a SearchResponse.
 */
package com.calteto.lyc.ricerca.api

import com.calteto.lyc.SEARCH_ENDPOINT
import com.calteto.lyc.model.request.SearchRequest
import com.calteto.lyc.model.response.SearchResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {
    @POST(SEARCH_ENDPOINT)
    suspend fun search(
        @Body searchRequest: SearchRequest
    ): Response<SearchResponse>

}
