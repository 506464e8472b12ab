// Stand-in for the ads SDK's request configuration (test device ids).
package w2;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final List<String> testDeviceIds;

    public n_2(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
