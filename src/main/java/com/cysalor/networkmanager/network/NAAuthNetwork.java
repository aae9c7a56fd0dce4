/*
 * Describes an auth request as a parameter map plus the scope string its token is filed under.
 */
package com.cysalor.networkmanager.network;

import java.util.Map;

public interface NAAuthNetwork {
    Map<String, String> params();
    String scope();
}
