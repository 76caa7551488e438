/*
 * Verifies that the program runs with a license bound to the current machine. checkIntegrity asks
 * DebugDetector first, then checks that the license file is readable, then hashes the key on its
 * first line and compares it with a token that buildToken derives from a machine fingerprint. The
 * fingerprint mixes hashed command output, file contents and environment variables using hex
 * addition, with sources chosen by OS name. All literal text comes from a string table decoded
 * once when the class loads. The public attempts counter and the shared Node.dirty flag switch
 * several methods onto other paths.
 */
package app.license;

import app.files.text.FileReader;
import app.files.text.TextFiles;
import app.node.Node;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

public class LicenseChecker {

    /**
     * Indexed table of literal strings (property names, commands, messages, salts), filled only by
     * the static initializer, so its order must match every index used below.
     */
    private static final String[] strings;
    /**
     * Public and mutable, so other code can change it. Zero selects the full checks; any other
     * value makes command readers stop after one line, makes checkIntegrity skip the license-file
     * check, and makes buildToken flip Node.dirty.
     */
    public static int attempts = 0;

    // Целостность (проверка файла/лицензии)
    public static void checkIntegrity() throws Exception {
        int count = attempts;
        boolean result = DebugDetector.isDetected();
        // при ненулевом счётчике результат детектора идёт в проверку напрямую
        if (count == 0) {
            if (result) {
                // Each failure path starts its task on a separate thread, then blocks this thread
                // for eight seconds before throwing, so the task runs before the caller sees the
                // exception.
                new Thread(new DetectionTask()).start();
                TimeUnit.SECONDS.sleep(8L);
                throw new Exception(strings[28]);
            }
            result = hasValidLicense();
        }
        if (!result) {
            new Thread(new ShutdownTask()).start();
            TimeUnit.SECONDS.sleep(8L);
            throw new Exception(strings[17]);
        }
        // The key is read from disk again here and up to three more times in the message below, so
        // a file changing between reads can make the parts disagree.
        String token = Base64Codec.hash(readLicenseKey());
        // The token is recomputed on every call, which reruns every fingerprint command; appending
        // "" only forces a String for equals.
        if (!((token) + ("")).equals(buildToken())) {
            new Thread(new TamperTask()).start();
            TimeUnit.SECONDS.sleep(8L);
            throw new Exception(strings[19] + buildFingerprint() + strings[15] + readLicenseKey() + strings[30] + readLicenseKey().length());
        }
    }

    // Отпечаток машины: источники данных зависят от ОС
    public static String buildFingerprint() throws NoSuchAlgorithmException {
        int count = attempts;
        // The lower-cased os.name property picks the branch, so the checks below are
        // case-insensitive substring tests.
        String os = System.getProperty(strings[20]).toLowerCase();
        if (count == 0 && os.contains(strings[37])) {
            String start = "";
            String part1 = execCommandLine(strings[13]);
            // The system getenv call returns null for an unset variable, and string concatenation
            // turns that into the text "null", so a missing variable still changes the
            // fingerprint.
            String part2 = execCommandLine(strings[22]) + Runtime.getRuntime().availableProcessors() + execCommandLine(strings[5]) + getEnv(strings[2]) + getEnv(strings[26]) + getEnv(strings[36]) + getEnv(strings[21]);
            String start1 = start;
            // Only three characters of each hash are kept, at offsets 3..5 and 12..14, and they
            // are then read as hex numbers.
            String hash1 = Base64Codec.hash(part1).substring(3, 6);
            String hash2 = Base64Codec.hash(part2).substring(12, 15);
            String suffix1 = addHexStrings(hash1, hash2);
            String suffix2 = addHexStrings(start1, suffix1);
            String suffix3 = addHexStrings(suffix1, hash1);
            String suffix4 = addHexStrings(suffix1, hash2);
            // The result takes one, two, three and two trailing characters from the four sums, so
            // it is eight characters long when each sum is long enough.
            return suffix2.substring(suffix2.length() - 1) + suffix3.substring(suffix3.length() - 2) + suffix1.substring(suffix1.length() - 3) + suffix4.substring(suffix4.length() - 2);
        }
        String start = "";
        String part1, part2;
        if (count == 0 && os.contains(strings[4])) {
            part1 = execCommandLine(strings[11]);
            part2 = readSystemInfo();
        } else if (count != 0 || os.contains(strings[16]) || os.contains(strings[34]) || os.contains(strings[10])) {
            if (count != 0 && !os.contains(strings[37])) {
                start = os;
            }
            part1 = readSerialFromFile();
            part2 = execCommandOutput(strings[8]);
        } else {
            // Unrecognised OS with attempts at zero: a fixed string from the table is the
            // fingerprint, and the counter is bumped only while Node.dirty is set.
            if (Node.dirty) {
                attempts = count + 1;
            }
            return strings[29];
        }
        String hash1 = Base64Codec.hash(part1).substring(3, 6);
        String hash2 = Base64Codec.hash(part2).substring(12, 15);
        String suffix1 = addHexStrings(hash1, hash2);
        String suffix2 = addHexStrings(start, suffix1);
        String suffix3 = addHexStrings(suffix1, hash1);
        String suffix4 = addHexStrings(suffix1, hash2);
        String finalStr = suffix2.substring(suffix2.length() - 1) + suffix3.substring(suffix3.length() - 2) + suffix1.substring(suffix1.length() - 3) + suffix4.substring(suffix4.length() - 2);
        return finalStr;
    }

