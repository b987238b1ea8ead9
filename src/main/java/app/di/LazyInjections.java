/*
 * Wraps Koin lookups as Function0, so that a view-model definition can hand them to
 * kotlin.LazyKt.lazy instead of resolving its dependencies up front. Lookup holds the scope and
 * the class; each subclass fixes one dependency type behind a one-argument constructor. Resolution
 * happens only on invoke, so a missing definition fails at first use rather than when the view
 * model is built.
 */
package app.di;

import app.api.UserApi;
import app.api.EventApi;
import app.api.LogApi;
import app.session.SessionRepository;
import app.snip.SnipSource;
import app.storage.FileRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Lookups that the view-model definitions hand over as Lazy: each resolves its type from the
 * scope on first use.
 */
@SuppressWarnings("all")
public final class LazyInjections {

    /**
     * Does no caching itself; invoked twice, it asks the scope twice, so run-once behaviour comes
     * from the lazy that wraps it.
     */
    static class Lookup<T> implements Function0<T> {
        private final Scope scope;
        private final Class<?> type;

        Lookup(Scope scope, Class<?> type) {
            this.scope = scope;
            this.type = type;
        }

        @Override
        public final T invoke() {
            // No qualifier and no parameters are passed, so only the type's default definition is
            // found; the result is cast to T unchecked.
            return scope.get(Reflection.getOrCreateKotlinClass(type), null, null);
        }
    }

    public static final class ResultViewModelLazy extends Lookup<SessionRepository> {
        public ResultViewModelLazy(Scope scope) { super(scope, SessionRepository.class); }
    }

    public static final class PdfViewModelFileRepository extends Lookup<FileRepository> {
        public PdfViewModelFileRepository(Scope scope) { super(scope, FileRepository.class); }
    }

    public static final class PdfViewModelLogApi extends Lookup<LogApi> {
        public PdfViewModelLogApi(Scope scope) { super(scope, LogApi.class); }
    }

    public static final class SnipViewModelSnipSource extends Lookup<SnipSource> {
        public SnipViewModelSnipSource(Scope scope) { super(scope, SnipSource.class); }
    }

    public static final class SnipViewModelFileRepository extends Lookup<FileRepository> {
        public SnipViewModelFileRepository(Scope scope) { super(scope, FileRepository.class); }
    }

    public static final class DrawingViewModelLazy extends Lookup<FileRepository> {
        public DrawingViewModelLazy(Scope scope) { super(scope, FileRepository.class); }
    }

    public static final class PdfConversionViewModelLazy extends Lookup<FileRepository> {
        public PdfConversionViewModelLazy(Scope scope) { super(scope, FileRepository.class); }
    }

    public static final class LoginViewModelUserApi extends Lookup<UserApi> {
        public LoginViewModelUserApi(Scope scope) { super(scope, UserApi.class); }
    }

    public static final class LoginViewModelEventApi extends Lookup<EventApi> {
        public LoginViewModelEventApi(Scope scope) { super(scope, EventApi.class); }
    }
}
