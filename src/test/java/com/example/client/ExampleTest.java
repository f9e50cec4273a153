/*
 * Drives the client mixins as the game would, with no game running. loadGame reads the mixin
 * config that fabric.mod.json lists first, loads each of its client classes into the shared mixins
 * map, and gives the client singleton a world whose registry lookup knows three enchantments.
 * suggest and send each create a fresh mixin instance, pass it a cancellable CallbackInfo, and
 * read the outcome from whether it was cancelled and from the instance's fields. The mixins map,
 * the client's world and AutoTradeBot.target are shared between calls, and loadGame resets only
 * the world.
 */
package com.example.client;

import static org.junit.Assert.*;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.*;
import org.junit.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Plays the game's part: loads the mixins that fabric.mod.json names and a world, and calls them as the game does. */
public class ExampleTest {
    static final Map<String, Class<?>> mixins = new HashMap<>();

    /**
     * Runs loadGame once, then prints what suggest and send give for each argument. The bot target
     * carries over from one line to the next because nothing resets it.
     */
    public static void main(String... chatLines) throws Exception {
        new ExampleTest().loadGame();
        for (String line : chatLines) {
            System.out.println(line + "\n  suggestions: " + suggest(line) + "\n  reaches the server: " + send(line)
                    + "\n  bot target: " + AutoTradeBot.target);
        }
    }

    @Before
    public void loadGame() throws Exception {
        // Only the first entry of the mod's mixins array is used as the config's resource name.
        JsonObject config = json(json("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        for (JsonElement name : config.getAsJsonArray("client")) {
            // Names are qualified with the config's package, so suggest and send can look up a
            // mixin by its simple name.
            mixins.put(name.getAsString(), Class.forName(config.get("package").getAsString() + "." + name.getAsString()));
        }
        // suggestionRules expects the number given to each entry to set how many numbered
        // suggestions it gets: sharpness with 5 gives sharpness_1 to sharpness_5, mending with 1
        // gives a bare name, and frost with 2 gives two that keep the othermod namespace.
        class_2378<class_1887> enchantments = () -> Stream.of(
                new class_6880.class_6883<>("minecraft:sharpness", new class_1887(5)),
                new class_6880.class_6883<>("minecraft:mending", new class_1887(1)),
                new class_6880.class_6883<>("othermod:frost", new class_1887(2)));
        class_310.method_1551().field_1687 = new class_638(new class_5455() {
            @SuppressWarnings("unchecked")
            public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
                // Keys are compared by identity, so only the exact enchantment key constant finds
                // the registry and any other key gives an empty Optional.
                return Optional.ofNullable((Object) key == class_7924.field_41265 ? (class_2378<E>) (Object) enchantments : null);
            }
        });
    }

    static JsonObject json(String resource) {
        return new JsonParser().parse(new InputStreamReader(ExampleTest.class.getResourceAsStream("/" + resource)))
                .getAsJsonObject();
    }

    /** What a new chat box suggests for the line, or that the game's own refresh runs. */
    static String suggest(String line) throws Exception {
        Object box = mixins.get("CommandSuggestionsMixin").getDeclaredConstructor().newInstance();
        field(box, "field_21599").set(box, new class_342(line));
        CallbackInfo ci = new CallbackInfo("method_23934", true);
        // call invokes every declared method with this name, so each of them must accept exactly
        // these arguments or invoke throws.
        call(box, "onUpdateCommandInfo", ci);
        Object pending = field(box, "field_21611").get(box);
        // An uncancelled callback means the mixin left the refresh to the game. A cancelled one
        // with a null pending field means it offered nothing.
        return !ci.isCancelled() ? "the game's own" : pending == null ? "none" : ((CompletableFuture<?>) pending).join().toString();
    }

    /** Whether the line sent from chat reaches the server. */
    static boolean send(String line) throws Exception {
        CallbackInfo ci = new CallbackInfo("method_45729", true);
        call(mixins.get("ChatMixin").getDeclaredConstructor().newInstance(), "onSendChat", line, ci);
        return !ci.isCancelled();
    }

    static Field field(Object self, String name) throws Exception {
        Field field = self.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void call(Object self, String handler, Object... args) throws Exception {
        for (Method method : self.getClass().getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                method.invoke(self, args);
            }
        }
    }

    @Test
    public void suggestsEachLevel() throws Exception {
        assertEquals("Suggestions[start=11, texts=[sharpness_1, sharpness_2, sharpness_3, sharpness_4, sharpness_5]]",
                suggest("#autotrade sha"));
    }

    @Test
    public void suggestionRules() throws Exception {
        assertEquals("Suggestions[start=11, texts=[mending]]", suggest("#autotrade m"));
        assertEquals("Suggestions[start=11, texts=[othermod:frost_1, othermod:frost_2]]", suggest("#autotrade o"));
        assertEquals("none", suggest("#autotrade"));
        assertEquals("the game's own", suggest("/give"));
        // With no world the mixin still claims the line but suggests nothing. loadGame restores
        // the world before the next test.
        class_310.method_1551().field_1687 = null;
        assertEquals("none", suggest("#autotrade sha"));
    }

    @Test
    public void chatStartsAndStopsTheBot() throws Exception {
        assertFalse(send("#autotrade sharpness_5"));
        assertEquals("sharpness_5", AutoTradeBot.target);
        assertFalse(send("#autotrade STOP"));
        assertNull(AutoTradeBot.target);
    }

    @Test
    public void chatRules() throws Exception {
        AutoTradeBot.start("mending");
        assertFalse(send("#autotrade"));
        assertEquals("mending", AutoTradeBot.target);
        assertTrue(send("hello"));
    }
}
