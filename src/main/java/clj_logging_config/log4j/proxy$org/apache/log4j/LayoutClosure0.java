/*
 * Implements a log4j Layout whose methods are delegated to Clojure functions held in a map keyed
 * by method name, with this object passed as the first argument. When a method has no mapped
 * function, ignoresThrowable, format and activateOptions throw UnsupportedOperationException
 * carrying the method name, while the other methods defer to Layout.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class LayoutClosure0 extends Layout implements IProxy {
    /**
     * Replaced whole rather than mutated, and volatile, so threads calling format see a newly
     * installed map. It is read once per method call.
     */
    private volatile IPersistentMap __clojureFnMap;

    public LayoutClosure0() {
    }

    public void __initClojureFnMappings(IPersistentMap m) {
        this.__clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Entries in m override same-named ones and leave the rest in place. The map must already
        // be set, because cons is called on it.
        this.__clojureFnMap = ((IPersistentMap)(this.__clojureFnMap.cons(m)));
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public boolean ignoresThrowable() {
        Object fn = RT.get(__clojureFnMap, "ignoresThrowable");
        if (fn != null) {
            // A nil result fails when unboxed, and a non-Boolean result fails the cast.
            return (Boolean)(((IFn)(fn)).invoke(this));
        } else {
            throw new UnsupportedOperationException("ignoresThrowable");
        }
    }

    public String getContentType() {
        Object fn = RT.get(__clojureFnMap, "getContentType");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.getContentType();
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = RT.get(__clojureFnMap, "clone");
        return (fn != null)?
                   ((IFn)(fn)).invoke(this):
                   super.clone();
    }

    public String format(LoggingEvent event) {
        Object fn = RT.get(__clojureFnMap, "format");
        if (fn != null) {
            // format has no default. The function's result must be a String or nil, and anything
            // else fails the cast.
            return (String)(((IFn)(fn)).invoke(this, event));
        } else {
            throw new UnsupportedOperationException("format");
        }
    }

    public String getHeader() {
        Object fn = RT.get(__clojureFnMap, "getHeader");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.getHeader();
    }

    public String toString() {
        Object fn = RT.get(__clojureFnMap, "toString");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.toString();
    }

    public String getFooter() {
        Object fn = RT.get(__clojureFnMap, "getFooter");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.getFooter();
    }

    public void activateOptions() {
        Object fn = RT.get(__clojureFnMap, "activateOptions");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            // Unlike the appender classes, this activateOptions has no fallback, so activating
            // options without a mapped function throws.
            throw new UnsupportedOperationException("activateOptions");
        }
    }

    public int hashCode() {
        Object fn = RT.get(__clojureFnMap, "hashCode");
        // The result is narrowed with Number.intValue, so a Long beyond the int range is
        // truncated.
        return (fn != null)?
                   ((Number)(((IFn)(fn)).invoke(this))).intValue():
                   super.hashCode();
    }

    public boolean equals(Object other) {
        Object fn = RT.get(__clojureFnMap, "equals");
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this, other)):
                   super.equals(other);
    }
}
