// Stand-in for the emoji/sticker pager library's sticker item: the image it shows (here a drawable
// resource id).
package icon;

public class IconResource {
    public final Integer resId;

    public IconResource(int resId) {
        this.resId = resId;
    }
}
