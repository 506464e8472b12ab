// Stand-in for the billing library's bundled immutable list: a fixed list over an array.
package T3;

import java.util.AbstractList;

public class h_2 extends AbstractList<Object> {

    private final Object[] items;

    h_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
