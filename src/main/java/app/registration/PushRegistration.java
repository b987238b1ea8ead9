/*
 * Declares the getters of a push registration record. A static block checks that the
 * ATTEMPT_MIGRATION status is non-null and builds an entry with that status, zero for both long
 * fields and null for the rest.
 */
package app.registration;

public abstract class PushRegistration {
    public static final int DEFAULT_STATE = 0;

    static {
        PushRegistrationStore.RegistrationStatus status = PushRegistrationStore.RegistrationStatus.ATTEMPT_MIGRATION;
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        new PushRegistrationEntry(null, status, null, null, 0L, 0L, null);
    }

    public abstract static class Builder {}

    public abstract String getFirebaseInstallationId();

    public abstract long getFisAuthToken();

    public abstract String getTokenExpirationTime();

    public abstract String getToken();

    public abstract String getRefreshToken();

    public abstract PushRegistrationStore.RegistrationStatus getRegistrationStatus();

    public abstract long getExpiresInSecs();
}
