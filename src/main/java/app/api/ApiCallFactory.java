/*
 * Acts as the OkHttp authenticator that ApiClient installs, holding a reference back to that
 * client plus the shared persistence.
 */
package app.api;

import app.auth.TokenAuthenticator;
import app.persistence.SharedPrefsPersistence;

public final class ApiCallFactory extends TokenAuthenticator {
    public final ApiClient apiClient;

    public ApiCallFactory(ApiClient apiClient, SharedPrefsPersistence sharedPrefsPersistence) {
        super(sharedPrefsPersistence);
        this.apiClient = apiClient;
    }
}
