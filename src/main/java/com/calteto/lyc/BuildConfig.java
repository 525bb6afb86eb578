package com.calteto.lyc;

public final class BuildConfig {
  public static final String VERSION_NAME = "3.1.2";
}
