/*
 * Serves the login page. On each request it makes sure the session holds a shared AustinContext,
 * picks a display locale from the browser's accepted locales, and, when the posted form asks for
 * it, validates the username, password and company code through that context's security context. A
 * successful logon replaces the session with a new one that keeps the old attributes, attaches a
 * LoginLogoutListener and a timeout, and forwards to the stored or default application URL after
 * discarding the buffered output. Otherwise the login form is rendered with localized labels, an
 * error after a failed attempt, and the submitted username and company code echoed back
 * HTML-escaped. Fixed markup lives in string fragments with pre-encoded bytes, which _jspService
 * writes in order with dynamic values between them.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AustinLocale;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.LoginLogoutListener;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Keeps no per-request instance state: everything per request lives in locals of _jspService,
 * while the static fragments and the encoding flag are shared by all requests.
 */
public final class __enterLogin extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Marker printed into the toggle script and the options link; the link starts with EXPAND when a
   * company code is present and with COLLAPSE otherwise.
   */
  private static final String EXPAND = "&#xBB;";
  private static final String COLLAPSE = "&#xAB;";

  static int subMenu = ResourceList.PAGE_OBJ_SITE_MAP;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_1/patches/public_html/utils/enterLogin.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  /**
   * Asks the servlet context, cast to a staleness checker, whether the page resource changed after
   * the recorded modification time; true means this loaded class is out of date.
   */
  public boolean _isStale() {
    weblogic.servlet.jsp.StaleChecker stc = 
      (weblogic.servlet.jsp.StaleChecker)
      getServletConfig().getServletContext();
  
    // /utils/enterLogin.jsp
    long lastModified = 1164659389000L;
    if (stc.isResourceStale("/utils/enterLogin.jsp", lastModified, "8.1.2.0", "America/Los_Angeles"))
      return true;
    return false;
  
  }
  /**
   * Same check as _isStale, but the checker is passed in, so no servlet instance or config is
   * needed.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stc) {
    // /utils/enterLogin.jsp
    long lastModified = 1164659389000L;
    if (stc.isResourceStale("/utils/enterLogin.jsp", lastModified, "8.1.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }
  /**
   * Starts true and is only ever cleared, by _getBytes. It must be declared before the fragment
   * fields: static initializers run in text order, so a later "= true" would undo a false set by
   * an earlier _getBytes call.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO8859_1";
  /**
   * Writes the pre-encoded bytes when they were built and the response still uses a compatible
   * charset; otherwise it prints the string and lets the writer encode it. The charset is read on
   * every call, so fragments written after the content type is set are judged against the new
   * charset.
   */
  private static void _writeText(javax.servlet.ServletResponse _response,
      javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(_response))
      ((weblogic.servlet.jsp.ByteWriter)out).write(bytes,text);
    else
      out.print(text);
  }
  /**
   * Returns false only for the five charset names treated as matching the encoding the fragment
   * bytes were built with; any other name, including a null charset, returns true.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String e = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(e)) return false;
    if ("Cp1252".equals(e)) return false;
    if (_WL_ORIGINAL_ENCODING.equals(e)) return false;
    if ("ASCII".equals(e)) return false;
    if ("ISO8859_1".equals(e)) return false;
    return true;
  }
  /**
   * Moves every attribute except LoginLogoutListener to a new session. Values are copied into a
   * map first because invalidate drops them, then getSession(true) creates the new session that
   * receives them. The AustinContext under "ctx" survives, while the listener is left for the
   * caller to attach afresh.
   */
  private static HttpSession renewSession(HttpServletRequest request, HttpSession session) {
    Map attributes = new HashMap();
    Enumeration names = session.getAttributeNames();
    while (names.hasMoreElements()) {
      String name = (String) names.nextElement();
      if (!"LoginLogoutListener".equals(name))
        attributes.put(name, session.getAttribute(name));
    }
    session.invalidate();
    HttpSession renewed = request.getSession(true);
    Iterator entries = attributes.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry) entries.next();
      renewed.setAttribute((String) entry.getKey(), entry.getValue());
    }
    return renewed;
  }
  /**
   * Called from the static field initializers; a null result is never written, because the cleared
   * flag sends _writeText to its print branch.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException u) {
      // fall back to printing the strings instead of writing raw bytes
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Fixed markup fragments, each paired with its bytes encoded once at class load; _jspService
   * writes them in index order with dynamic values printed between them.
   */
  private final static String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);
  private final static String _wl_block1 ="\n";
  private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);
  private final static String _wl_block2 ="\n";
  private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);
  private final static String _wl_block3 ="\n";
  private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);
  private final static String _wl_block4 ="\n";
  private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);
  private final static String _wl_block5 ="\n";
  private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);
  private final static String _wl_block6 ="\n";
  private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);
  private final static String _wl_block7 ="\n";
  private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);
  private final static String _wl_block8 ="\n";
  private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);
  private final static String _wl_block9 ="\n";
  private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);
  private final static String _wl_block10 ="\n";
  private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);
  private final static String _wl_block11 ="\n";
  private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);
  private final static String _wl_block12 ="\n";
  private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);
  private final static String _wl_block13 ="\n";
  private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);
  private final static String _wl_block14 ="\n\n";
  private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);
  private final static String _wl_block15 ="\n";
  private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);
  private final static String _wl_block16 ="\n";
  private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);
  private final static String _wl_block17 ="\n\n";
  private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);
  private final static String _wl_block18 ="\n";
  private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);
  /**
   * toggleShowCompanyCode shows or hides the row with id form_company_code, focuses company_code
   * when showing it, and flips the hidden viewType field. When viewType is expand, span z gets the
   * first marker printed after this fragment and viewType becomes collapse; otherwise z gets the
   * second marker. submitOnEnter submits chk_login_form on key code 13.
   */
  private final static String _wl_block19 ="\n<script>\nif (top.frames[0])\n{\n    top.location.href = \'/utils/enterLogin.jsp\';\n}\n\nfunction toggleShowCompanyCode()\n{\n    var cmpCodeEle = document.getElementById(\"form_company_code\");\n\n    var display = (cmpCodeEle.style.display == \"none\" ? \"\" : \"none\");\n    cmpCodeEle.style.display = display;\n   \n    if (display != \"none\")\n	{\n	    document.getElementById(\"company_code\").focus();\n	}\n    var viewType = document.forms[0].viewType.value;\n    //alert(\"The view Type is \"  +  document.getElementById(\'y\').innerHTML);\n	if ( viewType == \"expand\")\n	{\n		document.getElementById(\"z\").innerHTML = \"";
  private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);
  private final static String   _wl_block20 ="\";\n		document.chk_login_form.viewType.value = \"collapse\";\n	}\n	else\n	{\n		document.getElementById(\"z\").innerHTML = \"";
  private final static byte[] _wl_block20Bytes = _getBytes(_wl_block20);
  private final static String   _wl_block21 ="\";\n		document.chk_login_form.viewType.value = \"expand\";\n	}\n\n}\n\nfunction submitOnEnter()\n{\n    if (event.keyCode == \"13\")\n        {\n            document.chk_login_form.submit();\n        }\n    return false;\n}\n</script>\n\n\n";
  private final static byte[] _wl_block21Bytes = _getBytes(_wl_block21);
  private final static String _wl_block22 ="\n";
  private final static byte[] _wl_block22Bytes = _getBytes(_wl_block22);
  private final static String _wl_block23 ="\n\n";
  private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);
  private final static String _wl_block24 ="\n";
  private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);
  private final static String _wl_block25 ="\n\n\n";
  private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);
  private final static String _wl_block26 ="\n\n<html>\n<head>\n<title>";
  private final static byte[] _wl_block26Bytes = _getBytes(_wl_block26);
  private final static String _wl_block27 ="</title>\n";
  private final static byte[] _wl_block27Bytes = _getBytes(_wl_block27);
  private final static String _wl_block28 ="\n";
  private final static byte[] _wl_block28Bytes = _getBytes(_wl_block28);
  private final static String _wl_block29 ="\n<style>\n.loginform {\n  color: #111111;\n  font-family: Verdana, Arial, Helvetica, sans-serif;\n  border:1px solid #222222;\n  font-size: 9px;\n  background-color: #f4f4f4;\n  }\n</style>\n\n<!-- i18n_begin by asmith, 2004-07-17 -->\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n";
  private final static byte[] _wl_block29Bytes = _getBytes(_wl_block29);
  /**
   * The onLoad handler focuses the username field only when bLoginAllowed is true; the closing
   * fragment tests the same variable to swap the login area for the alert area.
   */
  private final static String _wl_block30 ="\n</head>\n\n<body bgcolor=\'#ffffff\' text=\'#000000\' scroll=\'no\' topmargin=\'0\' bottommargin=\'0\' leftmargin=\'0\' rightmargin=\'0\' marginwidth=\'0\' marginheight=\'0\' onLoad=\" doInitialStuff(); if ( bLoginAllowed ) { document.chk_login_form.username.focus(); } \">\n";
  private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);
  private final static String _wl_block31 ="\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"100%\">\n  <tr height=\"52\" bgcolor=\"#000000\">\n    <td><img src=\"../images/login/login_top_left.gif\"></td>\n    <td width=\"100%\">&nbsp;</td>\n    <td><img src=\"../images/login/login_top_right.gif\"></td>\n  </tr>\n  <tr height=\"100%\">\n    <td colspan=\"3\" align=\"left\" style=\"padding-left:20px;\" width=\"100%\" height=\"100%\" valign=\"top\">\n    <br>\n      <font color=\"855AA0\"><b><font size=\"3\">";
  private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);
  private final static String _wl_block32 ="</font></b></font>\n      <br>\n      <br>\n      ";
  private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);
  /**
   * The form posts back to this page with doit=chk_login, the only doit value that leads
   * _jspService to validate credentials.
   */
  private final static String _wl_block33 ="<br>\n      <br>\n  <form method=\"post\" name=chk_login_form action=\"/utils/enterLogin.jsp\" onsubmit=\'return true\'>\n	<div id=\'login_div\' style=\'position:relative; top:0; left:0; width=100%;\'>\n	  <input type=hidden name=doit value=chk_login>\n      ";
  private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);
  private final static String _wl_block34 ="\n      <input type=\'hidden\' name=\'viewType\' value=\'";
  private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);
  private final static String _wl_block35 ="\'/>\n\n	  <table border=\"0\" width=\"200\" height=\"110\" cellspacing=\"0\" cellpadding=\"1\">\n		<tr>\n		  <td><font size=\"1\" color=\"#000000\">";
  private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);
  private final static String _wl_block36 ="</font></td>\n		  <td><input class=\"loginform\" onkeydown=\'submitOnEnter();\' type=text name=username value=\"";
  private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);
  private final static String _wl_block37 ="\" size=20></td>\n		</tr>\n		<tr>\n		  		  <td><font size=\"1\" color=\"#000000\">";
  private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);
  private final static String _wl_block38 ="</font></td>\n		  <td><input class=\"loginform\" onkeydown=\'submitOnEnter();\' type=password name=password size=20></td>\n		</tr>\n\n        ";
  private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);
  /**
   * Two openings for the company code row that differ only in display style; _jspService writes
   * exactly one, and both keep id form_company_code for the toggle script.
   */
  private final static String _wl_block39 ="\n        <tr id=\"form_company_code\" style=\'display:none\'>\n        ";
  private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);
  private final static String _wl_block40 ="\n        <tr id=\"form_company_code\" style=\'display:show\'>\n        ";
  private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);
  private final static String _wl_block41 ="\n		  <td><font size=\"1\" color=\"#000000\">";
  private final static byte[] _wl_block41Bytes = _getBytes(_wl_block41);
  private final static String _wl_block42 ="</font></td>\n		  <td><input class=\"loginform\" onkeydown=\'submitOnEnter();\' id=company_code name=company_code size=20 value=\"";
  private final static byte[] _wl_block42Bytes = _getBytes(_wl_block42);
  private final static String _wl_block43 ="\"></td>\n		</tr>\n		<tr>\n		  <td align=\"left\" colspan=\'2\'>\n			";
  private final static byte[] _wl_block43Bytes = _getBytes(_wl_block43);
  private final static String _wl_block44 ="<a onclick=\'toggleShowCompanyCode(); return false;\' href=\'JavaScript:void(0)\'> \n            <span id =\'y\'>";
  private final static byte[] _wl_block44Bytes = _getBytes(_wl_block44);
  private final static String _wl_block45 =" </span> \n            <span id=\'z\'>";
  private final static byte[] _wl_block45Bytes = _getBytes(_wl_block45);
  private final static String _wl_block46 ="</span></a>\n\n		  </td>\n		</tr>\n	  </table>\n	</div>\n	<div id=\'alert_div\' style=\'position:relative; top:0; left:0; width=100%; display:none\'>\n	  <table border=0 width=200 height=110 cellspacing=0 cellpadding=3 style=\'border:0px solid #242424;\'>\n		<tr>\n		  <td style=\'size:1; color:#000000\'>\n			";
  private final static byte[] _wl_block46Bytes = _getBytes(_wl_block46);
  private final static String _wl_block47 ="\n		</td>\n	  </tr>\n	</table>\n	</div>\n  </form>\n    </td>\n  </tr>\n  <tr height=\"30\" bgcolor=\"#000000\">\n    <td colspan=\"3\" align=\"left\" style=\"padding-left:10px; color:#ffffff\" width=\"100%\" height=\"30\">\n    ";
  private final static byte[] _wl_block47Bytes = _getBytes(_wl_block47);
  /**
   * Hides login_div and shows alert_div when bLoginAllowed is false, and makes the top window load
   * this page when it is displayed inside a frame.
   */
  private final static String _wl_block48 ="</td>\n  </tr>\n</table>\n\n<script>\nif ( !bLoginAllowed )\n{\n	document.getElementById(\"login_div\").style.display = \"none\";\n	document.getElementById(\"alert_div\").style.display = \"block\";\n}\n</script>\n</body>\n</html>\n\n<script>\n// if login is loaded in iframe, the main window gets it (P4462)\nif (top != window) { top.window.location.href = window.location.href; }\n</script>\n\n";
  private final static byte[] _wl_block48Bytes = _getBytes(_wl_block48);
  private final static String _wl_block49 ="\n      ";
  private final static byte[] _wl_block49Bytes = _getBytes(_wl_block49);
  private final static String _wl_block50 ="\n";
  private final static byte[] _wl_block50Bytes = _getBytes(_wl_block50);
  private final static String _wl_block51 ="\n";
  private final static byte[] _wl_block51Bytes = _getBytes(_wl_block51);

  /**
   * Handles every request. It writes the leading fragments, sets the content type, gets or creates
   * the session's AustinContext and picks a locale. It then optionally validates a posted logon,
   * and either forwards after a valid logon or renders the form. Any Throwable ends in
   * handlePageException.
   */
  public void _jspService(HttpServletRequest request, 
    HttpServletResponse response)
    throws IOException, ServletException {
    // Buffered output of 8192 characters with autoflush and a session; this buffer is what lets
    // the successful-logon path discard text already written and then forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    HttpSession session = request.getSession(true);
    try {
      _writeText(response, out,_wl_block0,_wl_block0Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block3,_wl_block3Bytes);
      _writeText(response, out,_wl_block4,_wl_block4Bytes);
      _writeText(response, out,_wl_block5,_wl_block5Bytes);
      _writeText(response, out,_wl_block6,_wl_block6Bytes);
      _writeText(response, out,_wl_block7,_wl_block7Bytes);
      _writeText(response, out,_wl_block8,_wl_block8Bytes);
      _writeText(response, out,_wl_block9,_wl_block9Bytes);
      _writeText(response, out,_wl_block10,_wl_block10Bytes);
      _writeText(response, out,_wl_block11,_wl_block11Bytes);
      _writeText(response, out,_wl_block12,_wl_block12Bytes);
      _writeText(response, out,_wl_block13,_wl_block13Bytes);
      _writeText(response, out,_wl_block14,_wl_block14Bytes);
      _writeText(response, out,_wl_block15,_wl_block15Bytes);
      _writeText(response, out,_wl_block16,_wl_block16Bytes);

	// _writeText checks every later fragment against this charset, so a charset outside its five
	// compatible names switches them to printed text.
	response.setContentType("text/html; charset=" + Const.CHARSET_VALUE);

      _writeText(response, out,_wl_block17,_wl_block17Bytes);

	AustinContext ctx = null;

	// Double-checked creation: the second read inside the lock ensures that a request which waited
	// does not replace a context another request of the same session just stored.
	ctx = (AustinContext) session.getAttribute("ctx");
	if (ctx == null)
	{
		synchronized(session)
		{
			ctx = (AustinContext) session.getAttribute("ctx");
			if (ctx == null)
			{
				ctx = new AustinContext();
				session.setAttribute("ctx", ctx);
			}
		}
	}

      _writeText(response, out,_wl_block18,_wl_block18Bytes);

	// Walks the request's accepted locales in preference order and, for each one, scans the
	// context's supported locales. An exact match wins; if the accepted locale has no country, a
	// supported locale with the same language also wins. For example, accepted fr against
	// supported fr_FR selects fr_FR, while accepted fr_CA against only fr_FR matches nothing, so
	// the next accepted locale is tried.
	Locale locale = null;
	boolean found = false;

	//check whether there is an text for this locale

	Enumeration enumLocale = request.getLocales();
	while (enumLocale.hasMoreElements() && found == false)
	{
		Locale l_locale = (Locale)enumLocale.nextElement();

		//check whether there is a matching locale

		String localeCountry = l_locale.getCountry();
		String localeLanguage = l_locale.getLanguage();

		Iterator locales = ctx.getLocaleContext().getLocales().iterator();
		while (locales.hasNext())
		{
			AustinLocale l_austinLocale = (AustinLocale) locales.next();
			Locale l_locale_cur = l_austinLocale.getLocale();

			if (l_locale_cur.equals(l_locale))
			{
				found = true;
				locale = l_locale_cur;
				// break leaves only the inner scan; the outer loop stops because found is now
				// true.
				break;
			}
			else
			{
				if (localeCountry.trim().equals(""))
				{
					//no country in the request, but we have a matching language
					if (l_locale_cur.getLanguage().equals(localeLanguage))
					{
						found = true;
						locale = l_locale_cur;
						break;
					}
				}
			}
		}
	}

	// No accepted locale matched a supported one, so all labels are looked up for Locale.US.
	if (found == false)
	{
		//default locale
		locale = Locale.US;
	}

      // The script's expand branch receives COLLAPSE and its else branch EXPAND, so clicking the
      // link switches the marker to the opposite state.
      _writeText(response, out,_wl_block19,_wl_block19Bytes);
      out.print( COLLAPSE );
      _writeText(response, out,_wl_block20,_wl_block20Bytes);
      out.print( EXPAND );
      _writeText(response, out,_wl_block21,_wl_block21Bytes);
      _writeText(response, out,_wl_block22,_wl_block22Bytes);
      _writeText(response, out,_wl_block23,_wl_block23Bytes);
      _writeText(response, out,_wl_block24,_wl_block24Bytes);
      _writeText(response, out,_wl_block25,_wl_block25Bytes);

	// Set only at the end of a complete successful logon; it decides between rendering the form
	// and forwarding.
	boolean valid = false;
  
	try {

	// Paired with unregisterThread in the finally block below, which runs whether logon and
	// rendering succeed or throw.
	FuzaoThread.registerJSP("enterLogin.jsp" );
	Logger logger = Logger.getLogger("jsp.enterLogin");

	// Parameters are read through this wrapper. doit falls back to "-1", so a request without it,
	// such as a first visit, skips validation and renders the form with no error.
	request = new FuzaoRequest(request);
	//get fields out of the input data
        String doit = StringUtils.checkString(request.getParameter("doit"),"-1");
        String username = StringUtils.checkString(request.getParameter("username"),"");
        String password = StringUtils.checkString(request.getParameter("password"),"");
		String defaultCompanyCode = Configuration.getValue("default_company_code");
		// Company code comes from the posted field, else the configured default_company_code, else
		// the empty string; an empty result later selects the collapse view.
		String companyCode = StringUtils.checkString(request.getParameter("company_code"), StringUtils.checkString(defaultCompanyCode, ""));
		String changeToCompanyCode = StringUtils.checkString(request.getParameter("change_to_company_code"), "");
		String jsp_forward_url;

          	// The escaped copies are echoed into the form's value attributes and tested for
          	// emptiness; the raw values go to validation and logging.
          	String escapedUsername = StringUtils.escapeForHTML(username);
          	String escapedCompanyCode = StringUtils.escapeForHTML(companyCode);

	boolean failedLogon = false;
	try
	{
		//ensure that don't login as trigo_root

		if ("trigo_root".equals(username))
		{
			// The trigo_root user name counts as a failed logon without validate being called,
			// whatever doit holds.
			failedLogon = true;
		}

		//attempt to log on

		else if (doit.equals("chk_login"))
		{
			// validate records the outcome in the security context, and isValid reads it back.
			ctx.getSecurityContext().validate(username, password, companyCode);
			// On success the session is renewed so that it still holds ctx. The listener goes on
			// the new session, and the timeout comes from max_inactive_interval, falling back to
			// 1800 seconds.
			if (ctx.getSecurityContext().isValid())
			{
				//secure session created

				session = renewSession(request, session);
				session.setAttribute("LoginLogoutListener", new LoginLogoutListener(ctx));
				session.setMaxInactiveInterval(StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800));

				// An optional change_to_company_code switches the effective company after logon;
				// an empty value leaves it unchanged.
				if (!"".equals(changeToCompanyCode))
					ctx.getSecurityContext().setEffCmpUsingCode(changeToCompanyCode);

				// Keeps a forward URL already stored in the context; the application page is used
				// only when none is set.
				if (!ctx.getGUIContext().isJSPForwardSet())
				{
					ctx.getGUIContext().setJSPForwardURL(
						Tools.getURL(ctx, ResourceList.PAGE_OBJ_TRIGO_APPLICATION));
				}

				jsp_forward_url = ctx.getGUIContext().getJSPForwardURL();

				logger.info("user '" + username + "' successfully logged in. " + jsp_forward_url);

				ctx.getGUIContext().buildLook(null);
				valid = true;
			}
			else
			{
				failedLogon = true;
			}
		}
	}
	catch(Exception e2)
	{
        	// Any exception during logon, from validation through session renewal, is logged and
        	// counts as a failed logon, so the form is shown again with the error message.
        	logger.debug("", e2);
		failedLogon = true;
		valid = false;

		logger.error("error = " + e2 + ".");
	}

	try
	{
		// All markup from the html tag onward is written only when no valid logon happened.
		if (!valid)
		{

      _writeText(response, out,_wl_block26,_wl_block26Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_WPC_TITLE_LOGIN, locale).toString() );
      _writeText(response, out,_wl_block27,_wl_block27Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response, out,_wl_block28,_wl_block28Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      _writeText(response, out,_wl_block29,_wl_block29Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      _writeText(response, out,_wl_block30,_wl_block30Bytes);

			// A failed attempt shows the invalid user, password or company message above the form
			// and logs the entered user name.
			if (failedLogon)
			{
				out.println(UtilBean.showError(ctx, ctx.getMessageByIdAndLocale(ResourceList.GENERIC_ERROR_INVALID_USER_PASSWORD_COMPANY, locale).toString()));

				Logger l = Logger.getLogger("jsp.footer");
				l.info("invalid pw: Username entered = " + username + ".");
			}

      _writeText(response, out,_wl_block31,_wl_block31Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_LOGIN, locale).toString() );
      _writeText(response, out,_wl_block32,_wl_block32Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_ENTER_USERNAME, locale).toString() );
      _writeText(response, out,_wl_block33,_wl_block33Bytes);

			// A non-empty company code opens the form in the expand view; viewType fills the
			// hidden field that the toggle script reads and flips.
			String viewType = "collapse";
			if (!escapedCompanyCode.equals(""))
			{
				viewType = "expand";
			}

      _writeText(response, out,_wl_block34,_wl_block34Bytes);
      out.print( viewType );
      _writeText(response, out,_wl_block35,_wl_block35Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_USERNAME, locale).toString() );
      _writeText(response, out,_wl_block36,_wl_block36Bytes);
      out.print( escapedUsername );
      _writeText(response, out,_wl_block37,_wl_block37Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_PASSWORD, locale).toString() );
      _writeText(response, out,_wl_block38,_wl_block38Bytes);
      // A non-empty company code writes the hidden-row opening, an empty one the shown-row
      // opening.
      if (!escapedCompanyCode.equals("")) {
      _writeText(response, out,_wl_block39,_wl_block39Bytes);
      } else {
      _writeText(response, out,_wl_block40,_wl_block40Bytes);
      }
      _writeText(response, out,_wl_block41,_wl_block41Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_COMPANY, locale).toString() );
      _writeText(response, out,_wl_block42,_wl_block42Bytes);
      out.print( escapedCompanyCode );
      _writeText(response, out,_wl_block43,_wl_block43Bytes);
      // Submit button bound to chk_login_form, written just before the options link.
      out.println(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.LOGIN_IMAGE_LOGIN_BUTTON), "chk_login_form", true, null));
      _writeText(response, out,_wl_block44,_wl_block44Bytes);
      out.print( StringUtils.escapeForHTML(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_OPTIONS, locale).toString()) );
      _writeText(response, out,_wl_block45,_wl_block45Bytes);
      // The link's marker follows the same company code test as viewType.
      out.print( (escapedCompanyCode.equals("") ? COLLAPSE : EXPAND) );
      _writeText(response, out,_wl_block46,_wl_block46Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_IE_DESCRIPTION, locale).toString() );
      _writeText(response, out,_wl_block47,_wl_block47Bytes);
      out.print( ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_COPYRIGHT, locale).toString() );
      _writeText(response, out,_wl_block48,_wl_block48Bytes);

		}

	}
	catch (Exception e)
	{
	  // A failure while rendering is printed and passed on to the page's error handling.
	  System.err.println(e);
 	  e.printStackTrace();
	  throw e;
	}

	}
	finally
	{
      		FuzaoThread.unregisterThread();
	}

	// After a valid logon the stored forward URL is read and then cleared in the context, so a
	// later logon with this context falls back to the application page unless something sets the
	// URL again.
	if (valid)
	{
		String jsp_forward_url = ctx.getGUIContext().getJSPForwardURL();
		ctx.getGUIContext().setJSPForwardURL(null);

      // out.clear discards everything buffered so far so the forward target writes its own
      // response; this needs nothing flushed yet, which holds only while the text written before
      // this point fits the page buffer.
      _writeText(response, out,_wl_block49,_wl_block49Bytes);
      //  add forward 
      out.clear();
      pageContext.forward(weblogic.utils.StringUtils.valueOf(jsp_forward_url));
  
      // Returning here skips the trailing fragment, which belongs only to the form page.
      return;
    }

      _writeText(response, out,_wl_block51,_wl_block51Bytes);
  
    } catch( Throwable t ) {
      // Pops any nested body writers back to the original writer before handing the Throwable to
      // the page's error handling.
      while( out != null && out != _originalOut )
        out = pageContext.popBody();
      pageContext.handlePageException(t);
    }
  }
}
