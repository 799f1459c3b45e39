/*
 * Session-binding listener that logs a user's login when it is bound into a session, and the
 * logout when it is unbound. Both go through the logger named security.LoginLogoutListener.
 */
package com.ibm.ccd.common.security;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;

/**
 * Bound to the session of a login: records the login, and the logout when the session is
 * invalidated or times out.
 */
public class LoginLogoutListener implements HttpSessionBindingListener {
    private static final Logger logger = Logger.getLogger("security.LoginLogoutListener");

    private final String username;
    private final String companyCode;

    public LoginLogoutListener(AustinContext ctx) {
        // Username and company are copied here, so later validations or company switches in ctx do
        // not change what is logged.
        username = ctx.getSecurityContext().getUsername();
        companyCode = ctx.getSecurityContext().getEffCmpCode();
    }

    public void valueBound(HttpSessionBindingEvent event) {
        logger.info("user '" + username + "' of company '" + companyCode + "' logged in");
    }

    /**
     * The container calls this when the attribute is removed or replaced, or the session is
     * invalidated or expires; the event itself is not read.
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        logger.info("user '" + username + "' of company '" + companyCode + "' logged out");
    }
}
