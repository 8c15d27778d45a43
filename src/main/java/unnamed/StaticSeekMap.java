package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A {@link CueTimeline} with a single event at time 0.
 */
public final class StaticSeekMap implements CueTimeline {

  public final List items;

  public StaticSeekMap(List items) {
    this.items = items;
  }

  /**
   * Returns the index of the next event after timeUs. The single event at 0 lies ahead only for
   * negative times; otherwise the result is -1.
   */
  @Override
  public int indexOfTimeUs(long timeUs) {
    if (timeUs < 0) {
      return 0;
    }

    return -1;
  }

  @Override
  public List getCuesAt(long timeUs) {
    // Cues apply from time 0 onward.
    return timeUs >= 0 ? items : Collections.EMPTY_LIST;
  }


  @Override
  public long getPositionInPeriodUs(int index) {
    Checks.checkArgument(0==index);
    return 0;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }
}
