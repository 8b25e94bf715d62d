/*
 * Picks evenly spread ints from a half-open range, using one Random shared by every caller.
 */
package pribeno.solution.com.superspeed.widget.snowingview.utils;

import java.util.Random;

/**
 * Random numbers in a range, for the snow flakes and the callers' timings.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * @return a number from lower (inclusive) to upper (exclusive); lower when the range is empty.
     */
    public static int nextInt(int lower, int upper) {
        if (upper <= lower) {
            return lower;
        }
        // Example: nextInt(3, 7) adds 0..3 to 3, giving 3..6, while nextInt(5, 5) returns 5.
        return lower + RANDOM.nextInt(upper - lower);
    }
}
