/*
 * Implements a log4j WriterAppender in which every overridden method can be replaced by a Clojure
 * function looked up by its method name in a persistent map. This includes the writer-handling
 * methods such as createWriter, subAppend, writeHeader and closeWriter. A mapped function is
 * invoked with this object and the method's arguments, and its result is cast to the declared
 * type. With no mapping, each method calls the WriterAppender version, so an empty map behaves as
 * a plain WriterAppender. The superclass calls several of these methods on itself; for instance,
 * append consults checkEntryConditions and subAppend. Mapping one method can therefore change what
 * the unmapped defaults do.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class WriterAppenderClosure0 extends WriterAppender implements IProxy {
    /**
     * Swapped whole and volatile so appending threads see the latest map. Each method reads it
     * once, keeping one call on a single consistent map.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * Runs before any map is installed. Any overridden method that the superclass constructor
     * calls on this object looks up a null map and takes its default path.
     */
    public WriterAppenderClosure0(Layout layout, Writer writer) {
        super(layout, writer);
    }

    public WriterAppenderClosure0() {
    }

    public WriterAppenderClosure0(Layout layout, OutputStream outputStream) {
        super(layout, outputStream);
    }

    public void __initClojureFnMappings(IPersistentMap m) {
        this.__clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Entries in m replace same-named ones; for example, supplying only subAppend keeps an
        // earlier append function. The map must already be set, since cons is called on it.
        this.__clojureFnMap = ((IPersistentMap)(this.__clojureFnMap.cons(m)));
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    public boolean shouldFlush(LoggingEvent event) {
        Object fn = RT.get(__clojureFnMap, "shouldFlush");
        // A mapped function must return a Boolean; nil fails on unboxing and other types fail the
        // cast.
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this, event)):
                   super.shouldFlush(event);
    }

    public void setThreshold(Priority priority) {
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
            // Unlike the skeleton appender, close falls back to WriterAppender's own close instead
            // of throwing.
            super.close();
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

    public boolean checkEntryConditions() {
        Object fn = RT.get(__clojureFnMap, "checkEntryConditions");
        // Append consults this check before writing, so a mapped function that returns true lets
        // writing proceed even where the default would refuse.
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this)):
                   super.checkEntryConditions();
    }

    public void writeFooter() {
        Object fn = RT.get(__clojureFnMap, "writeFooter");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.writeFooter();
        }
    }

    public void setWriter(Writer writer) {
        Object fn = RT.get(__clojureFnMap, "setWriter");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, writer);
        } else {
            // The writer passes to the function unchanged; with no mapping, WriterAppender
            // installs it.
            super.setWriter(writer);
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

    public boolean getImmediateFlush() {
        Object fn = RT.get(__clojureFnMap, "getImmediateFlush");
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this)):
                   super.getImmediateFlush();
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
            // A mapped append replaces the default write path, including the checkEntryConditions
            // and subAppend calls, unless the function makes those calls itself.
            super.append(event);
        }
    }

    public String getEncoding() {
        Object fn = RT.get(__clojureFnMap, "getEncoding");
        return (fn != null)?
                   (String)(((IFn)(fn)).invoke(this)):
                   super.getEncoding();
    }

    public void subAppend(LoggingEvent event) {
        Object fn = RT.get(__clojureFnMap, "subAppend");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, event);
        } else {
            // subAppend is where the default append path formats and writes the event. Mapping a
            // function here changes the output while keeping the entry checks.
            super.subAppend(event);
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

    public void closeWriter() {
        Object fn = RT.get(__clojureFnMap, "closeWriter");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.closeWriter();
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
        // Narrowed with Number.intValue, so a Long result of 4294967297 yields 1.
        return (fn != null)?
                   ((Number)(((IFn)(fn)).invoke(this))).intValue():
                   super.hashCode();
    }

    public void setEncoding(String encoding) {
        Object fn = RT.get(__clojureFnMap, "setEncoding");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, encoding);
        } else {
            super.setEncoding(encoding);
        }
    }

    public void writeHeader() {
        Object fn = RT.get(__clojureFnMap, "writeHeader");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.writeHeader();
        }
    }

    public boolean equals(Object other) {
        Object fn = RT.get(__clojureFnMap, "equals");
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
            // Without a mapped doAppend, the superclass version applies the threshold and filters
            // before calling append. A doAppend function takes over those checks too.
            super.doAppend(event);
        }
    }

    public void setImmediateFlush(boolean flag) {
        Object fn = RT.get(__clojureFnMap, "setImmediateFlush");
        if (fn != null) {
            ((IFn)(fn)).invoke(this, (flag ? Boolean.TRUE : Boolean.FALSE));
        } else {
            super.setImmediateFlush(flag);
        }
    }

    public OutputStreamWriter createWriter(OutputStream os) {
        Object fn = RT.get(__clojureFnMap, "createWriter");
        // The function must return an OutputStreamWriter or nil; any other Writer fails the cast.
        return (fn != null)?
                   (OutputStreamWriter)(((IFn)(fn)).invoke(this, os)):
                   super.createWriter(os);
    }

    public void reset() {
        Object fn = RT.get(__clojureFnMap, "reset");
        if (fn != null) {
            ((IFn)(fn)).invoke(this);
        } else {
            super.reset();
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
        // Unlike the skeleton appender, an unmapped requiresLayout falls back to WriterAppender
        // instead of throwing.
        return (fn != null)?
                   (Boolean)(((IFn)(fn)).invoke(this)):
                   super.requiresLayout();
    }
}
