/*
 * Integer ids that other code turns into lookup keys: Tools.getURL prefixes "page.",
 * AustinContext.getImage prefixes "image.", and message lookup uses the number itself as the
 * properties key.
 */
package com.ibm.ccd.common.locale;

/**
 * Ids of pages (settings "page.<id>"), images (settings "image.<id>") and messages (keys of the
 * messages_<locale>.properties files).
 */
public final class ResourceList {
    public static final int PAGE_OBJ_SITE_MAP = 1;
    public static final int PAGE_OBJ_TRIGO_APPLICATION = 2;

    /**
     * Image ids are a separate namespace from page ids, so sharing the value 1 with
     * PAGE_OBJ_SITE_MAP reads a different setting.
     */
    public static final int LOGIN_IMAGE_LOGIN_BUTTON = 1;

    /**
     * Message ids are grouped by hundreds. Changing a value means renaming the matching key in
     * every messages file.
     */
    public static final int ADMINISTRATION_INFO_WPC_TITLE_LOGIN = 100;
    public static final int ADMINISTRATION_INFO_LOGIN = 101;
    public static final int ADMINISTRATION_INFO_ENTER_USERNAME = 102;
    public static final int ADMINISTRATION_INFO_USERNAME = 103;
    public static final int ADMINISTRATION_INFO_PASSWORD = 104;
    public static final int ADMINISTRATION_INFO_COMPANY = 105;
    public static final int ADMINISTRATION_INFO_OPTIONS = 106;
    public static final int ADMINISTRATION_INFO_IE_DESCRIPTION = 107;
    public static final int ADMINISTRATION_INFO_COPYRIGHT = 108;
    public static final int GENERIC_ERROR_INVALID_USER_PASSWORD_COMPANY = 200;
    public static final int GENERAL_INFO_CHECKOUT = 300;

    private ResourceList() {
    }
}
