// Stand-in for the emoji/sticker pager library's look of the emoji page's tab bar.
package emoji;

public final class EmojiTheme {
    public boolean categoryTabsVisible = true;
    public boolean extraTabHidden = true;
    public boolean dividerVisible = true;
    public int indicatorColor = 0xFF1E88E5;
    public int tabBarColor = 0xFFECEFF1;
}
