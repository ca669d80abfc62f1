package com.alvoria.number.natural.touch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
