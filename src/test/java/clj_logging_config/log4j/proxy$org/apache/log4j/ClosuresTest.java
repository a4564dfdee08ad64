/*
 * Tests log4j layout and appender classes whose methods are supplied at runtime as Clojure fns
 * through init-proxy and update-proxy. Each test builds an instance, installs a map from
 * method-name strings to fns, and then calls it directly or drives it through a Logger before
 * checking what came out. Clojure values come from evaluating source strings, and the core vars
 * are looked up once into static fields.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import clojure.java.api.Clojure;
import clojure.lang.IDeref;
import clojure.lang.IFn;

import java.io.StringWriter;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class ClosuresTest {
    private static final IFn INIT_PROXY = Clojure.var("clojure.core", "init-proxy");
    private static final IFn UPDATE_PROXY = Clojure.var("clojure.core", "update-proxy");
    private static final IFn PROXY_MAPPINGS = Clojure.var("clojure.core", "proxy-mappings");
    private static final IFn EVAL = Clojure.var("clojure.core", "eval");

    // reads and evaluates Clojure source, as a Clojure program's own fns are
    private static Object clojure(String source) {
        // Clojure.read only parses the string into a form, and eval turns fn literals into
        // callable IFn objects.
        return EVAL.invoke(Clojure.read(source));
    }

    private static Logger logger(String name) {
        Logger logger = Logger.getLogger(name);
        // Without this, events would also reach the root logger's appenders. Because getLogger
        // returns one instance per name, each test uses its own name so appenders are not shared.
        logger.setAdditivity(false);
        return logger;
    }

    private static LoggingEvent event(String message) {
        return new LoggingEvent(Logger.class.getName(), Logger.getLogger("event"), Level.INFO, message, null);
    }

    @Test
    public void layoutIsMadeOfFns() {
        LayoutClosure0 layout = new LayoutClosure0();
        // Each fn takes the proxied object as its first argument, ahead of the Java method's own
        // arguments.
        INIT_PROXY.invoke(layout, clojure("{\"format\" (fn [this e] (str \"<\" (.getRenderedMessage e) \">\"))"
                + " \"getHeader\" (fn [this] \"head\")}"));

        assertEquals("<hello>", layout.format(event("hello")));
        assertEquals("head", layout.getHeader());
        // getContentType has no fn in the map, so the inherited Layout result is returned.
        assertEquals("text/plain", layout.getContentType());
    }

    @Test
    public void appenderIsMadeOfFnsBehindThresholdAndFilters() {
        Object seen = clojure("(atom [])");
        AppenderSkeletonClosure0 appender = new AppenderSkeletonClosure0();
        // The outer fn closes over the atom, so the append fn and the test share it.
        INIT_PROXY.invoke(appender, ((IFn) clojure("(fn [seen] {\"append\" (fn [this e] (swap! seen conj (.getRenderedMessage e)))})"))
                .invoke(seen));
        // info is below WARN, so it is dropped. "denied" passes the threshold but is refused by
        // the filter, which leaves warn and error.
        appender.setThreshold(Level.WARN);
        appender.addFilter(new Filter() {
            public int decide(LoggingEvent event) {
                return "denied".equals(event.getMessage()) ? Filter.DENY : Filter.NEUTRAL;
            }
        });
        Logger logger = logger("appender");
        logger.addAppender(appender);

        logger.info("info");
        logger.warn("warn");
        logger.error("denied");
        logger.error("error");

        // A Clojure vector is a java.util.List, so it compares equal element by element.
        assertEquals(Arrays.asList("warn", "error"), ((IDeref) seen).deref());
    }

    @Test
    public void writerAppenderWritesEachEventAsItsLayoutFormatsIt() {
        LayoutClosure0 layout = new LayoutClosure0();
        INIT_PROXY.invoke(layout, clojure("{\"format\" (fn [this e] (str (.getLevel e) \" \" (.getRenderedMessage e) \"\\n\"))"
                + " \"getHeader\" (fn [this] \"head\\n\") \"ignoresThrowable\" (fn [this] false)}"));
        StringWriter out = new StringWriter();
        Logger logger = logger("writer");
        logger.addAppender(new WriterAppenderClosure0(layout, out));

        logger.info("one");
        logger.warn("two");

        // The header is written once, before the first event.
        assertEquals("head\nINFO one\nWARN two\n", out.toString());
    }

    @Test
    public void updateProxyChangesOneFnOfALiveInstance() {
        LayoutClosure0 layout = new LayoutClosure0();
        INIT_PROXY.invoke(layout, clojure("{\"format\" (fn [this e] \"old\") \"getHeader\" (fn [this] \"head\")}"));

        // Only format is replaced, and getHeader keeps its fn, so the map still has two keys.
        UPDATE_PROXY.invoke(layout, clojure("{\"format\" (fn [this e] (.getRenderedMessage e))}"));

        assertEquals("new", layout.format(event("new")));
        assertEquals("head", layout.getHeader());
        assertEquals(clojure("#{\"format\" \"getHeader\"}"), ((IFn) clojure("(comp set keys)")).invoke(PROXY_MAPPINGS.invoke(layout)));
    }

    @Test
    public void abstractMethodWithoutFnThrowsNamingIt() {
        AppenderSkeletonClosure0 appender = new AppenderSkeletonClosure0();
        // append is abstract and has no fn, so calling it throws an exception whose message is the
        // method name.
        INIT_PROXY.invoke(appender, clojure("{}"));
        Logger logger = logger("unmapped");
        logger.addAppender(appender);

        try {
            logger.info("lost");
            fail("an appender with no append fn appended");
        } catch (UnsupportedOperationException e) {
            assertEquals("append", e.getMessage());
        }
    }
}
