package com.cysalor.connect;

/**
 * Build constants of the googleRelease variant, with the fields the code reads.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 64;
  public static final String USER_API = "https://user.service.example/User/";
  public static final String PORTAL_API = "https://demo-portals.api.example/";
  public static final String PAYMENT_API = "https://api.payments.example/";
  public static final String TUTORING_API = "https://tutoring.api.example/";
}
