package com.dordador.shiva;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
