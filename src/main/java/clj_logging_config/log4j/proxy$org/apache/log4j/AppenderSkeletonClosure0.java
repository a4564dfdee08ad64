/*
 * Implements a log4j AppenderSkeleton whose behaviour comes from a persistent map of method-name
 * strings to Clojure functions. Each overridden method looks up its own name. If a function is
 * present, it is invoked with this object followed by the method's arguments, and the result is
 * cast to the declared return type. If none is mapped, the superclass version runs, except for
 * close, append and requiresLayout, which throw UnsupportedOperationException naming the method.
 * The map is installed with __initClojureFnMappings and can later be merged with
 * __updateClojureFnMappings.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class AppenderSkeletonClosure0 extends AppenderSkeleton implements IProxy {
    /**
     * The map is replaced as a whole, never mutated, and is volatile so a new map installed on one
     * thread is seen by logging threads. Each method reads it once per call, so a concurrent swap
     * cannot mix old and new functions within one call.
     */
    private volatile IPersistentMap __clojureFnMap;

    public AppenderSkeletonClosure0(boolean closed) {
        super(closed);
    }

    public AppenderSkeletonClosure0() {
    }

    /**
     * Replaces the entire map, so any method whose name is missing from m loses its function and
     * returns to the default path.
     */
    public void __initClojureFnMappings(IPersistentMap m) {
        this.__clojureFnMap = m;
    }

    /**
     * Merges m into the current map with cons: same-named entries are replaced and the others
     * stay. For example, passing only an append function keeps an earlier toString function. The
     * field must already hold a map, since cons is called on it.
     */
    public void __updateClojureFnMappings(IPersistentMap m) {
        this.__clojureFnMap = ((IPersistentMap)(this.__clojureFnMap.cons(m)));
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public void setThreshold(Priority priority) {
        // Keys are bare method names, so overloads would share one entry. Here the function
        // receives this and the priority, and its return value is discarded.
        Object fn = RT.get(__clojureFnMap, "setThreshold");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, priority);
        } else {
            super.setThreshold(priority);
        }
    }

    public Priority getThreshold() {
        Object fn = RT.get(__clojureFnMap, "getThreshold");
        return (fn != null)?
                   (Priority)(((IFn)(fn)).invoke(this)):
                   super.getThreshold();
    }

    public void close() {
        Object fn = RT.get(__clojureFnMap, "close");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            // There is no superclass fallback for close, so an appender built without a close
            // function throws on every close call.
            throw new UnsupportedOperationException("close");
        }
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = RT.get(__clojureFnMap, "clone");
        return (fn != null)?
                   ((IFn)(fn)).invoke(this):
                   super.clone();
    }

    public void setLayout(Layout layout) {
        Object fn = RT.get(__clojureFnMap, "setLayout");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, layout);
        } else {
            super.setLayout(layout);
        }
    }

    public void addFilter(Filter filter) {
        Object fn = RT.get(__clojureFnMap, "addFilter");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, filter);
        } else {
            super.addFilter(filter);
        }
    }

    public Filter getFilter() {
        Object fn = RT.get(__clojureFnMap, "getFilter");
        return (fn != null)?
                   (Filter)(((IFn)(fn)).invoke(this)):
                   super.getFilter();
    }

    public ErrorHandler getErrorHandler() {
        Object fn = RT.get(__clojureFnMap, "getErrorHandler");
        return (fn != null)?
                   (ErrorHandler)(((IFn)(fn)).invoke(this)):
                   super.getErrorHandler();
    }

    public void append(LoggingEvent event) {
        Object fn = RT.get(__clojureFnMap, "append");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, event);
        } else {
            // An appender needs an append function mapped; without one, each call that reaches
            // here throws.
            throw new UnsupportedOperationException("append");
        }
    }

    public Layout getLayout() {
        Object fn = RT.get(__clojureFnMap, "getLayout");
        return (fn != null)?
                   (Layout)(((IFn)(fn)).invoke(this)):
                   super.getLayout();
    }

    public void setName(String name) {
        Object fn = RT.get(__clojureFnMap, "setName");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, name);
        } else {
            super.setName(name);
        }
    }

    public String toString() {
        Object fn = RT.get(__clojureFnMap, "toString");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.toString();
    }

    public void setErrorHandler(ErrorHandler eh) {
        Object fn = RT.get(__clojureFnMap, "setErrorHandler");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, eh);
        } else {
            super.setErrorHandler(eh);
        }
    }

    public void activateOptions() {
        Object fn = RT.get(__clojureFnMap, "activateOptions");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.activateOptions();
        }
    }

    public int hashCode() {
        Object fn = RT.get(__clojureFnMap, "hashCode");
        // The result is read through Number.intValue, so Integer and Long both work, but a Long of
        // 4294967297 is truncated to 1.
        return (fn != null)?
                   ((Number)(((IFn)(fn)).invoke(this))).intValue():
                   super.hashCode();
    }

    public boolean equals(Object other) {
        Object fn = RT.get(__clojureFnMap, "equals");
        // The result is cast to Boolean and unboxed, so a function returning nil gives a
        // NullPointerException, and any other type gives a ClassCastException.
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this, other)):
                   super.equals(other);
    }

    public void clearFilters() {
        Object fn = RT.get(__clojureFnMap, "clearFilters");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.clearFilters();
        }
    }

    public void doAppend(LoggingEvent event) {
        Object fn = RT.get(__clojureFnMap, "doAppend");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, event);
        } else {
            super.doAppend(event);
        }
    }

    public boolean isAsSevereAsThreshold(Priority priority) {
        Object fn = RT.get(__clojureFnMap, "isAsSevereAsThreshold");
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this, priority)):
                   super.isAsSevereAsThreshold(priority);
    }

    public boolean requiresLayout() {
        Object fn = RT.get(__clojureFnMap, "requiresLayout");
        if (fn != null) {
            return (Boolean)(((IFn)(fn)).invoke(this));
        } else {
            throw new UnsupportedOperationException("requiresLayout");
        }
    }
}
