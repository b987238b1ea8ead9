/*
 * Holds two untyped objects and casts them according to the method called. For a context
 * component, a builds an AutoValueLibraryVersion from a String name and a ContextSupplier; c casts
 * the same two fields to other types. Which method works therefore depends on what the constructor
 * received, and calling the other one throws ClassCastException.
 */
package app.versioning;

import android.content.Context;

import i3.j_2;

import i4.v_2;

import o3.o_2;

public final class LibraryVersionFactory implements i4.e_2, q3.a_2.a_3 {
    public final Object libraryName;
    public final Object contextSupplier;

    public LibraryVersionFactory(Object libraryName, Object contextSupplier) {
        this.libraryName = libraryName;
        this.contextSupplier = contextSupplier;
    }

    /**
     * Creates an {@link AutoValueLibraryVersion} whose version the stored
     * {@link ComponentFactories.ContextSupplier} resolves from the {@link Context}.
     */
    @Override
    public Object a(v_2 componentContainer) {
        String name = (String) libraryName;
        // Asks the container for its Context and resolves the version from it each time a runs; a
        // null version makes the AutoValueLibraryVersion constructor throw.
        String version = ((ComponentFactories.ContextSupplier) contextSupplier).resolve(componentContainer.a(Context.class));
        return new AutoValueLibraryVersion(name, version);
    }

    /**
     * Here the fields hold an {@link o_2} and a {@link j_2}: passes the latter to the former's store.
     */
    @Override
    public Object c() {
        final o_2 self = (o_2) libraryName;
        final j_2 component = (j_2) contextSupplier;

        return self.c.w(component);
    }
}
