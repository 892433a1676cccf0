package unnamed;

/** Answers an authentication challenge (401 or 407) with a new request, or null to give up. */
public interface Authenticators {
    /** Never authenticates. */
    Authenticators NONE = response -> null;

    HttpRequest authenticate(HttpResponse response);
}
