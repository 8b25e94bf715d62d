/*
 * Runs pending finalizers, then requests a garbage collection, which the VM is free to ignore.
 */
package pribeno.solution.com.superspeed.utils;

/**
 * Asks the VM to free memory when a cleaner screen closes.
 */
public class MemoryUtils {

    public static void clearMemory() {
        System.runFinalization();
        System.gc();
    }
}
