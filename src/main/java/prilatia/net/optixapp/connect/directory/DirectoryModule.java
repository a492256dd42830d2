/*
 * Supplies the directory view model to the dependency graph, building it from the
 * ConnectRepository. The binding is marked with ActivityScope.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.Module;
import dagger.Provides;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.injector.ActivityScope;

@Module
public class DirectoryModule {

    @Provides
    @ActivityScope
    public DirectoryListViewModel provideDirectoryViewModel(final ConnectRepository connectRepository) {
        return new DirectoryListViewModel(connectRepository);
    }
}
