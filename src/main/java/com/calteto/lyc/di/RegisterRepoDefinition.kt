/*
 * Koin definition building RegisterRepo from ApiFactory-made auth and signup services, without
 * container lookups through get().
 */
package com.calteto.lyc.di

import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.signup.api.RegisterRepo
import org.koin.core.definition.Definition

internal val RegisterRepoDefinition: Definition<RegisterRepo> = {
	RegisterRepo(
		ApiFactory.createAuthService(ApiFactory.createOkHttpClientWithClientCredentials()), ApiFactory.createSignupService())
}
