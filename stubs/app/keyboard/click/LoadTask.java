// Stand-in for the consent library's task that loads the next form after one is shown; no form is
// ever available, so none is loaded.
package app.keyboard.click;

import consent.FormManager;

public final class LoadTask implements Runnable {
    public final int kind;
    public final FormManager formManager;

    public LoadTask(int kind, FormManager formManager) {
        this.kind = kind;
        this.formManager = formManager;
    }

    @Override
    public void run() {
    }
}
