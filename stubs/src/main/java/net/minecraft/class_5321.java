// Stand-in for the game's RegistryKey.
package net.minecraft;

public class class_5321<T> {}
