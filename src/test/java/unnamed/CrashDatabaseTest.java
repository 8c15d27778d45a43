package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.chat.yixianglian.crash.AppDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The crash/emoji database opens with its schema (version 2) and keeps recent emojis, one row per
 * emoji, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashDatabaseTest {

    @Test
    public void emojiHistoryKeepsOneRowPerEmoji() throws Exception {
        AppDatabase db = AppDatabase.companion.getDatabase(RuntimeEnvironment.getApplication());
        AtomicReference<List<EmojiHistoryEntity>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Room refuses blocking queries on the main thread.
        Thread worker = new Thread(() -> {
            try {
                EmojiHistoryDao dao = db.emojiHistoryDao();
                dao.insertOrReplace(new EmojiHistoryEntity(0, "😀", 1000L));
                dao.insertOrReplace(new EmojiHistoryEntity(0, "👍", 2000L));
                dao.insertOrReplace(new EmojiHistoryEntity(0, "😀", 3000L));
                result.set(dao.getRecent(10));
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        worker.join();
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        List<EmojiHistoryEntity> recent = result.get();
        assertEquals(2, recent.size());
        assertEquals("😀", recent.get(0).getEmoji());
        assertEquals("👍", recent.get(1).getEmoji());
    }
}
