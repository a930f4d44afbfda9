/*
 * Holds one ApiClient built with SecurityDefaults, and INSTANCE creates it when the class loads;
 * each further holder built through the public constructor makes its own client.
 */
package unnamed;

public final class ApiClientHolder {
    public static final ApiClientHolder INSTANCE = new ApiClientHolder();
    public final ApiClient client;

    public ApiClientHolder() {
        this.client = new ApiClient(new SecurityDefaults());
    }
}
