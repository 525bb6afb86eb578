/*
 * Fetches home screen data and static pages from HomeApi. Each call builds a service that carries
 * the given access token and runs the request through safeApiCall from BaseRepository, so the
 * result comes back wrapped in a ResultWrapper.
 */
package com.calteto.lyc.home

import com.calteto.lyc.home.api.HomeApi
import com.calteto.lyc.model.response.HomeResponse
import com.calteto.lyc.model.response.StaticPageResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper

class HomeRepo : BaseRepository() {

    /**
     * lat and lng are passed to callHome unchanged, as strings.
     */
    suspend fun getHomeData(lat:String,lng:String,accessToken: String): ResultWrapper<HomeResponse> {
        val service = ApiFactory.createServiceWithAccessToken(
            accessToken,
            HomeApi::class.java
        )
        return safeApiCall {
            service.callHome(lat,lng)
        }
    }
    suspend fun getStaticPage(accessToken: String): ResultWrapper<List<StaticPageResponse>> {
        val service = ApiFactory.createServiceWithAccessToken(accessToken,
            HomeApi::class.java)
        return safeApiCall {
            service.callStaticPage()
        }
    }
}
