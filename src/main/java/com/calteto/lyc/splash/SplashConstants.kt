/*
 * Holds the Remote Config key that SplashActivity parses for version data.
 */
package com.calteto.lyc.splash

const val VERSION_REMOTE = "version_android"
