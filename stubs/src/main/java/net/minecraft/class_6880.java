// Stand-in for the game's RegistryEntry, with RegistryEntry.Reference as class_6883.
package net.minecraft;

public interface class_6880<T> {
    String method_55840();

    T comp_349();

    record class_6883<T>(String method_55840, T comp_349) implements class_6880<T> {}
}
