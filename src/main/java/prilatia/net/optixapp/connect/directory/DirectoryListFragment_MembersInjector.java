/*
 * Fills a DirectoryListFragment's view model field with a value taken from a provider when the
 * fragment is injected. injectViewModel lets a caller assign an already-built view model directly.
 * Because it writes the field directly, the field must be visible within this package.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryListFragment_MembersInjector implements MembersInjector<DirectoryListFragment> {
  private final Provider<DirectoryListViewModel> viewModelProvider;

  public DirectoryListFragment_MembersInjector(
      Provider<DirectoryListViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DirectoryListFragment> create(
      Provider<DirectoryListViewModel> viewModelProvider) {
    return new DirectoryListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DirectoryListFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(DirectoryListFragment instance,
      DirectoryListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
