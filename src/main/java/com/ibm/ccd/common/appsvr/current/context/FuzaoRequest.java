/*
 * Wraps an incoming request so that, when the client named no character encoding, its parameters
 * are decoded as Const.CHARSET_VALUE (UTF-8).
 */
package com.ibm.ccd.common.appsvr.current.context;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import com.ibm.ccd.common.util.Const;

/**
 * A request whose parameters decode in the pages' character set when the request names none.
 */
public class FuzaoRequest extends HttpServletRequestWrapper {
    public FuzaoRequest(HttpServletRequest request) throws UnsupportedEncodingException {
        super(request);
        // The encoding is set on the wrapped request before anything reads a parameter, because
        // the servlet API ignores it once parameters have been parsed.
        if (request.getCharacterEncoding() == null)
            request.setCharacterEncoding(Const.CHARSET_VALUE);
    }
}
