/*
 * Wraps the request object whose L field ContainerLoader logs and attaches to resources.
 */
package app.analytics2;

import com.google.android.gms.common.api.internal.H_2;

public final class ContainerRequest {
    public H_2 request;
}
