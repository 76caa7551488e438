/*
 * Loads the mod, walks the folder its classes came from, initialises each of the mod's own classes
 * and checks that every static final String array in them holds only empty strings. The two size
 * checks keep an empty or wrong folder from passing.
 */
package app.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class ClassLoadingTest {
    /** Every class of the mod loads, and every string table it decoded holds only "". */
    @Test
    void everyClassLoadsWithEmptyStringTables() throws Exception {
        TestGame.load();
        // This is the location UtilityMod was loaded from; the walk below expects it to be a class
        // folder.
        Path classes = Paths.get(UtilityMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(classes)) {
            // A relative path becomes a class name, e.g. app/registry/Theme.class gives
            // app.registry.Theme; paths under net/, org/lwjgl/, com/mojang/ and standin/ are
            // dropped.
            names = files.map(p -> classes.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class"))
                    .filter(n -> !n.startsWith("net/") && !n.startsWith("org/lwjgl/") && !n.startsWith("com/mojang/") && !n.startsWith("standin/"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList());
        }
        assertTrue(names.size() > 100, "classes found: " + names.size());
        int tables = 0;
        for (String name : names) {
            // Passing true runs the static initialisers, so each array is filled before it is
            // read.
            Class<?> type = Class.forName(name, true, getClass().getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String[].class && Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    String[] table = (String[]) field.get(null);
                    for (String entry : table) {
                        assertEquals("", entry, name + "." + field.getName());
                    }
                    tables++;
                }
            }
        }
        assertTrue(tables >= 60, "string tables found: " + tables);
    }
}
