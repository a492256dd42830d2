/*
 * Sets the single user repository field of DeviceSettingsService from one provider, read once per
 * injectMembers call.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class DeviceSettingsService_MembersInjector implements MembersInjector<DeviceSettingsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeviceSettingsService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DeviceSettingsService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DeviceSettingsService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no checks, so a null value is stored as is.
   */
  public static void injectUserRepository(DeviceSettingsService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
