/*
 * Saves a drawn lock pattern as a digest in app-private storage and compares later drawings with
 * it. savePattern and checkPattern both go through hash, so a drawing matches only when it has the
 * same cells in the same order. The file is the only shared state, and hasPattern decides from its
 * length alone whether a pattern exists.
 */
package com.zenvatro.maxlockapp.util;

import android.content.Context;

import com.zenvatro.maxlockapp.widget.LockPatternView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * Stores the lock pattern and checks drawings against it. Only the SHA-1 of the cell indexes
 * (0..8, row by row, in drawing order) is kept, in the private file {@value #PATTERN_FILE}.
 */
public class PatternChecker {
    /** Fewest dots a new pattern may have. */
    public static final int MIN_PATTERN_SIZE = 4;
    static final String PATTERN_FILE = "gesture.key";

    private final File patternFile;

    public PatternChecker(Context context) {
        // Only the files directory is taken from the context and no context is kept; the plain
        // context is used when there is no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        patternFile = new File(app.getFilesDir(), PATTERN_FILE);
    }

    /** True once a pattern has been saved. */
    public boolean hasPattern() {
        // A missing file has length 0, so this is false before the first save and also for an
        // empty file.
        return patternFile.length() > 0;
    }

    /** Replaces the saved pattern. */
    public void savePattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return;
        }
        // Opening the stream truncates the file, so the previous digest is fully replaced; an I/O
        // error is printed and not reported to the caller.
        try (FileOutputStream out = new FileOutputStream(patternFile)) {
            out.write(hash(pattern));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** True when the drawing equals the saved pattern; false when none is saved. */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null || !hasPattern()) {
            return false;
        }
        // The buffer is sized to the file, so stored bytes of any other length can never equal the
        // new digest.
        byte[] stored = new byte[(int) patternFile.length()];
        try (FileInputStream in = new FileInputStream(patternFile)) {
            int read = 0;
            // read may return fewer bytes than asked for, so it loops until the buffer is full; at
            // end of file it stops and the unread tail stays zero.
            while (read < stored.length) {
                int n = in.read(stored, read, stored.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Arrays.equals checks the length and every byte, e.g. the 20-byte digest of the drawing
        // against the 20 stored bytes.
        return Arrays.equals(stored, hash(pattern));
    }

    static byte[] hash(List<LockPatternView.Cell> pattern) {
        // Each cell becomes one byte holding its 0..8 index, e.g. cells (0,0),(1,0),(2,0),(2,1)
        // give bytes {0, 3, 6, 7} before digesting.
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) pattern.get(i).getIndex();
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            return bytes;
        }
    }
}
