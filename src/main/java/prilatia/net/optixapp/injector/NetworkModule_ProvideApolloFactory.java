/*
 * Supplies the ApolloClient by taking an OkHttpClient from its provider and handing it to
 * NetworkModule.provideApollo, which builds the client. The static method lets the same call be
 * made with a client already in hand, and throws a NullPointerException if the module returns
 * null.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloFactory implements Factory<ApolloClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideApolloFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Resolves the client and builds a new ApolloClient through the module on each call; this
     * factory keeps nothing between calls.
     */
    public ApolloClient get() {
        return provideApollo(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideApolloFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideApolloFactory(module, okHttpClientProvider);
    }

    public static ApolloClient provideApollo(NetworkModule instance, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(instance.provideApollo(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
