/*
 * Serves a JavaScript page that defines the left-pane explorer handlers for catalogs, category
 * trees and organizations: context menus, item and category editing, item listing and a checkout
 * submenu. The script is built from fixed text blocks written in numeric order by _jspService,
 * with a few action and form names and one localized menu title printed between them. Each block
 * is encoded to UTF-8 bytes once, when the class loads, and writeText sends those bytes unless
 * encoding failed or the response encoding is no longer UTF-8. Before writing, each request makes
 * sure its session holds an AustinContext under "ctx", which supplies the checkout title. _isStale
 * and _staticIsStale ask the container's StaleChecker whether the page's resource has changed.
 */
package jsp_servlet._js._leftpane;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __LeftPaneCatalogExplorer extends weblogic.servlet.jsp.JspBase implements StaleIndicator
{

    /**
     * Casts the servlet context to StaleChecker, so the container's context must implement it or a
     * ClassCastException results; returns true only when the checker reports the resource stale
     * for the fixed path, timestamp, version and zone arguments.
     */
    public boolean _isStale() {
        StaleChecker application =
            (StaleChecker) getServletConfig().getServletContext();

        if (application.isResourceStale("/js/leftpane/LeftPaneCatalogExplorer.jsp", 1164659368000L, "8.1.2.0", "America/Los_Angeles"))
            return true;

        return false;
    }

    /**
     * Same check as _isStale but takes the checker directly, so it can run without an instance;
     * the two sets of arguments must be changed together or the answers will differ.
     */
    public static boolean _staticIsStale(StaleChecker application) {
        if (application.isResourceStale("/js/leftpane/LeftPaneCatalogExplorer.jsp", 1164659368000L, "8.1.2.0", "America/Los_Angeles"))
            return true;

        return false;
    }


    /**
     * Used both to encode the text blocks and as the value the response encoding is compared
     * against, so the pre-encoded bytes match what the response declares.
     */
    private static final String originalEncoding = "UTF-8";
    /**
     * Static initializers run in textual order, so this is set to true before any block's toBytes
     * call; declaring it below the block fields would reset it to true after a failed encoding.
     */
    private static boolean encodedBytesOk = true;

    /**
     * On an unsupported encoding this returns null but clears encodedBytesOk in the same step, so
     * writeText takes the print path for every block and the null array is never written.
     */
    private static byte[] toBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch(java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * The byte path casts the writer to ByteWriter and passes both the bytes and the text;
     * otherwise the string is printed and the writer encodes it with the response's current
     * encoding.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException
    {
        if(encodedBytesOk && ! hasEncodingChanged(response))
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
        else
            out.print(text);
    }

    /**
     * The comparison is an exact, case-sensitive match, so a null encoding or "utf-8" in lower
     * case counts as changed and sends every block through out.print.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        if(originalEncoding.equals(response.getCharacterEncoding())) return false;
        return true;
    }
    /**
     * Blocks 0 to 6 carry only newlines; the page's real script starts in block 7.
     */
    private static final String block0Text = "\n\n";
     private static final  byte[] block0Bytes = toBytes(block0Text);

	private static final String block1Text = "\n\n";
	 private static final  byte[] block1Bytes = toBytes(block1Text);

	private static final String block2Text = "\n";
	 private static final  byte[] block2Bytes = toBytes(block2Text);

	private static final String block3Text = "\n";
	 private static final  byte[] block3Bytes = toBytes(block3Text);

	private static final String block4Text = "\n";
	 private static final  byte[] block4Bytes = toBytes(block4Text);

	private static final String block5Text = "\n";
	 private static final  byte[] block5Bytes = toBytes(block5Text);

	private static final String block6Text = "\n";
	 private static final  byte[] block6Bytes = toBytes(block6Text);

	/**
	 * Defines the handler constructor and editItem, then stops inside editCategory's action
	 * function, right where _jspService prints the web action name that the function will call.
	 */
	private static final String block7Text = "\n\n\n\n\nfunction LeftPaneCatalogExplorerHandlers()\n{\n}\n\nLeftPaneCatalogExplorerHandlers.prototype.editItem =\n    function (explorer, ctgId, itmId, ctrId, verId, catId, pk) {\n        try\n        {\n            var msg = MENU.LOADING_ITEM_TEMPLATE_JS;\n\n            var action = explorer.getEditItemFunction (ctgId, itmId, ctrId, verId, catId);\n            openInRightPane(action, msg);\n        }\n        catch(e)\n        {\n            alert(e);\n        }\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.editCategory =\n    function (explorer, ctrId, catId, verId) {\n        try\n        {\n            var msg = MENU.LOADING_CATEGORY_TEMPLATE_JS;\n            var action = function () {\n                ";
	 private static final  byte[] block7Bytes = toBytes(block7Text);

	/**
	 * Joined with the printed names, blocks 7 to 9 yield, for example,
	 * editcategoryindataentryscreen_webaction
	 * (document.editcategoryindataentryscreen_webaction_form, ctrId, catId, verId, '0');
	 */
	private static final String block8Text = " (document.";
	 private static final  byte[] block8Bytes = toBytes(block8Text);

	private static final String block9Text = ",\n                          ctrId,\n                          catId,\n                          verId,\n                          '0');\n            };\n\n            openInRightPane(action, msg);\n        }\n        catch(e)\n        {\n            alert(\"Error in editCategory: \" + e);\n        }\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.listItems = function (explorer, catId, ctgId, selId, ctrId, verId) {\n      try{\n          var action = function () {\n                  ";
	 private static final  byte[] block9Bytes = toBytes(block9Text);

	private static final String block10Text = "(document.";
	 private static final  byte[] block10Bytes = toBytes(block10Text);

	/**
	 * Finishes listItems, defines the catalog, category, item-count context menus, and ends inside
	 * buildCheckoutMenu after "var menutitle = '" so the next printed value lands inside a quoted
	 * script string.
	 */
	private static final String block11Text = ", catId, ctgId, selId, ctrId, verId);\n          };\n\n          openInRightPane(action);\n      }\n      catch(e){alert(e);}\n};\n\n\nLeftPaneCatalogExplorerHandlers.prototype.showCtxMenu =\n    function (ctgExplorer) {\n        var menuItems =\n        [\n        new ToggleTreeViewMenuItem(ctgExplorer),\n        new MenuSeparator(),\n        new ItemRichSearchMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCatalogAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCategoryTreeAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatalogActivityMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCatalogViewsMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new MenuSeparator(),\n        new PreviewCatalogMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatDifferencesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new FeedsMainMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new SyndicationMainMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatRollbackMenuItem(ctgExplorer, getFrame(\"rightframe\"))];\n        showMenu(menuItems);\n    };\n\n\n\nLeftPaneCatalogExplorerHandlers.prototype.showCategoryCtxMenu =\n    function(explorer, node) {\n        var catId = node.getObjId();\n\n        var menuItems = [\n        new AddItemMenuItem(explorer, node),\n        new AddCategoryMenuItem(explorer, node),\n        new MenuSeparator(),\n        new CutCategoryMenuItem(explorer, node),\n        new CopyCategoryMenuItem(node),\n        new PasteCategoryMenuItem(node),\n        new InsertCategoryMenuItem(node),\n        new RemoveCategoryMenuItem(node),\n        new DeleteCategoryMenuItem(node),\n        new MenuSeparator(),\n        new BrowseInListViewMenuItem(node),\n        new MenuSeparator(),\n        new RefreshCategoryMenuItem(node)\n        ];\n\n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.showItemCountCtxMenu =\n    function (explorer, node) {\n        var menuItems = [new EditAllMenuItem(node, getFrame(\"rightframe\"))];\n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.buildCheckoutMenu = function (explorer, node) {\n    var menutitle = '";
	 private static final  byte[] block11Bytes = toBytes(block11Text);

	/**
	 * Opens with the closing quote of the menu title. Each checkout submenu entry stores its area
	 * name on itself and the callback reads this.colAreaName, so every entry checks out to its own
	 * area rather than to whatever the shared loop variable holds when clicked; with no areas the
	 * entry is disabled. The category tree and organization handlers inherit through prototype =
	 * new LeftPaneCatalogExplorerHandlers() and override only the menus and listing they change.
	 */
	private static final String block12Text = "'\n    var checkoutMI = new MenuItem(menutitle);\n    var colAreas = explorer.colAreas;\n    \n    var len = (colAreas ? colAreas.length : 0);\n    if (len > 0)\n    {\n  var checkoutMenu = new Menu();\n  for (var i = 0; i < len; i++)\n        {\n      var colAreaName = colAreas[i];\n      var caMenuItem = new MenuItem(colAreaName, function () {\n    explorer.checkoutItem(node, this.colAreaName);\n      });\n      caMenuItem.colAreaName = colAreaName;\n      checkoutMenu.add(caMenuItem);\n  }\n  checkoutMI.subMenu = checkoutMenu;\n    }\n    else\n    {\n  checkoutMI.disabled = true;\n    }\n\n    return checkoutMI;\n};\n\nLeftPaneCatalogExplorerHandlers.prototype.showItemCtxMenu =\n    function (explorer, node) { \n  var menuItems = [];\n  if (explorer.mode == CatalogExplorer.TREE_VIEW)\n  {\n      menuItems  = [LeftPaneCatalogExplorerHandlers.buildCheckoutMenu(explorer, node),\n        new MenuSeparator()];\n  }\n  \n  menuItems = menuItems.concat([new CutItemMenuItem(node),\n              new CopyItemMenuItem(node),\n              new InsertCategoryMenuItem(node),\n              new RemoveItemMenuItem(node),\n              new DeleteItemMenuItem(explorer, node)\n              ]);\n  \n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.destroy =\n    function () {\n        this.container.remove();\n    };\n\n\nLeftPaneCatalogExplorerHandlers.instance = new LeftPaneCatalogExplorerHandlers();\n\nfunction LeftPaneCatalogExplorer()\n{\n}\n\nLeftPaneCatalogExplorer.newInstance =\n    function (name) {\n        var ctgExplorer = new CatalogExplorer(name);\n        ctgExplorer.setHandlers(LeftPaneCatalogExplorerHandlers.instance);\n        return ctgExplorer;\n    };\n\n\nfunction LeftPaneCategoryTreeExplorer()\n{\n}\n\nfunction LeftPaneCategoryTreeExplorerHandlers()\n{\n}\n\nLeftPaneCategoryTreeExplorerHandlers.prototype = new LeftPaneCatalogExplorerHandlers();\n\nLeftPaneCategoryTreeExplorerHandlers.prototype.showCtxMenu = function (ctgExplorer) {\n    var menuItems = [new ToggleTreeViewMenuItem(ctgExplorer),\n                     new MenuSeparator(),\n                     new CategoryRichSearchMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n                     new EditCategoryTreeAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\"))];\n    showMenu(menuItems);\n};\n\nLeftPaneCategoryTreeExplorerHandlers.prototype.showCategoryCtxMenu = function(ctgExplorer, node) {\n    var catId = node.getObjId();\n    var menuItems = [new AddCategoryMenuItem(ctgExplorer, node, LEFTPANECATALOGEXPLORER.ADD_CATEGORY_JS),\n                     new MenuSeparator(),\n                     new CutCategoryMenuItem(ctgExplorer, node),\n                     new CopyCategoryMenuItem(node),\n                     new PasteCategoryMenuItem(node),\n                     //new InsertCategoryMenuItem(node),\n                     new RemoveCategoryMenuItem(node),\n                     new DeleteCategoryMenuItem(node),\n                     new MenuSeparator(),\n                    new BrowseInListViewMenuItem(node),\n                     new MenuSeparator(),\n                     new RefreshCategoryMenuItem(node)];\n    showMenu(menuItems);\n};\n\n\nLeftPaneCategoryTreeExplorerHandlers.instance = new LeftPaneCategoryTreeExplorerHandlers();\n\nLeftPaneCategoryTreeExplorer.newInstance =\n    function (name) {\n        var ctrExplorer = new CategoryTreeExplorer(name);\n        ctrExplorer.setHandlers(LeftPaneCategoryTreeExplorerHandlers.instance);\n        return ctrExplorer;\n    };\n\n\nfunction LeftPaneOrganizationExplorer()\n{\n}\n\nfunction LeftPaneOrganizationExplorerHandlers()\n{\n}\n\nLeftPaneOrganizationExplorerHandlers.prototype = new LeftPaneCatalogExplorerHandlers();\n\n\n// Some different choices for orgs\nLeftPaneOrganizationExplorerHandlers.prototype.showCtxMenu = function (explorer) {\n    var menuItems = [new ToggleTreeViewMenuItem(explorer),\n                     new MenuSeparator(),\n                     new CategoryRichSearchMenuItem(explorer, getFrame(\"rightframe\")),\n                     new EditCategoryTreeAttributesMenuItem(explorer, getFrame(\"rightframe\"))];\n    showMenu(menuItems);\n};\n\n\nLeftPaneOrganizationExplorerHandlers.prototype.showCategoryCtxMenu = function(explorer, node) {\n    var catId = node.getObjId();\n    var menuItems = [new AddCategoryMenuItem(explorer, node, LEFTPANECATALOGEXPLORER.ADD_ORGANIZATION_JS),\n                     new AddUserMenuItem(node),\n                     new MenuSeparator(),\n                     new CutCategoryMenuItem(explorer, node),\n                     new CopyCategoryMenuItem(node),\n                     new PasteCategoryMenuItem(node),\n                     //new InsertCategoryMenuItem(node),\n                     new RemoveCategoryMenuItem(node),\n                     new DeleteCategoryMenuItem(node),\n                     new MenuSeparator(),\n                     new BrowseInListViewMenuItem(node),\n                     new MenuSeparator(),\n                     new RefreshCategoryMenuItem(node)];\n\n    showMenu(menuItems);\n};\n\nLeftPaneOrganizationExplorerHandlers.prototype.showItemCtxMenu = function (explorer, node) {\n    var menuItems = [ new CutItemMenuItem(node),\n                      new CopyItemMenuItem(node),\n                      new RemoveItemMenuItem(node)];\n    //new DeleteItemMenuItem(node));\n    if (node.obj.isDisabled)\n    {\n        menuItems.push(new SetUserActiveMenuItem(node));\n    }\n    else\n    {\n        menuItems.push(new SetUserInactiveMenuItem(node));\n    }\n\n    showMenu(menuItems);\n};\n\n\n\nLeftPaneOrganizationExplorerHandlers.prototype.listItems = function (explorer, catId, ctgId, selId, ctrId, verId) {\n    try{\n           var action = \"/administration/display_users.jsp?organization_id=\" + catId + \"&organization_tree_id=\" + ctrId;\n           openInRightPane(action);\n      }\n       catch(e){alert(e);}\n};\n\nLeftPaneOrganizationExplorerHandlers.prototype.showItemCountCtxMenu = function (explorer, node) {\n};\n\nLeftPaneOrganizationExplorerHandlers.instance = new LeftPaneOrganizationExplorerHandlers();\n\nLeftPaneOrganizationExplorer.newInstance =\n    function (name) {\n        var orgExplorer = new OrganizationExplorer(name);\n        orgExplorer.setHandlers(LeftPaneOrganizationExplorerHandlers.instance);\n        return orgExplorer;\n    };\n";
	 private static final  byte[] block12Bytes = toBytes(block12Text);

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        // Arguments ask for no error page, a session, an 8192-character buffer and auto-flush; the
        // page context supplies the writer used below.
        PageContext pageContext =
            JspFactory.getDefaultFactory().getPageContext(this, request,
                                                          response, null, true, 8192,
                                                          true);
        // Declares UTF-8, the same encoding the blocks were encoded with, so hasEncodingChanged
        // returns false and the byte path is used.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // Kept so the error handler can pop any nested body writers back to this one.
        JspWriter _originalOut = out;

        // Passing true creates a session if none exists, so session is not null when ctx is read.
        HttpSession session = request.getSession(true);
        try
        {
            // setting content type of the page
            response.setContentType("text/html;charset=UTF-8");
            writeText(response, out, block0Text, block0Bytes);

            // The session attribute is read once without locking; only when it is missing does the
            // code lock the session and read again, so two concurrent requests in one session do
            // not both store a new AustinContext.
            AustinContext ctx = (AustinContext) session.getAttribute("ctx");
            if(ctx == null)
            {
                synchronized (session)
                {
                    ctx = (AustinContext) session.getAttribute("ctx");
                    if(ctx == null)
                        session.setAttribute("ctx", ctx = new AustinContext());
                }
            }

// Blocks 1 to 6 are written one after another with nothing printed between them.
writeText(response, out, block1Text, block1Bytes);
 
writeText(response, out, block2Text, block2Bytes);

writeText(response, out, block3Text, block3Bytes);

writeText(response, out, block4Text, block4Bytes);

writeText(response, out, block5Text, block5Bytes);

writeText(response, out, block6Text, block6Bytes);

writeText(response, out, block7Text, block7Bytes);

            // Printed as is, not escaped, because it becomes a function name in the script rather
            // than string content.
            out.print("editcategoryindataentryscreen_webaction");
writeText(response, out, block8Text, block8Bytes);

            out.print("editcategoryindataentryscreen_webaction_form");
writeText(response, out, block9Text, block9Bytes);

            // With blocks 10 and 11 this forms
            // catitemlist_webaction(document.catitemlist_webaction_form, catId, ctgId, selId,
            // ctrId, verId); inside listItems.
            out.print("catitemlist_webaction");
writeText(response, out, block10Text, block10Bytes);

            out.print("catitemlist_webaction_form");
writeText(response, out, block11Text, block11Bytes);

            // Written between single quotes, so the script receives var menutitle = '<message>'.
            // The message is escaped for JS, so a quote or backslash in it cannot end the string.
            out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_CHECKOUT)));
// Must follow the printed title at once, since its leading quote ends the string that block 11
// opened.
writeText(response, out, block12Text, block12Bytes);

        }
        catch( Throwable th )
        {
            // Unwinds any body writers pushed on top of the page writer so the exception is
            // handled against the page's own output; the null check stops the loop if popBody
            // returns null.
            while( out != null && out != _originalOut)
                out = pageContext.popBody();

            // Hands the error to the page context's standard page-exception handling; nothing is
            // rethrown from this method.
            pageContext.handlePageException( th );
        }
    }
}
