/*
 * Collapses a list of lock entries to one entry per package name, in a single pass over the input,
 * before they are saved.
 */
package com.zenvatro.maxlockapp.util;

import com.zenvatro.maxlockapp.model.app.CommLockInfo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LockInfoUtils {
    /**
     * One row per package: an app with several launcher activities is resolved several times, and
     * only its first entry is kept. Order is kept.
     */
    public static Collection<CommLockInfo> prepareForSave(List<CommLockInfo> infos) {
        Map<String, CommLockInfo> byPackage = new LinkedHashMap<>();
        for (CommLockInfo info : infos) {
            // Null entries and entries without a package are dropped, and the containsKey test
            // makes the first entry win: packages A, B, A given as [A1, B, A2] yield [A1, B].
            if (info != null && info.getPackageName() != null && !byPackage.containsKey(info.getPackageName())) {
                byPackage.put(info.getPackageName(), info);
            }
        }
        // The result is the values view of a fresh LinkedHashMap, so it iterates in first-seen
        // order but is not a List.
        return byPackage.values();
    }
}
