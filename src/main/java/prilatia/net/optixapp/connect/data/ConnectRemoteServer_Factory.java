/*
 * A Dagger Factory that builds a ConnectRemoteServer around a ConnectAPI. Each get() asks the
 * provider for the API and constructs a new server object. newInstance does the same from an API
 * already in hand, and create wraps the provider.
 */
package prilatia.net.optixapp.connect.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectRemoteServer_Factory implements Factory<ConnectRemoteServer> {
  private final Provider<ConnectAPI> membershipAPIProvider;

  public ConnectRemoteServer_Factory(Provider<ConnectAPI> membershipAPIProvider) {
    this.membershipAPIProvider = membershipAPIProvider;
  }

  @Override
  public ConnectRemoteServer get() {
    return newInstance(membershipAPIProvider.get());
  }

  public static ConnectRemoteServer_Factory create(Provider<ConnectAPI> membershipAPIProvider) {
    return new ConnectRemoteServer_Factory(membershipAPIProvider);
  }

  public static ConnectRemoteServer newInstance(ConnectAPI membershipAPI) {
    return new ConnectRemoteServer(membershipAPI);
  }
}
