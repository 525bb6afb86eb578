/*
 * Wires the push-notification feature: NotificationRepo is a shared singleton, and the two view
 * models are viewModel definitions tied to their Android owner's lifecycle.
 */
package com.calteto.lyc.di

import com.calteto.lyc.push_notification.api.NotificationRepo
import com.calteto.lyc.push_notification.ui.ConvenzioniPushViewModel
import com.calteto.lyc.push_notification.ui.StoricoNotificheViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val pushModule = module {
    viewModel<StoricoNotificheViewModel> { StoricoNotificheViewModelDefinition(this, it) }
    // Order within the module does not matter, because Koin looks up definitions only when an
    // instance is requested.
    single<NotificationRepo> { NotificationRepoDefinition(this, it) }
    viewModel<ConvenzioniPushViewModel> { ConvenzioniPushViewModelDefinition(this, it) }
}