    public static String buildToken() throws NoSuchAlgorithmException {
        int count = attempts;
        String fp = Base64Codec.hash(buildFingerprint());
        // Salts from the table are mixed in at each step. The substring keeps characters 2..19 of
        // the salted fingerprint hash, so that text needs at least 20 characters.
        String hash1 = Base64Codec.hash((fp + strings[12]).substring(2, 20) + strings[27]);
        String hashed = hash1 + strings[25];
        String obf = Base64Codec.hash(hashed + strings[18] + hashed);
        // Hashes a 13-character prefix of a further hash, so the token depends on the fingerprint
        // only through this chain.
        hashed = Base64Codec.hash(Base64Codec.hash(hashed + strings[7] + obf).substring(0, 13));
        if (count != 0) {
            // Each call with nonzero attempts flips the shared flag, so repeated calls alternate
            // its value.
            Node.dirty = !Node.dirty;
        }
        return ("") + hashed;
    }

    public static Boolean hasValidLicense() {
        // Only readability is tested here; the key's content is checked later against buildToken.
        return TextFiles.canRead(getLicenseFilePath());
    }

    public static String readLicenseKey() {
        try {
            // The key is the first line of the file. Any failure, including an empty file, yields
            // a fixed fallback string instead of an exception.
            return (String) FileReader.readLines(getLicenseFilePath()).get(0);
        } catch (Exception e) {
            return strings[33];
        }
    }

