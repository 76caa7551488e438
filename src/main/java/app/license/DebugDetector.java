/*
 * Reports whether any JVM startup argument contains "jdwp", the text that appears in Java
 * debug-agent options, and returns false when none does.
 */
package app.license;

import java.lang.management.ManagementFactory;

public class DebugDetector {

    public static boolean isDetected() {
        for (String argument : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (argument.contains("jdwp")) {
                return true;
            }
        }
        return false;
    }
}
