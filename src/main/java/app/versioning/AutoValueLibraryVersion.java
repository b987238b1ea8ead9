/*
 * Holds a library name and version that never change. It compares equal to any LibraryVersion with
 * the same two strings, not only to instances of this class.
 */
package app.versioning;

import javax.annotation.Nonnull;

public final class AutoValueLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public AutoValueLibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version fails at construction with NullPointerException "Null version".
        if (version != null) {
            this.version = version;
            return;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof LibraryVersion) {
                LibraryVersion other = (LibraryVersion) o;
                if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Name hash XOR 1000003, multiplied by 1000003 (overflowing int as Java allows), then XOR
        // version hash; equal name and version always give equal results, which keeps it
        // consistent with equals.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // Prints both fields under the LibraryVersion label, for example
        // LibraryVersion{libraryName=a, version=1}.
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
