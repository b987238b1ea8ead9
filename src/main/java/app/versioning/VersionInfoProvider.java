/*
 * Builds a description of library versions from the libraries given at construction. Each request
 * appends the registry's current versions to it.
 */
package app.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Generates a version string from the given library versions and those of the registry.
 */
public final class VersionInfoProvider implements VersionSource {

    /**
     * Computed once in the constructor, so later changes to the set passed in do not change it.
     */
    public final String description;
    public final VersionRegistry registry;

    public VersionInfoProvider(Set<LibraryVersion> versions, VersionRegistry registry) {
        this.description = describe(versions);
        this.registry = registry;
    }

    @Override
    public final String getDescription() {
        String description = this.description;
        VersionRegistry registry = this.registry;
        Set snapshot;
        // Tests the registry's set under its lock only to check whether it is empty; the versions
        // appended below come from a separate getVersions call.
        synchronized (registry.libraryVersions) {
            snapshot = Collections.unmodifiableSet(registry.libraryVersions);
        }
        // With no registry entries, the fixed description comes back with no trailing space.
        if (snapshot.isEmpty()) {
            return description;
        }
        return description + " " + describe(registry.getVersions());
    }

    /**
     * Entries a/1 and b/2 give "a/1 b/2". A space goes only between entries, so an empty set gives
     * an empty string, and the order follows the set's iterator.
     */
    public static String describe(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            builder.append(next.getLibraryName());
            builder.append('/');
            builder.append(next.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
