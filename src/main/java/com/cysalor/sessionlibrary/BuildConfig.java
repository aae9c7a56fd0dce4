package com.cysalor.sessionlibrary;

/**
 * The session library's build constants for the variant this project builds (googleRelease).
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
