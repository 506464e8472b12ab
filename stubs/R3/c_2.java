// Stand-in for the consent library's update-success listener.
package R3;

public interface c_2 {
    void p();
}
