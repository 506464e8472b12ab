// Stand-in for one more billing listener the activity implements; nothing of it is called.
package t1;

public interface k_2 {
}