    public static String execCommandLine(String cmd) {
        int count = attempts;
        try {
            StringBuilder sb = new StringBuilder();
            Process p = Runtime.getRuntime().exec(cmd);
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = r.readLine()) != null; ) {
                sb.append(line).append("\n");
                // With nonzero attempts only the first output line is kept.
                if (count != 0) {
                    break;
                }
            }
            // Drops the first output line and trims the rest; output "Header\nValue\n" gives
            // "Value".
            return sb.substring(sb.indexOf("\n"), sb.length()).trim();
        } catch (IOException e) {
            return strings[14];
        }
    }

    public static String readSerialFromFile() {
        try {
            // Takes the first line with the table prefix and removes every regex match of another
            // table entry from it. No match gives an empty result; read errors give the shared
            // fallback.
            return Files.lines(Paths.get(strings[6])).filter(line -> line.startsWith(strings[35])).map(line -> line.replaceAll(strings[23], "")).findFirst().orElse("");
        } catch (Exception e) {
            return strings[14];
        }
    }

    public static String execCommandOutput(String cmd) {
        int count = attempts;
        try {
            StringBuilder sb = new StringBuilder();
            Process p = Runtime.getRuntime().exec(cmd);
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = r.readLine()) != null; ) {
                sb.append(line).append("\n");
                if (count != 0) {
                    break;
                }
            }
            // Unlike execCommandLine, this returns the whole output including the first line and
            // trailing newlines.
            return sb.toString();
        } catch (IOException e) {
            return strings[14];
        }
    }

    public static String getEnv(String varName) {
        try {
            return System.getenv(varName);
        } catch (Exception e) {
            return strings[14];
        }
    }

    public static String readSystemInfo() {
        int count = attempts;
        try {
            String cmd = strings[3];
            StringBuffer sb = new StringBuffer();
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader r = new InputStreamReader(proc.getInputStream());
            BufferedReader buf = new BufferedReader(r);
            String line = "";
            while ((line = buf.readLine()) != null) {
                sb.append(line + "\n");
                if (count != 0) {
                    break;
                }
            }
            // Keeps the output from the first occurrence of a marker onward. A missing marker
            // makes substring throw, which the catch below turns into the fallback string.
            String prefix = sb.substring(sb.indexOf(strings[9]), sb.length());
            prefix = prefix.replace(strings[31], "");
            // Waits for the process only after its output has been read.
            proc.waitFor();
            buf.close();
            return prefix;
        } catch (Exception e) {
            return strings[24];
        }
    }

    public static String addHexStrings(String a, String b) {
        // Both inputs are read as hex and the sum is printed back in lower-case hex without
        // leading zeros: "3ff" + "001" = 1023 + 1 = 1024 = "400", while "0a1" + "001" = 162 =
        // "a2", which is shorter.
        int sum = parseHex(a) + parseHex(b);
        return Integer.toHexString(sum);
    }

    public static int parseHex(String h) {
        // Input that is not valid hex throws NumberFormatException, which reaches the callers
        // unhandled.
        return Integer.parseInt(h, 16);
    }

    private static String getLicenseDir() {
        // The license directory sits under the path held by a system property.
        return System.getProperty(strings[1]) + File.separator + strings[0];
    }

// --- Файловые пути ---

    private static String getLicenseFilePath() {
        return getLicenseDir() + File.separator + strings[32];
    }

    static {
        // Расшифровка таблицы строк (XOR по ключу из 7 значений)
        String[] strs = new String[38];
        // Pre-filling keeps every slot non-null even if fewer than 38 strings are decoded.
        java.util.Arrays.fill(strs, "");
        int stringCount = 0;
        String source = "";
        int size = "".length();
        char blockLen = 16;
        String encoded;

        int i = -1;
        outer:
        while (!source.isEmpty()) {
            i++;
            // The first block has a fixed length of 16. After that, the character following each
            // block holds the length of the next block, and the loop skips that character.
            encoded = source.substring(i, (i + blockLen));

            int phase = -1;

            while (true) {
                char[] c = encoded.toCharArray();
                for (int k = 0; c.length > k; k++) {
                    char symbol;
                    switch (k % 7) {
                        case 0:
                            symbol = (char) 0x6A;
                            break;
                        case 1:
                            symbol = (char) 0x68;
                            break;
                        case 2:
                            symbol = (char) 0x78;
                            break;
                        case 3:
                            symbol = (char) 0x7F;
                            break;
                        case 4:
                            symbol = (char) 0x18;
                            break;
                        case 5:
                            symbol = (char) 0x03;
                            break;
                        default:
                            symbol = (char) 0x58;
                            break;
                    }
                    // The key repeats every seven characters: the character at index k uses key
                    // entry k mod 7, so indexes 0 and 7 use the same value.
                    c[k] = (char) (c[k] ^ symbol);
                }

                // Interning makes equal decoded strings share one instance.
                String str = new String(c).intern();
                switch (phase) {
                    default:
                        strs[stringCount++] = str;
                        i += blockLen;
                        if (i < size) {
                            blockLen = source.charAt(i);
                            continue outer;
                        }

                        source = "";
                        size = "".length();
                        blockLen = 22;
                        i = -1;
                        break;

                    case 0:
                        strs[stringCount++] = str;
                        i += blockLen;
                        if (i < size) {
                            blockLen = source.charAt(i);
                            break;
                        }
                        break outer;
                }

                i++;
                encoded = source.substring(i, (i + blockLen));
                phase = 0;
            }

        }
        // Assigning the finished array last means the table is published only once it is fully
        // built.
        strings = strs;
    }
}
