package unnamed;

import java.util.List;

/**
 * Access to emoji_history, the recently used emojis.
 */
public interface EmojiHistoryDao {
    /** Records a use: a used emoji moves to the front (one row per emoji). */
    long insertOrReplace(EmojiHistoryEntity entity);

    /** The most recently used emojis first, at most limit of them. */
    List<EmojiHistoryEntity> getRecent(int limit);
}
