// Stand-in for the emoji/sticker pager library's recent emoji: the latest first, at most 40.
package recent;

import java.util.ArrayList;

public final class RecentManager {
    public static final int MAX = 40;
    public static final ArrayList<String> items = new ArrayList<>();

    public void add(String emoji) {
        items.remove(emoji);
        items.add(0, emoji);
        while (items.size() > MAX) {
            items.remove(items.size() - 1);
        }
    }
}
