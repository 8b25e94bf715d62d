/*
 * A fixed, ordered list of package names of common system and third-party apps that hold private
 * data, such as messages, mail, photos, contacts and settings. getPackages hands out the same
 * read-only list on every call.
 */
package com.zenvatro.maxlockapp.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Packages listed under "The most sensitive apps": messaging, mail, social, photos, contacts,
 * settings and the store.
 */
public class SensitiveAppList {
    /**
     * Wrapped as unmodifiable, so add, remove or set on it throw UnsupportedOperationException;
     * nothing here checks which of these packages are installed.
     */
    private static final List<String> PACKAGES = Collections.unmodifiableList(Arrays.asList(
            "com.android.settings",
            "com.android.vending",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.android.contacts",
            "com.google.android.contacts",
            "com.android.dialer",
            "com.google.android.dialer",
            "com.android.gallery3d",
            "com.google.android.apps.photos",
            "com.sec.android.gallery3d",
            "com.miui.gallery",
            "com.google.android.gm",
            "com.android.email",
            "com.whatsapp",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.twitter.android",
            "com.viber.voip",
            "com.skype.raider",
            "com.tencent.mm",
            "jp.naver.line.android",
            "com.zhiliaoapp.musically",
            "com.android.chrome",
            "com.google.android.youtube"
    ));

    /**
     * Returns the shared instance, not a copy, so callers that need to change it must copy it
     * first.
     */
    public static List<String> getPackages() {
        return PACKAGES;
    }
}
