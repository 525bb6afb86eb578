/*
 * Sets up the app once per process start. It registers every Koin dependency module with the
 * application context and then subscribes the device to the shared Firebase Cloud Messaging topic.
 * Koin is started first, inside onCreate, so that any activity or fragment created later can
 * resolve its injected dependencies.
 */
package com.calteto.lyc

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import com.calteto.lyc.di.convenzioniModule
import com.calteto.lyc.di.couponModule
import com.calteto.lyc.di.eventiModule
import com.calteto.lyc.di.eycaModule
import com.calteto.lyc.di.homeModule
import com.calteto.lyc.di.loginModule
import com.calteto.lyc.di.mapModule
import com.calteto.lyc.di.newsModule
import com.calteto.lyc.di.oauthModule
import com.calteto.lyc.di.profiloModule
import com.calteto.lyc.di.pushModule
import com.calteto.lyc.di.searchModule
import com.calteto.lyc.di.splashModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApp)
            // All modules go to Koin in a single list call. A definition in one module can
            // therefore depend on a definition declared in any other module of the list.
            modules(
                listOf(
                    oauthModule,
                    eycaModule,
                    mapModule,
                    loginModule,
                    homeModule,
                    splashModule,
                    convenzioniModule,
                    eventiModule,
                    newsModule,
                    profiloModule,
                    searchModule,
                    couponModule,
                    pushModule,
                )
            )
        }
        FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_TOPIC)
    }
}
