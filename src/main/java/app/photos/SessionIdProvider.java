package app.photos;

import app.session.SessionRepository;

import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the stored token and, as a side effect, creates the install id once if it is still empty.
 */
public final class SessionIdProvider implements Callable {
    public final Object target;

    public SessionIdProvider(Lazy<SessionRepository> lazy) {
        this.target = lazy;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SessionRepository sessionRepository = (SessionRepository) ((Lazy<?>) this.target).getValue();
        // Generate a 32-character install id on first use
        if (sessionRepository.getInstallId().length() == 0) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            // UUID text is 36 characters with hyphens at 8, 13, 18 and 23. The first 32 characters
            // keep all four hyphens and drop the last four hex digits.
            String substring = uuid.substring(0, 32);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            sessionRepository.setInstallId(substring);
        }
        return sessionRepository.getToken();
    }
}
