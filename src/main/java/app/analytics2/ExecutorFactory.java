/*
 * Interface for creating an ExecutorService from a thread factory and an int argument.
 */
package app.analytics2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory threadFactory, int i);
}
