;; Logs each command-line argument at INFO through a writer appender on System/out, formatted by a layout made of fns.
(import '[clj_logging_config.log4j.proxy$org.apache.log4j LayoutClosure0 WriterAppenderClosure0]
        '[org.apache.log4j Logger])

(def layout
  (init-proxy (LayoutClosure0.)
              {"format"           (fn [this event]
                                    (str (.getLevel event) " [" (.getLoggerName event) "] " (.getRenderedMessage event) "\n"))
               "ignoresThrowable" (fn [this] true)}))

(def logger (Logger/getLogger "example"))
(.addAppender logger (WriterAppenderClosure0. layout System/out))

(doseq [argument *command-line-args*]
  (.info logger argument))
