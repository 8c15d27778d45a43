package unnamed;

import com.vanniktech.emoji.emoji.Emoji;

import java.util.List;
import java.util.Map;

/**
 * One emoji category of the emoji panel: its names by language ("en" names the category icon),
 * its emojis, and whether it is the selected tab of the category strip.
 */
public final class SelectableItem {
    private final Map<String, String> names;
    private final List<Emoji> emojis;
    private boolean selected;

    public SelectableItem(Map<String, String> names, List<Emoji> emojis, boolean selected) {
        this.names = names;
        this.emojis = emojis;
        this.selected = selected;
    }

    public Map<String, String> getNames() {
        return names;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
