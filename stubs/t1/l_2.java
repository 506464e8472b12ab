// Stand-in for the billing library's listener for the owned purchases.
package t1;

import java.util.List;

public interface l_2 {
    void p(e_2 billingResult, List purchases);
}
