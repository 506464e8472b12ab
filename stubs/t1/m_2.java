// Stand-in for the billing library's purchases-updated listener (the outcome of a purchase flow).
package t1;

import java.util.List;

public interface m_2 {
    void f(e_2 billingResult, List purchases);
}
