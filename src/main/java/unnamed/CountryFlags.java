/*
 * Builds a fixed list of FlagEmoji entries once, when the class loads, and exposes it through a
 * shared instance. The static initializer turns each code point array into a String and pairs it
 * with a keyword list. It passes both, with several constant arguments, to FlagEmoji, and
 * ArrayUtils.toList collects the array into the list. getFlags reads only the static field, so
 * every caller gets the same list object, whether through INSTANCE or any other instance.
 */
package unnamed;

import java.util.List;

/**
 * Holds no instance fields; all of its data lives in the static FLAGS list.
 */
public final class CountryFlags {
    /**
     * Shared instance for callers; with no per-instance state it serves only as a receiver for
     * getFlags.
     */
    public static final CountryFlags INSTANCE = new CountryFlags();
    /**
     * Assigned once, in the static block. Static initializers run in textual order, so this
     * happens after INSTANCE is created; the constructor never reads FLAGS, so that order causes
     * no null read.
     */
    public static final List FLAGS;

    /**
     * Returns the static list itself rather than a copy, so all callers share one object and see
     * any change made through it, if the list allows changes.
     */
    public final List getFlags() {
        return FLAGS;
    }

    static {
        // Each entry calls new String(codePoints, 0, count), where count is the number of code
        // points taken from the array: 2 for the two-point flags and 7 for the three seven-point
        // ones, matching each array's length. A larger count would throw
        // IndexOutOfBoundsException. Keywords come from KeywordLookup.lookup with a flag- key,
        // except for the us entry, which builds its list directly from both us and flag-us. The
        // two ints after them run 4 with 15 through 40, then 10 with 42 through 44, rising by one
        // per entry; 48 and the nulls are the same in every entry.
        FLAGS = ArrayUtils.toList(new FlagEmoji[]{

            new FlagEmoji(
                new String(new int[]{0x1F1F9, 0x1F1F9}, 0, 2),
                KeywordLookup.lookup("flag-tt"),
                4, 15, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1F9, 0x1F1FB}, 0, 2),
                KeywordLookup.lookup("flag-tv"),
                4, 16, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1F9, 0x1F1FC}, 0, 2),
                KeywordLookup.lookup("flag-tw"),
                4, 17, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1F9, 0x1F1FF}, 0, 2),
                KeywordLookup.lookup("flag-tz"),
                4, 18, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1E6}, 0, 2),
                KeywordLookup.lookup("flag-ua"),
                4, 19, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1EC}, 0, 2),
                KeywordLookup.lookup("flag-ug"),
                4, 20, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1F2}, 0, 2),
                KeywordLookup.lookup("flag-um"),
                4, 21, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1F3}, 0, 2),
                KeywordLookup.lookup("flag-un"),
                4, 22, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1F8}, 0, 2),
                ArrayUtils.toList(new String[]{"us", "flag-us"}),
                4, 23, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1FE}, 0, 2),
                KeywordLookup.lookup("flag-uy"),
                4, 24, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FA, 0x1F1FF}, 0, 2),
                KeywordLookup.lookup("flag-uz"),
                4, 25, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1E6}, 0, 2),
                KeywordLookup.lookup("flag-va"),
                4, 26, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1E8}, 0, 2),
                KeywordLookup.lookup("flag-vc"),
                4, 27, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1EA}, 0, 2),
                KeywordLookup.lookup("flag-ve"),
                4, 28, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1EC}, 0, 2),
                KeywordLookup.lookup("flag-vg"),
                4, 29, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1EE}, 0, 2),
                KeywordLookup.lookup("flag-vi"),
                4, 30, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1F3}, 0, 2),
                KeywordLookup.lookup("flag-vn"),
                4, 31, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FB, 0x1F1FA}, 0, 2),
                KeywordLookup.lookup("flag-vu"),
                4, 32, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FC, 0x1F1EB}, 0, 2),
                KeywordLookup.lookup("flag-wf"),
                4, 33, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FC, 0x1F1F8}, 0, 2),
                KeywordLookup.lookup("flag-ws"),
                4, 34, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FD, 0x1F1F0}, 0, 2),
                KeywordLookup.lookup("flag-xk"),
                4, 35, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FE, 0x1F1EA}, 0, 2),
                KeywordLookup.lookup("flag-ye"),
                4, 36, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FE, 0x1F1F9}, 0, 2),
                KeywordLookup.lookup("flag-yt"),
                4, 37, null, null, 48, null
            ),

            new FlagEmoji(
                new String(new int[]{0x1F1FF, 0x1F1E6}, 0, 2),
                KeywordLookup.lookup("flag-za"),
                4, 38, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FF, 0x1F1F2}, 0, 2),
                KeywordLookup.lookup("flag-zm"),
                4, 39, null, null, 48, null
            ),
            new FlagEmoji(
                new String(new int[]{0x1F1FF, 0x1F1FC}, 0, 2),
                KeywordLookup.lookup("flag-zw"),
                4, 40, null, null, 48, null
            ),

            // England (ENG) — составной emoji
            new FlagEmoji(
                new String(new int[]{
                    0x1F3F4, 0xE0067, 0xE0062, 0xE0065,
                    0xE006E, 0xE0067, 0xE007F
                }, 0, 7),
                KeywordLookup.lookup("flag-england"),
                10, 42, null, null, 48, null
            ),
            // Scotland (SCT)
            new FlagEmoji(
                new String(new int[]{
                    0x1F3F4, 0xE0067, 0xE0062, 0xE0073,
                    0xE0063, 0xE0074, 0xE007F
                }, 0, 7),
                KeywordLookup.lookup("flag-scotland"),
                10, 43, null, null, 48, null
            ),
            // Wales (WLS)
            new FlagEmoji(
                new String(new int[]{
                    0x1F3F4, 0xE0067, 0xE0062, 0xE0077,
                    0xE006C, 0xE0073, 0xE007F
                }, 0, 7),
                KeywordLookup.lookup("flag-wales"),
                10, 44, null, null, 48, null
            )
        });
    }
}
