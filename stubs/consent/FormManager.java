// Stand-in for the consent library's form manager; no form is ever loaded.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<Object> formRef = new AtomicReference<>();
    public final Executor executor = new TaskExecutor();
}
