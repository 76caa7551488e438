package app.backup;

import S.U.P.distance.DistanceUtil;
import app.files.text.FileOps;
import app.node.Node;
import app.registry.UtilityMod;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists backup files in a directory and finds the nearest one.
 */
public class BackupFinder {

    private static final String fileSuffix;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 7) {
            case 0:
                chars[index] ^= 96;
                break;
            case 1:
                chars[index] ^= 50;
                break;
            case 2:
                chars[index] ^= 82;
                break;
            case 3:
                chars[index] ^= 63;
                break;
            case 4:
                chars[index] ^= 61;
                break;
            case 5:
                chars[index] ^= 63;
                break;
            default:
                chars[index] ^= 53;
            }
        }
        fileSuffix = new String(chars).intern();
    }


    /**
     * Finds all backups in a directory. Backup files that fail
     * to parse are deleted.
     * @param dir Custom directory
     * @return ArrayList of valid Backups 
     */
    public static ArrayList listValidBackups(String dir) {
        ArrayList bufferList = new ArrayList();
        File[] files = new File(dir).listFiles();
        if(files == null) return bufferList;
        for(File f : files) {
            if(f.getName().contains(fileSuffix)) {
                BackupFile p = new BackupFile(f.getPath());
                if(p.isValid()) {
                    bufferList.add(p);
                } else {
                    FileOps.deleteFile(f.getAbsolutePath());
                }
            }
        }
        return bufferList;
    }

    /**
     * Counts the amount of files in a given directory
     * @param dir Directory location
     * @return Amount as integer
     */
    public static int countFiles(String dir) {
        File f = new File(dir);
        try {
            return f.listFiles().length;
        } catch(NullPointerException E) {
            return 0;
        }
    }


    /**
     * Finds the valid backup whose origin is nearest.
     * @return null if there aren't any saves, else the nearest BackupFile
     */
    public static BackupFile findNearest() {
        /* When the flag is set, the first backup is returned as is */
        int flag = BackupFile.sortMode;

        /*
         * Initialize the comparison double as absurdly
         * big for every backup to fit under it.
         */
        double comparison = 9E8;
        BackupFile minimal = null;
        for(BackupFile p : (ArrayList<BackupFile>) listValidBackups(UtilityMod.configDirectory)) {
            if(flag != 0) {
                return p;
            }
            if(DistanceUtil.distanceToPlayerXZ(p.getOriginX(), p.getOriginZ()) 
            < comparison) {
                comparison = DistanceUtil
                .distanceToPlayerXZ(p.getOriginX(), p.getOriginZ());
                minimal = p;
            }
            if(flag != 0) {
                Node.dirty = !Node.dirty;
                break;
            }
        }

        return minimal;
    }
}
