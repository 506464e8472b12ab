// Stand-in for the billing library's listener for the purchase history.
package t1;

import java.util.ArrayList;

public interface j {
    void q(e_2 billingResult, ArrayList records);
}
