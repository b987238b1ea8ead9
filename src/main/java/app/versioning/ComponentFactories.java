/*
 * Builds container components that supply LibraryVersion values. The context-based one declares a
 * dependency on Context and gives LibraryVersionFactory the name and supplier, so the version is
 * resolved only when the container creates the component. The fixed one wraps a ready
 * AutoValueLibraryVersion. Both set the same builder fields before calling builder.b().
 */
package app.versioning;

import android.content.Context;

import i4.l_2;

public final class ComponentFactories {
    /**
     * Creates a set component of {@link LibraryVersion} whose version is resolved
     * from the {@link Context} by the given supplier.
     *
     * @param libraryName     name of the library
     * @param contextSupplier resolves the library version from a Context
     */
    public static i4.b_2<?> createContextComponent(String libraryName, ContextSupplier<Context> contextSupplier) {
        i4.b_2.a_2 builder = i4.b_2.b(LibraryVersion.class);
        builder.e = 1;
        // Declaring Context as a dependency lets the container pass it to LibraryVersionFactory.a
        // when the value is created.
        builder.a(l_2.b(Context.class));
        builder.f = new LibraryVersionFactory(
                libraryName,
                contextSupplier
        );

        return builder.b();
    }

    public interface ContextSupplier<T> {
        String resolve(Context context);
    }

    public static i4.b_2<?> createVersionComponent(String libraryName, String version) {
        // The version is fixed now, so a null version throws here, when the component is built.
        AutoValueLibraryVersion libraryVersion = new AutoValueLibraryVersion(libraryName, version);
        i4.b_2.a_2 builder = i4.b_2.b(LibraryVersion.class);
        builder.e = 1;
        builder.f = new i4.a_2(libraryVersion);
        return builder.b();
    }
}
