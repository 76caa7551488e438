/*
 * Writes each log message to standard output as one line.
 */
package app.files;

public class EventLog {

    public static void writeLog(String message) {
        System.out.println(message);
    }
}
