/*
 * Supplies ready-made TextDirectionHeuristicCompat objects that decide whether a span of text
 * reads right to left. A DirectionHeuristic first checks the range, then asks its
 * TextDirectionAlgorithm. The algorithm maps Character.getDirectionality values through isRtlAt or
 * isRtlTextOrFormat to 0 for RTL, 1 for LTR or 2 for unknown. The heuristic falls back to
 * defaultIsRtl when the answer is 2 or no algorithm is set. The fixed variants take that fallback
 * from a constructor flag, while LocaleHeuristic reads the default Locale on each call.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextUtilsCompat;

import java.nio.CharBuffer;
import java.util.Locale;

/**
 * Predefined {@link TextDirectionHeuristicCompat} instances.
 */
public abstract class TextDirectionHeuristics {
  /**
   * With no algorithm, isRtl skips scanning and returns the flag alone: false here and true for
   * RTL.
   */
  public static final TextDirectionHeuristicCompat LTR = new FixedDirectionHeuristic(null, false);
  public static final TextDirectionHeuristicCompat RTL = new FixedDirectionHeuristic(null, true);
  public static final TextDirectionHeuristicCompat FIRSTSTRONG_LTR;
  public static final TextDirectionHeuristicCompat FIRSTSTRONG_RTL;
  public static final TextDirectionHeuristicCompat ANY_RTL;
  public static final TextDirectionHeuristicCompat LOCALE;

  static {
    // The first strong or embedding character decides; the flag settles only text with none, false
    // here and true for FIRSTSTRONG_RTL.
    FIRSTSTRONG_LTR = new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, false);
    FIRSTSTRONG_RTL = new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, true);
    // Any RTL character makes the text RTL; with some LTR but no RTL, it is LTR, and with neither,
    // the false flag makes it LTR too.
    ANY_RTL = new FixedDirectionHeuristic(AnyStrongHeuristic.INSTANCE, false);
    LOCALE = LocaleHeuristic.INSTANCE;
  }

  // 0 = RTL, 1 = LTR, 2 = unknown
  public static int isRtlAt(int value) {
    // The input is a Character directionality: 0 is LEFT_TO_RIGHT, and 1 and 2 are RIGHT_TO_LEFT
    // and RIGHT_TO_LEFT_ARABIC. Digits, whitespace and all other classes count as unknown.
    switch (value) {
      case 0:
        return 1;

      case 1:
      case 2:
        return 0;

      default:
        return 2;
    }
  }



  // Like isRtlAt, but also treats embedding/override marks as strong
  public static int isRtlTextOrFormat(int value) {
    // 14 and 15 are the left-to-right embedding and override classes, and 16 and 17 are the
    // right-to-left ones.
    switch (value) {
      case 0:
      case 14:
      case 15:
        return 1;
      case 1:
      case 2:
      case 16:
      case 17:
        return 0;
      default:
        return 2;
    }
  }

  public static class AnyStrongHeuristic implements TextDirectionAlgorithm {
    public static final AnyStrongHeuristic INSTANCE;
    public final boolean defaultRtl;

    static {
      AnyStrongHeuristic instance = new AnyStrongHeuristic(true);
      INSTANCE = instance;
    }

    public AnyStrongHeuristic(boolean defaultRtl) {
      this.defaultRtl = defaultRtl;
    }

    @Override
    public int checkDirection(CharSequence seq, int start, int len) {
      int el2 = len + start;
      int sec = 0;
      for (int el1 = start; el1 < el2; el1++) {
        int direction = isRtlAt(Character.getDirectionality(seq.charAt(el1)));
        // A break only leaves the switch, so the loop goes on after noting the non-preferred
        // direction in sec, and the preferred one still wins if it appears later. With INSTANCE,
        // an a followed by a Hebrew letter sets sec and then returns 0.
        switch(direction) {
          case 1:
            {
              if (this.defaultRtl) {
                sec = 1;
                break;
              }

                return 1;
            }

          case 0:
            {
              if (!this.defaultRtl) {
                sec = 1;
                break;
              }

                return 0;
            }

          default:
            {
              continue;
            }
        }

      }

      if (sec != 0) {
        if (this.defaultRtl) {
          return 1;
        }

        return 0;
      }

      return 2;
    }
  }

  public static class FirstStrongHeuristic implements TextDirectionAlgorithm {
    public static final FirstStrongHeuristic INSTANCE;

    static {
      FirstStrongHeuristic sINSTANCE = new FirstStrongHeuristic();
      INSTANCE = sINSTANCE;
    }

    @Override
    public int checkDirection(CharSequence seq, int start, int len) {
      int el2 = len + start;
      int direction = 2;
      // Stops at the first char that maps to 0 or 1; an empty range, or one with only weak or
      // neutral chars, returns 2.
      for (int el1 = start; el1 < el2 && direction == 2; el1++) {
        direction = isRtlTextOrFormat(Character.getDirectionality(seq.charAt(el1)));
      }

      return direction;
    }

  }

  public static class FixedDirectionHeuristic extends DirectionHeuristic {
    public final boolean rtl;

    @Override
    public boolean defaultIsRtl() {
      return this.rtl;
    }

    public FixedDirectionHeuristic(TextDirectionAlgorithm algorithm, boolean rtl) {
      super(algorithm);
      this.rtl = rtl;
    }
  }

  public static class LocaleHeuristic extends DirectionHeuristic {
    public static final LocaleHeuristic INSTANCE;
    public LocaleHeuristic() {
        super(null);
    }

    @Override
    public boolean defaultIsRtl() {
      // Read on each call, so a change to the default locale affects later checks; 1 is the RTL
      // layout direction.
      int layoutDir = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
      return layoutDir == 1;
    }

      static {
          INSTANCE = new LocaleHeuristic();
      }
  }

  public static abstract class DirectionHeuristic implements TextDirectionHeuristicCompat {
    public final TextDirectionAlgorithm algorithm;

    public abstract boolean defaultIsRtl();

    public DirectionHeuristic(TextDirectionAlgorithm algorithm) {
      super();
      this.algorithm = algorithm;
    }

    public final boolean doCheck(CharSequence text, int start, int count) {
      switch (this.algorithm.checkDirection(text, start, count)) {
        case 0:
            return true;
        case 1:
            return false;
      }
      return this.defaultIsRtl();
    }

    @Override
    public boolean isRtl(char[] array, int start, int count) {
      return isRtl(CharBuffer.wrap(array), start, count);
    }

    @Override
    public boolean isRtl(CharSequence chars, int start, int len) {
      // Tests start + len <= length as length - len >= start, which cannot overflow when len is
      // non-negative. A null sequence, negative values or a range past the end throw
      // IllegalArgumentException.
      if (chars!= null && start >= 0 && len >= 0 && chars.length() - len >= start) {
        if (this.algorithm == null) {
          return this.defaultIsRtl();
        }

          return this.doCheck(chars, start, len);
      }

        throw new IllegalArgumentException();
    }
  }

  public interface TextDirectionAlgorithm {
    int checkDirection(CharSequence text, int cur, int len);
    
  }
}
