/*
 * String constants for analytics event and page names, grouped by kind.
 */
package com.lanvolio.app.analysis;

public class AnalysisConstants {
    public interface Event {
        String 启动应用 = "启动应用";

    }

    public interface Page {
        String 注册 = "注册";
        
    }
}
