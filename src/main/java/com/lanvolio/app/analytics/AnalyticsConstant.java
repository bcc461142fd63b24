/*
 * Analytics event and parameter name strings, grouped by feature.
 */
package com.lanvolio.app.analytics;

public interface AnalyticsConstant {

    interface Collection {

    }

    interface Login {
        String EVENT_LOGIN_FAILURE = "login_failure";
        String PARAM_TOKEN_ID = "token_id";
    }
}
