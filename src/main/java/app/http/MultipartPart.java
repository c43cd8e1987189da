/*
 * Pairs one part's headers with its body, storing both as given, null included.
 */
package app.http;

public final class MultipartPart {

    public final HttpHeaders headers;
    public final RequestBody body;

    public MultipartPart(HttpHeaders httpHeaders, RequestBody requestBody) {
        this.headers = httpHeaders;
        this.body = requestBody;
    }

}
