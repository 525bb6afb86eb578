/*
 * Koin definition that builds AuthTokenRepo from one container-resolved dependency.
 */
package com.calteto.lyc.di

import com.calteto.lyc.oauth2.AuthTokenRepo
import org.koin.core.definition.Definition

internal val AuthTokenRepoDefinition: Definition<AuthTokenRepo> = {
	AuthTokenRepo(
		get())
}
