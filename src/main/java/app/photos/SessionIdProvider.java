package app.photos;

import app.session.SessionRepository;

import java.util.UUID;
import java.util.concurrent.Callable;

import k9.h;

/**
 * Returns the session id and, as a side effect, creates the install id once if it is still empty.
 */
public final class SessionIdProvider implements Callable {
    public final Object target;

    public SessionIdProvider(w8.c_2 lazy) {
        this.target = lazy;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SessionRepository sessionRepository = (SessionRepository) ((w8.c_2) this.target).getValue();
        q9.e_2<Object>[] kPropertyArr = SessionRepository.$$delegatedProperties;
        // Index 2 is the installId delegate and index 0 is sessionId. These indexes must follow
        // the property order in SessionRepository.
        q9.e_2<Object> kProperty = kPropertyArr[2];
        // Generate a 32-character install id on first use
        if (((String) sessionRepository.installId.getValue(sessionRepository, kProperty)).length() == 0) {
            String uuid = UUID.randomUUID().toString();
            h.e(uuid, "toString(...)");
            // UUID text is 36 characters with hyphens at 8, 13, 18 and 23. The first 32 characters
            // keep all four hyphens and drop the last four hex digits.
            String substring = uuid.substring(0, 32);
            h.e(substring, "substring(...)");
            sessionRepository.installId.setValue(substring, kPropertyArr[2]);
        }
        return (String) sessionRepository.sessionId.getValue(sessionRepository, kPropertyArr[0]);
    }
}
