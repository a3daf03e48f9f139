/*
 * A process-wide holder that lazily builds a Retrofit service through RetrofitClient and keeps it
 * in one volatile field for later calls.
 */
package app.http;

public class ServiceHolder {
    private static volatile ServiceHolder instance = null;
    private volatile Object service;

    public static ServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = new ServiceHolder();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> clazz, String baseUrl) {
        // Every baseUrl, listed or not, reaches the same branch. That branch creates the service
        // with the given URL only if none exists yet.
        switch (baseUrl) {
            case RetrofitClient.baseUrl:
            default:
                if (service == null) {
                    synchronized (ServiceHolder.class) {
                        if (service == null) {
                            service = RetrofitClient.getInstance().newRetrofitBuilder(baseUrl)
                                    .build().create(clazz);
                        }
                    }
                }
                return (T) service;
        }
    }
}
