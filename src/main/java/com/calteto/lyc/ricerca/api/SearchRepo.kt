/*
 * Fetches data for the search screens through BaseRepository's safeApiCall, which wraps every
 * result in a ResultWrapper. The province and comune lookups build a ComuniProvinceApi service
 * with the caller's access token. searchQuery uses the service from ApiFactory.createSearchService
 * and takes no token.
 */
package com.calteto.lyc.ricerca.api

import com.calteto.lyc.comuni_province.ComuniProvinceApi
import com.calteto.lyc.model.request.SearchRequest
import com.calteto.lyc.model.response.ComuniResponse
import com.calteto.lyc.model.response.ProvinceResponse
import com.calteto.lyc.model.response.SearchResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import retrofit2.Response

class SearchRepo : BaseRepository() {

    suspend fun getProvince(
        accessTOken: String
    ): ResultWrapper<ProvinceResponse> {
        val provinceService =
            ApiFactory.createServiceWithAccessToken(accessTOken, ComuniProvinceApi::class.java)
        // A new service is created on every call using the token passed in.
        return safeApiCall { provinceService.getProvince() }
    }

    suspend fun getComuni(
        accessTOken: String, provincia: String
    ): ResultWrapper<ComuniResponse> {
        val provinceService =
            ApiFactory.createServiceWithAccessToken(accessTOken, ComuniProvinceApi::class.java)
        return safeApiCall { provinceService.getComuni(provincia) }
    }

    suspend fun searchQuery(
        request: SearchRequest
    ): ResultWrapper<Response<SearchResponse>> {
        val searchService =
            ApiFactory.createSearchService()
        // Unlike the lookups, the wrapped value is the whole Retrofit Response, so callers receive
        // the HTTP status along with the body.
        return safeApiCall { searchService.search(request) }
    }
}
