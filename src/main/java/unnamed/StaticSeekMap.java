/*
 * Serves the same items for every time at or after 0 and nothing before it. getEventTime accepts
 * only index 0.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} with a single event at time 0.
 */
public final class StaticSeekMap implements Subtitle {

  public final List items;

  public StaticSeekMap(List items) {
    this.items = items;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Before time 0 the sole event is still ahead, so its index 0 is returned; from 0 on, none
    // remains.
    if (timeUs < 0) {
      return 0;
    }

    return -1;
  }

  @Override
  public List getCues(long timeUs) {
    return timeUs >= 0 ? items : Collections.EMPTY_LIST;
  }


  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(0==index);
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }
}
