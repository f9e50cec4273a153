// Stand-in for the game's Registry.
package net.minecraft;

import java.util.stream.Stream;

public interface class_2378<T> { Stream<class_6880.class_6883<T>> method_42017(); }
