package prilatia.net.optixapp.injector;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of bindings that live as long as one activity.
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}
