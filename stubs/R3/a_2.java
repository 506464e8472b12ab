// Stand-in for the consent library's error listener (update failure, form dismissed).
package R3;

public interface a_2 {
    void a(d_2 error);
}
