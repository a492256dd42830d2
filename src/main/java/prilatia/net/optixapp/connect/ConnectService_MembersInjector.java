/*
 * Sets the connect repository on a ConnectService from a single provider. The constructor or
 * create captures the provider, and injectMembers resolves it with get() at injection time and
 * assigns the result through injectConnectRepository.
 */
package prilatia.net.optixapp.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class ConnectService_MembersInjector implements MembersInjector<ConnectService> {
    private final Provider<ConnectRepository> connectRepositoryProvider;

    public ConnectService_MembersInjector(Provider<ConnectRepository> connectRepositoryProvider) {
        this.connectRepositoryProvider = connectRepositoryProvider;
    }

    public static MembersInjector<ConnectService> create(Provider<ConnectRepository> connectRepositoryProvider) {
        return new ConnectService_MembersInjector(connectRepositoryProvider);
    }

    @Override
    public void injectMembers(ConnectService instance) {
        injectConnectRepository(instance, connectRepositoryProvider.get());
    }

    /**
     * Can be called on its own to assign any ConnectRepository to the service's field.
     */
    public static void injectConnectRepository(ConnectService instance, ConnectRepository connectRepository) {
        instance.connectRepository = connectRepository;
    }
}
