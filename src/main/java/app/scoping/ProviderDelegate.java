package app.scoping;

import app.inject.Provider;

/**
 * A provider that is allowed to be scoped.
 */
public interface ProviderDelegate extends Provider {
}
