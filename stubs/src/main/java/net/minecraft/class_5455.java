// Stand-in for the game's DynamicRegistryManager.
package net.minecraft;

import java.util.Optional;

public interface class_5455 {
    <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key);
}
