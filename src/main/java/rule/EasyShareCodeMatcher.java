package rule;

import java.util.regex.Pattern;

/**
 * Recognises EasyShare (file transfer app) codes: a share link of an easyshare host, the app's
 * own easyshare:// scheme, or an "EASYSHARE:" pairing text of key:value; fields.
 */
public class EasyShareCodeMatcher {
    public static final Pattern SHARE_LINK_PATTERN =
            Pattern.compile("^https?://([\\w-]+\\.)*easyshare\\.[\\w.-]+(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);
    public static final Pattern SHARE_CODE_PATTERN =
            Pattern.compile("^easyshare://\\S+$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FIELD = Pattern.compile("[A-Za-z]+:[^;]*;");

    public boolean isShareCode(String data) {
        if (data == null || !data.regionMatches(true, 0, "EASYSHARE:", 0, 10)) {
            return false;
        }
        return FIELD.matcher(data.substring(10)).find();
    }
}
