package com.calteto.lyc.di

import com.calteto.lyc.eventi.api.EventiRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Repository provider for Eventi
 */
val EventiRepoDefinition: (Scope, DefinitionParameters) -> EventiRepo = { _, _ ->
    EventiRepo()
}
